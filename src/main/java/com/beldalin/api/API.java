package com.beldalin.api;

public class API {

    /**
     * Fixed endpoints; ChatRoomModel's HTTP calls use the same host.
     */
    public static class URL {
        /** Chat-room websocket, on the api host. */
        public static final String WEBSOCKET = "ws://api.host.example/chatroom/ws";
    }
}
