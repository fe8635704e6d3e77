// Stand-in for the statistics SDK (not served under this package): a batch of events to dispatch.
package com.tencent.wxop.stat;

import android.content.Context;

import java.util.List;

class EventBatch {

    final Context context;
    final List events;
    final boolean sync;

    EventBatch(Context context, List events, boolean sync) {
        this.context = context;
        this.events = events;
        this.sync = sync;
    }
}
