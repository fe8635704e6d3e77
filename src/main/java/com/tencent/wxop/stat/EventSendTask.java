/*
 * Runs a deferred send of an event list through its owning StatEventManager with the stored sync
 * flag, then optionally empties the list.
 */
package com.tencent.wxop.stat;

import java.util.List;

/**
 * Task for sending events.
 */
class EventSendTask implements Runnable {

    final boolean sync;
    final boolean clearAfter;
    final List events;
    final StatEventManager owner;

    EventSendTask(final StatEventManager manager, final List list, final boolean sync, final boolean clear) {
        this.owner = manager;
        this.events = list;
        this.sync = sync;
        this.clearAfter = clear;
    }

    @Override
    public void run() {
        owner.sendEvents(events, sync);
        // The list is cleared only after sendEvents returns.
        if (clearAfter) {
            events.clear();
        }
    }
}
