/* Stand-in for the maker's event library (com.dratetor.event): what an ObserverSource emits through. */
package com.dratetor.event.function.observer;

public interface ObserverEmitter<T> {
    void onNext(T t);

    void onError(Throwable throwable);
}
