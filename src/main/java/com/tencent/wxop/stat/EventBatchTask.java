/*
 * Holds one event batch and offers two paths. One records a successful dispatch and commits any
 * waiting events; the other stores the batch's events and records a failed dispatch.
 */
package com.tencent.wxop.stat;

/**
 * Callback that commits pending events or stores a batch of events.
 */
class EventBatchTask implements StatEventCallback {

    final EventBatch batch;

    EventBatchTask(final EventBatch batchParam) {
        this.batch = batchParam;
    }

    @Override
    public void commitPending() {
        StatServiceImpl.markDispatchSuccess();
        StatEventManager manager = StatEventManager.getInstance();
        // Skips the commit when the manager reports no pending events.
        if (manager.pendingEventCount > 0) {
            StatServiceImpl.commitEvents(batch.context, -1);
        }
    }

    @Override
    public void sendBatch() {
        StatEventManager manager = StatEventManager.getInstance();
        manager.storeEvents(batch.events, null, batch.sync, true);
        StatServiceImpl.markDispatchFailure();
    }
}
