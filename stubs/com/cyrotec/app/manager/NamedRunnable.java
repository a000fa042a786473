package com.cyrotec.app.manager;

/**
 * Stand-in for the host app's named background task.
 */
public abstract class NamedRunnable implements Runnable {
    private final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread.currentThread().setName(name);
        execute();
    }

    public abstract void execute();
}
