package com.cyrotec.app.rxbus;

/**
 * Stand-in for the host app's generated event binder: it subscribes an object's event methods
 * to the bus.
 */
public interface IEventBinder<T> {
    UnBinder binding(Object object);

    /** The typed form some binders implement; the others bind in {@link #binding} alone. */
    default UnBinder bind(T target) {
        return binding(target);
    }
}
