/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.vote;

/** Vote events of a live room; the stand-in room holds no votes, so nothing is ever reported. */
public interface OnVoteListener {
}
