/*
 * Stores one live session's details: three parallel token-and-join-URL groups (attendee,
 * organizer, panelist), a separate short attendee URL, a subject, teacher and type ids, begin and
 * end dates, and two webcast identifiers. Every member is a direct getter or setter with no
 * checks, so keeping the groups consistent is left to callers.
 */
package com.beldalin.model.entity;

/**
 * 视频信息
 */
public class LiveInfoEntity {

    private String id;
    /**
     * attendeeashortJoinurl is independent of attendeeJoinurl; neither is filled from the other
     * here.
     */
    private String attendeeashortJoinurl;
    /**
     * Each role's token and join URL are separate fields, so setting a URL does not change the
     * token paired with it, and the two must be set together to stay in step.
     */
    private String attendeetoken;
    private String attendeeJoinurl;//参会者加入地址
    /**
     * istate reads 0 when never set, and this class defines no state values.
     */
    private int istate;//直播状态
    private String organizertoken;
    private String organizerJoinurl;//组织者加入地址
    private String panelisttoken;
    private String panelistJoinurl;
    private String slivesubject;
    private String steacherid;
    private String stypeid;
    /**
     * tbegindate and tenddate are typed Object, so they hold whatever was assigned, whether a
     * String, a number or null. Callers must check the runtime type before treating either value
     * as a date.
     */
    private Object tbegindate;
    private Object tenddate;
    /**
     * webcastid and webcastnumber are separate Strings, and nothing here relates one to the other.
     */
    private String webcastid;
    private String webcastnumber;//网络研讨会编号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttendeeashortJoinurl() {
        return attendeeashortJoinurl;
    }

    public void setAttendeeashortJoinurl(String attendeeashortJoinurl) {
        this.attendeeashortJoinurl = attendeeashortJoinurl;
    }

    public String getAttendeetoken() {
        return attendeetoken;
    }

    public void setAttendeetoken(String attendeetoken) {
        this.attendeetoken = attendeetoken;
    }

    public String getAttendeeJoinurl() {
        return attendeeJoinurl;
    }

    public void setAttendeeJoinurl(String attendeeJoinurl) {
        this.attendeeJoinurl = attendeeJoinurl;
    }

    public int getIstate() {
        return istate;
    }

    public void setIstate(int istate) {
        this.istate = istate;
    }

    public String getOrganizertoken() {
        return organizertoken;
    }

    public void setOrganizertoken(String organizertoken) {
        this.organizertoken = organizertoken;
    }

    public String getOrganizerJoinurl() {
        return organizerJoinurl;
    }

    public void setOrganizerJoinurl(String organizerJoinurl) {
        this.organizerJoinurl = organizerJoinurl;
    }

    public String getPanelisttoken() {
        return panelisttoken;
    }

    public void setPanelisttoken(String panelisttoken) {
        this.panelisttoken = panelisttoken;
    }

    public String getPanelistJoinurl() {
        return panelistJoinurl;
    }

    public void setPanelistJoinurl(String panelistJoinurl) {
        this.panelistJoinurl = panelistJoinurl;
    }

    public String getSlivesubject() {
        return slivesubject;
    }

    public void setSlivesubject(String slivesubject) {
        this.slivesubject = slivesubject;
    }

    public String getSteacherid() {
        return steacherid;
    }

    public void setSteacherid(String steacherid) {
        this.steacherid = steacherid;
    }

    public String getStypeid() {
        return stypeid;
    }

    public void setStypeid(String stypeid) {
        this.stypeid = stypeid;
    }

    public Object getTbegindate() {
        return tbegindate;
    }

    public void setTbegindate(Object tbegindate) {
        this.tbegindate = tbegindate;
    }

    public Object getTenddate() {
        return tenddate;
    }

    public void setTenddate(Object tenddate) {
        this.tenddate = tenddate;
    }

    public String getWebcastid() {
        return webcastid;
    }

    public void setWebcastid(String webcastid) {
        this.webcastid = webcastid;
    }

    public String getWebcastnumber() {
        return webcastnumber;
    }

    public void setWebcastnumber(String webcastnumber) {
        this.webcastnumber = webcastnumber;
    }
}
