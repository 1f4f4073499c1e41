/*
 * Stand-in for the maker's event library (com.dratetor.event.Observable): subscribe(observer) runs
 * the source on the caller's thread and passes what it emits to the observer.
 */
package com.dratetor.event;

import com.dratetor.event.function.observer.Observer;
import com.dratetor.event.function.observer.ObserverEmitter;
import com.dratetor.event.function.observer.ObserverSource;

public class Observable<T> {
    private final ObserverSource<T> source;

    private Observable(ObserverSource<T> source) {
        this.source = source;
    }

    public static <T> Observable<T> create(ObserverSource<T> source) {
        return new Observable<>(source);
    }

    public void subscribe(final Observer<T> observer) {
        source.subscribe(new ObserverEmitter<T>() {
            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable throwable) {
                observer.onError(throwable);
            }
        });
    }
}
