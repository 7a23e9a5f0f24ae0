/* Stand-in for the elbbbird SocialSDK (com.elbbbird.android.socialsdk), written from the project's call sites (no share target behind it). */
package com.elbbbird.android.socialsdk.otto;

/** Outcome of a share, posted on greenrobot EventBus.getDefault(). */
public class ShareBusEvent {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_CANCEL = 2;

    private final int type;

    public ShareBusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
