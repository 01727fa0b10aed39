/*
 * Process-wide singleton wrapping one Otto Bus. register, unregister and post delegate to it and
 * return this, so calls can be chained. Otto's default bus expects these calls on the main thread.
 */
package com.belralia.syritia.event.bus;

import com.squareup.otto.Bus;

public class EventBus {

    public static EventBus INSTANCE = new EventBus();

    private Bus mBus;

    private EventBus() {
        mBus = new Bus();
    }

    public EventBus register(Object object) {
        mBus.register(object);
        return this;
    }

    public EventBus unregister(Object object) {
        mBus.unregister(object);
        return this;
    }

    public EventBus post(Object event) {
        mBus.post(event);
        return this;
    }
}
