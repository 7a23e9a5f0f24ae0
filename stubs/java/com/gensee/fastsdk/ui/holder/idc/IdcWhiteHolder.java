/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.fastsdk.ui.holder.idc;

/** The SDK's server-location (IDC) picker; the project builds its list entries. */
public class IdcWhiteHolder {

    public static class FastIdc {
        public String name;
        public String id;
    }
}
