/* Stand-in for the JPush Android SDK (cn.jpush), written from the project's call sites (no push service behind it). */
package cn.jpush.android.api;

import java.util.Set;

/** Result of a tag operation, identified by the sequence the app passed. errorCode 0 = success. */
public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final Set<String> tags;

    public JPushMessage(int sequence, int errorCode, Set<String> tags) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.tags = tags;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Set<String> getTags() {
        return tags;
    }
}
