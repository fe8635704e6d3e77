// Stand-in for the statistics SDK (not served under this package): what a batch task does once
// a dispatch of events has ended.
package com.tencent.wxop.stat;

interface StatEventCallback {

    void commitPending();

    void sendBatch();
}
