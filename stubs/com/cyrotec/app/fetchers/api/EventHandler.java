package com.cyrotec.app.fetchers.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Stand-in for the host app's AspectJ advice around the plug-in's woven methods. The host's
 * monitoring isn't here, so each advice proceeds into the method body and lets whatever it throws
 * go on unchanged.
 */
public class EventHandler {
    private static final EventHandler INSTANCE = new EventHandler();

    public static EventHandler getInstance() {
        return INSTANCE;
    }

    public void aroundCreate(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundLifecycle(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundClickInner(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundOnCreate(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundOnClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundClickHandler(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    public void aroundViewClick(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint);
    }

    /** An exception the woven code caught; the monitoring that records it isn't here. */
    public void onException(JoinPoint joinPoint) {
    }

    private static void proceed(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable thrown) {
            EventHandler.<RuntimeException>rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
