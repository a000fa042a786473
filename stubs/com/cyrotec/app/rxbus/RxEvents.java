package com.cyrotec.app.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stand-in for the host app's event bus: events are posted by name; {@code binding(object)}
 * subscribes the object through its generated {@code <class>$$EventBinder}, where it has one.
 */
public class RxEvents {
    private static final RxEvents INSTANCE = new RxEvents();
    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxEvents getInstance() {
        return INSTANCE;
    }

    public void post(String name, Object data) {
        bus.onNext(new Event(name, data));
    }

    public <T> Observable<T> asObservable(Class<T> type, String name) {
        return bus.filter(e -> e.name.equals(name) && type.isInstance(e.data)).map(e -> type.cast(e.data));
    }

    public <T> Observable<T> asObservable(Class<T> type, String[] names) {
        return Observable.merge(Observable.from(names).map(name -> asObservable(type, name)));
    }

    @SuppressWarnings("unchecked")
    public UnBinder binding(Object object) {
        try {
            Class<?> binder = Class.forName(object.getClass().getName() + "$$EventBinder");
            java.lang.reflect.Constructor<?> constructor = binder.getDeclaredConstructor();
            constructor.setAccessible(true);
            return ((IEventBinder<Object>) constructor.newInstance()).binding(object);
        } catch (ClassNotFoundException e) {
            return new UnBinder();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Event {
        final String name;
        final Object data;

        Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }
    }
}
