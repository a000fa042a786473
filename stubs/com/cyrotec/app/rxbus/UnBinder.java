package com.cyrotec.app.rxbus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Stand-in for the host app's handle on an object's bus subscriptions.
 */
public class UnBinder {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unbind() {
        subscriptions.unsubscribe();
    }
}
