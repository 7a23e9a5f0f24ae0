// Small replacement for WsManager (com.rabtman.wsmanager), written from the project's call sites: a real
// OkHttp websocket with listener callbacks on the main thread and, if asked, reconnecting after a
// failure with a growing (capped) delay until stopConnect().
package com.rabtman.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rabtman.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WsManager {

    private static final long RECONNECT_BASE_MS = 2000;
    private static final long RECONNECT_MAX_MS = 30000;

    private final OkHttpClient client;
    private final boolean needReconnect;
    private final String wsUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WsStatusListener wsStatusListener = new WsStatusListener() {
    };
    private WebSocket webSocket;
    private volatile boolean connected;
    private boolean manualClose;
    private int reconnectCount;

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    private WsManager(Builder builder) {
        client = builder.client != null ? builder.client : new OkHttpClient();
        needReconnect = builder.needReconnect;
        wsUrl = builder.wsUrl;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    public synchronized boolean isWsConnected() {
        return connected;
    }

    public synchronized void startConnect() {
        manualClose = false;
        reconnectCount = 0;
        connect();
    }

    public synchronized void stopConnect() {
        manualClose = true;
        mainHandler.removeCallbacks(reconnectRunnable);
        WebSocket ws = webSocket;
        webSocket = null;
        connected = false;
        if (ws != null && !ws.close(1000, "normal close")) ws.cancel();
    }

    public synchronized boolean sendMessage(String msg) {
        return connected && webSocket != null && webSocket.send(msg);
    }

    private synchronized void connect() {
        if (manualClose) return;
        if (webSocket != null) webSocket.cancel();
        connected = false;
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new SocketListener());
    }

    private synchronized void scheduleReconnect() {
        if (!needReconnect || manualClose) return;
        long delay = Math.min(RECONNECT_BASE_MS << Math.min(reconnectCount, 4), RECONNECT_MAX_MS);
        reconnectCount++;
        wsStatusListener.onReconnect();
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    /** Events of a socket that is no longer the current one (stopped or replaced) are dropped. */
    private class SocketListener extends WebSocketListener {

        private boolean current(WebSocket ws) {
            synchronized (WsManager.this) {
                return ws == webSocket;
            }
        }

        private void post(final WebSocket ws, final Runnable r) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (current(ws)) r.run();
                }
            });
        }

        @Override
        public void onOpen(WebSocket ws, final Response response) {
            synchronized (WsManager.this) {
                if (ws != webSocket) return;
                connected = true;
                reconnectCount = 0;
            }
            post(ws, new Runnable() {
                @Override
                public void run() {
                    wsStatusListener.onOpen(response);
                }
            });
        }

        @Override
        public void onMessage(WebSocket ws, final String text) {
            post(ws, new Runnable() {
                @Override
                public void run() {
                    wsStatusListener.onMessage(text);
                }
            });
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // The listener gets no onClosing call here, whereas the library's WsStatusListener has
            // an onClosing callback that WsManager forwards.
            ws.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket ws, final int code, final String reason) {
            if (current(ws)) connected = false;
            post(ws, new Runnable() {
                @Override
                public void run() {
                    wsStatusListener.onClosed(code, reason);
                }
            });
        }

        @Override
        public void onFailure(WebSocket ws, final Throwable t, final Response response) {
            if (current(ws)) connected = false;
            post(ws, new Runnable() {
                @Override
                public void run() {
                    wsStatusListener.onFailure(t, response);
                    scheduleReconnect();
                }
            });
        }
    }

    public static final class Builder {

        private final Context context;
        private OkHttpClient client;
        private boolean needReconnect;
        private String wsUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
