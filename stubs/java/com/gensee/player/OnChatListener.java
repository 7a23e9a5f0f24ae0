/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.player;

/** Receives a room's chat; the stand-in room has no chat traffic, so nothing is ever reported. */
public interface OnChatListener {
}
