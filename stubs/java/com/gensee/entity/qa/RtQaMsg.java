/* Stand-in for the Gensee live and VOD SDK, written from the project's call sites (no real service behind it). */
package com.gensee.entity.qa;

/** A question asked in a live room. */
public class RtQaMsg {
    private String questId;
    private String question;
    private long questOwnerId;
    private String questOwnerName;
    private long questTimgstamp;
    private long timestamp;

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestOwnerId(long questOwnerId) {
        this.questOwnerId = questOwnerId;
    }

    public void setQuestOwnerName(String questOwnerName) {
        this.questOwnerName = questOwnerName;
    }

    public void setQuestTimgstamp(long questTimgstamp) {
        this.questTimgstamp = questTimgstamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
