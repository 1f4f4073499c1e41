/* Stand-in for the maker's event library (com.dratetor.event): receives what an ObserverSource emits. */
package com.dratetor.event.function.observer;

public interface Observer<T> {
    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete();
}
