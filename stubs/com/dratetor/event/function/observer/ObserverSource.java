/* Stand-in for the maker's event library (com.dratetor.event): the producer an Observable is created from. */
package com.dratetor.event.function.observer;

public abstract class ObserverSource<T> {
    public abstract void subscribe(ObserverEmitter<T> emitter);
}
