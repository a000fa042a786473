package com.cyrotec.app.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stand-in for the host app's event bus: events are posted by name; {@code binding(object)}
 * subscribes the object through its generated {@code <class>$$EventBinder}, where it has one. A
 * sticky subscriber first gets the last event posted under each of its names.
 */
public class RxEvents {
    private static final RxEvents INSTANCE = new RxEvents();
    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.create());
    private final Map<String, Event> last = new ConcurrentHashMap<>();

    public static RxEvents getInstance() {
        return INSTANCE;
    }

    public void post(String name, Object data) {
        Event event = new Event(name, data);
        last.put(name, event);
        bus.onNext(event);
    }

    public <T> Observable<T> asObservable(Class<T> type, String name) {
        return bus.filter(e -> e.name.equals(name) && type.isInstance(e.data)).map(e -> type.cast(e.data));
    }

    public <T> Observable<T> asObservable(Class<T> type, String[] names) {
        return Observable.merge(Observable.from(names).map(name -> asObservable(type, name)));
    }

    public <T> Observable<T> asObservableSticky(Class<T> type, String[] names) {
        return Observable.from(names).filter(last::containsKey).map(last::get)
                .filter(e -> type.isInstance(e.data)).map(e -> type.cast(e.data)).concatWith(asObservable(type, names));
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
