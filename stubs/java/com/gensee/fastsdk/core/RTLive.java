/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.core;

/** The SDK's publishing session; the project only locks on this class and names its reward listener. */
public class RTLive {

    public interface OnDashangEnableListener {
    }
}
