/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.common;

/** Result of a room command (mic, camera, hand-up, ...); callers may pass null. */
public interface OnTaskRet {
    void onTaskRet(boolean ok);
}
