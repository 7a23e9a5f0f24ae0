/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.holder.qa.impl;

import com.gensee.entity.qa.RtQaMsg;

import java.util.ArrayList;
import java.util.List;

/** Q&A model of the SDK's watch screen: the questions shown in its Q&A panel. */
public abstract class AbstractQaImpl {
    protected final List<RtQaMsg> msgList = new ArrayList<>();

    public void addMsg(RtQaMsg msg) {
        msgList.add(msg);
    }
}
