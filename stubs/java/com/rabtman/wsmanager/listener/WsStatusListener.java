// Small replacement for WsManager's WsStatusListener (com.rabtman.wsmanager), written from the
// project's call sites. All callbacks arrive on the main thread.
package com.rabtman.wsmanager.listener;

import okhttp3.Response;

public abstract class WsStatusListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    /** A reconnect attempt has been scheduled after a failure. */
    public void onReconnect() {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
