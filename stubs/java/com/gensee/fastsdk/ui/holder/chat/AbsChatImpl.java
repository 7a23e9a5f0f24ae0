/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.ui.holder.chat;

import java.util.ArrayList;
import java.util.List;

/** Chat model of the SDK's watch screen: the messages shown in its chat panel, oldest first. */
public abstract class AbsChatImpl {
    protected final List<String> msgList = new ArrayList<>();
}
