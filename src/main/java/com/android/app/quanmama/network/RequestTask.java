/*
 * A Runnable that calls HttpRequest.doRequest with its stored timeout on the thread that runs it.
 */
package com.android.app.quanmama.network;

class RequestTask implements Runnable {
    final HttpRequest request;
    final int timeout;

    RequestTask(HttpRequest request, int timeout) {
        this.request = request;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        request.doRequest(timeout);
    }
}
