/*
 * Holds one video entry as a flat bean of nine String fields and two int fields, with getters and
 * setters only. No field is derived from another and nothing is validated. The Strings start at
 * null and the ints at 0 until set.
 */
package com.beldalin.model.entity;

public class GoodVideoEntity {
    /**
     * Declared first though its accessors come last; accessor order has no effect, since each
     * accessor touches only its own field.
     */
    private String webcastid;
    private String limgPath;
    private String sbackimgage;
    private String sdatabankid;
    private String sdatabanksubject;
    /**
     * slivetime is a raw String, so no time parsing or checking happens here.
     */
    private String slivetime;
    private String smemcode;
    private String snickname;
    private String attendeetoken;
    /**
     * Both int fields default to 0, which cannot be told apart from a stored 0 when read back.
     */
    private int iweekday;
    private int istate;

    public String getLimgPath() {
        return limgPath;
    }

    public void setLimgPath(String limgPath) {
        this.limgPath = limgPath;
    }

    public String getSdatabankid() {
        return sdatabankid;
    }

    public void setSdatabankid(String sdatabankid) {
        this.sdatabankid = sdatabankid;
    }

    public String getSbackimgage() {
        return sbackimgage;
    }

    public void setSbackimgage(String sbackimgage) {
        this.sbackimgage = sbackimgage;
    }

    public int getIweekday() {
        return iweekday;
    }

    public void setIweekday(int iweekday) {
        this.iweekday = iweekday;
    }

    public String getSlivetime() {
        return slivetime;
    }

    public void setSlivetime(String slivetime) {
        this.slivetime = slivetime;
    }

    public String getSdatabanksubject() {
        return sdatabanksubject;
    }

    public void setSdatabanksubject(String sdatabanksubject) {
        this.sdatabanksubject = sdatabanksubject;
    }

    public String getSnickname() {
        return snickname;
    }

    public void setSnickname(String snickname) {
        this.snickname = snickname;
    }

    public String getSmemcode() {
        return smemcode;
    }

    public void setSmemcode(String smemcode) {
        this.smemcode = smemcode;
    }

    public int getIstate() {
        return istate;
    }

    public void setIstate(int istate) {
        this.istate = istate;
    }

    public String getWebcastid() {
        return webcastid;
    }

    public void setWebcastid(String webcastid) {
        this.webcastid = webcastid;
    }

    public String getAttendeetoken() {
        return attendeetoken;
    }

    public void setAttendeetoken(String attendeetoken) {
        this.attendeetoken = attendeetoken;
    }
}
