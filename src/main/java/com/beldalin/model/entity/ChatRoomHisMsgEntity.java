/*
 * Holds one chat-room history message as a plain mutable bean with no logic of its own. Every
 * field is read and written only through its matching getter and setter, and nothing here
 * validates, converts or links one value to another. The int fields start at 0, and the String and
 * Object fields start at null until a setter runs. A caller therefore cannot tell an unset int
 * from a stored 0.
 */
package com.beldalin.model.entity;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled one
 * field at a time through the setters.
 */
public class ChatRoomHisMsgEntity {
    private String id;
    private int ibigtype;
    private int ifloor;
    private int igrade;
    /**
     * Typed as Object rather than a primitive or String, so it can hold a value of any type,
     * including null. Code reading it must check or cast the runtime type itself.
     */
    private Object iisIndb;
    private int iisNobmsg;
    private int iisRefer;
    private int ilikenum;
    private int inobilitygrade;
    private int iseakertype;
    private int itype;
    /**
     * Object-typed like iisIndb and snobicon, so whatever value is set is kept as given, with no
     * type check.
     */
    private Object slogid;
    /**
     * Kept as raw text; nothing in this class parses or checks its contents.
     */
    private String slogExtJson;
    private String smsgcontent;
    private String snickname;
    private Object snobicon;
    /**
     * The id-like fields are plain Strings, so no format, emptiness or uniqueness rule is enforced
     * on them here.
     */
    private String sroomId;
    private String sspeakerid;
    private String steacherid;
    private String susericon;
    /**
     * Stored as a String, so no date parsing happens here. Ordering messages by send time means
     * parsing this value elsewhere.
     */
    private String tsendtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIbigtype() {
        return ibigtype;
    }

    public void setIbigtype(int ibigtype) {
        this.ibigtype = ibigtype;
    }

    public int getIfloor() {
        return ifloor;
    }

    public void setIfloor(int ifloor) {
        this.ifloor = ifloor;
    }

    public int getIgrade() {
        return igrade;
    }

    public void setIgrade(int igrade) {
        this.igrade = igrade;
    }

    public Object getIisIndb() {
        return iisIndb;
    }

    public void setIisIndb(Object iisIndb) {
        this.iisIndb = iisIndb;
    }

    public int getIisNobmsg() {
        return iisNobmsg;
    }

    public void setIisNobmsg(int iisNobmsg) {
        this.iisNobmsg = iisNobmsg;
    }

    public int getIisRefer() {
        return iisRefer;
    }

    public void setIisRefer(int iisRefer) {
        this.iisRefer = iisRefer;
    }

    public int getIlikenum() {
        return ilikenum;
    }

    public void setIlikenum(int ilikenum) {
        this.ilikenum = ilikenum;
    }

    public int getInobilitygrade() {
        return inobilitygrade;
    }

    public void setInobilitygrade(int inobilitygrade) {
        this.inobilitygrade = inobilitygrade;
    }

    public int getIseakertype() {
        return iseakertype;
    }

    public void setIseakertype(int iseakertype) {
        this.iseakertype = iseakertype;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public Object getSlogid() {
        return slogid;
    }

    public void setSlogid(Object slogid) {
        this.slogid = slogid;
    }

    public String getSlogExtJson() {
        return slogExtJson;
    }

    public void setSlogExtJson(String slogExtJson) {
        this.slogExtJson = slogExtJson;
    }

    public String getSmsgcontent() {
        return smsgcontent;
    }

    public void setSmsgcontent(String smsgcontent) {
        this.smsgcontent = smsgcontent;
    }

    public String getSnickname() {
        return snickname;
    }

    public void setSnickname(String snickname) {
        this.snickname = snickname;
    }

    public Object getSnobicon() {
        return snobicon;
    }

    public void setSnobicon(Object snobicon) {
        this.snobicon = snobicon;
    }

    public String getSroomId() {
        return sroomId;
    }

    public void setSroomId(String sroomId) {
        this.sroomId = sroomId;
    }

    public String getSspeakerid() {
        return sspeakerid;
    }

    public void setSspeakerid(String sspeakerid) {
        this.sspeakerid = sspeakerid;
    }

    public String getSteacherid() {
        return steacherid;
    }

    public void setSteacherid(String steacherid) {
        this.steacherid = steacherid;
    }

    public String getSusericon() {
        return susericon;
    }

    public void setSusericon(String susericon) {
        this.susericon = susericon;
    }

    public String getTsendtime() {
        return tsendtime;
    }

    public void setTsendtime(String tsendtime) {
        this.tsendtime = tsendtime;
    }
}
