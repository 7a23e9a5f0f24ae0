/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.ui.holder.chat.impl;

import android.content.Context;

import com.gensee.fastsdk.ui.holder.chat.AbsChatImpl;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;

/** Chat of a watched room: system messages are added to the chat panel's list. */
public class PlayerChatImpl extends AbsChatImpl implements OnChatListener {
    private final Context context;
    private Player player;

    public PlayerChatImpl(Context context) {
        this.context = context;
    }

    public void setModuleHandle(Player player) {
        this.player = player;
    }

    public void onSysMsg(String text) {
        msgList.add(text);
    }
}
