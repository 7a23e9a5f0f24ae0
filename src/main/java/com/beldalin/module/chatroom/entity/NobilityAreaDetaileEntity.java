/*
 * Carries the data of a single item with counters, pricing, author details, text content and
 * several timestamps, exposed through one getter and one setter per field. Numeric values are
 * primitive ints, so any that are never set read as 0, except ireadtimes, which starts at 1. Text
 * fields, including the timestamps, are Strings that stay null until set, and no getter
 * substitutes a default or parses them. There is no shared state and no required call order, since
 * each accessor touches only its own field.
 */
package com.beldalin.module.chatroom.entity;

public class NobilityAreaDetaileEntity {

    private String id;
    /**
     * Counts and amounts are plain ints, so an absent value cannot be told apart from a real 0,
     * and nothing above Integer.MAX_VALUE can be held.
     */
    private int icollecttime;
    private int icommenttimes;
    private int ilikenum;
    private int iperlevel;
    /**
     * Starts at 1 rather than 0, so a freshly created object reports one read even before
     * setIreadtimes is called. Calling the setter later overwrites this value entirely.
     */
    private int ireadtimes = 1;
    private int isharenum;
    private int itype;
    private int nprice;
    private int isubamount;
    private String sauthorcode;
    private String sauthorid;
    private String sauthorname;
    private String slabel;
    private String smaincontent;
    private String snickname;
    private String stitle;
    private String scontent;

    /**
     * Times are kept as unparsed Strings, leaving formatting and comparison to callers.
     * tupdateTime alone uses a capital T, and its accessors getTupdateTime and setTupdateTime
     * follow that spelling.
     */
    private String tcreatetime;
    private String tpublishtime;
    private String tupdateTime;
    private String sbelongtoteacher;//作者id

    /**
     * Stored as plain ints with no range check, so any value, including negatives, is kept as
     * given, and each defaults to 0.
     */
    private int bistop;
    private int biscomment;
    private int iamount;
    private int isNewest;
    private int livestate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIcollecttime() {
        return icollecttime;
    }

    public void setIcollecttime(int icollecttime) {
        this.icollecttime = icollecttime;
    }

    public int getIcommenttimes() {
        return icommenttimes;
    }

    public void setIcommenttimes(int icommenttimes) {
        this.icommenttimes = icommenttimes;
    }

    public int getIlikenum() {
        return ilikenum;
    }

    public void setIlikenum(int ilikenum) {
        this.ilikenum = ilikenum;
    }

    public int getIreadtimes() {
        return ireadtimes;
    }

    public void setIreadtimes(int ireadtimes) {
        this.ireadtimes = ireadtimes;
    }

    public int getIsharenum() {
        return isharenum;
    }

    public void setIsharenum(int isharenum) {
        this.isharenum = isharenum;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public String getSauthorcode() {
        return sauthorcode;
    }

    public void setSauthorcode(String sauthorcode) {
        this.sauthorcode = sauthorcode;
    }

    public String getSauthorid() {
        return sauthorid;
    }

    public void setSauthorid(String sauthorid) {
        this.sauthorid = sauthorid;
    }

    public String getSauthorname() {
        return sauthorname;
    }

    public void setSauthorname(String sauthorname) {
        this.sauthorname = sauthorname;
    }

    public String getSlabel() {
        return slabel;
    }

    public void setSlabel(String slabel) {
        this.slabel = slabel;
    }

    public String getSmaincontent() {
        return smaincontent;
    }

    public void setSmaincontent(String smaincontent) {
        this.smaincontent = smaincontent;
    }

    public String getSnickname() {
        return snickname;
    }

    public void setSnickname(String snickname) {
        this.snickname = snickname;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getTcreatetime() {
        return tcreatetime;
    }

    public void setTcreatetime(String tcreatetime) {
        this.tcreatetime = tcreatetime;
    }

    public String getTpublishtime() {
        return tpublishtime;
    }

    public void setTpublishtime(String tpublishtime) {
        this.tpublishtime = tpublishtime;
    }

    public String getTupdateTime() {
        return tupdateTime;
    }

    public void setTupdateTime(String tupdateTime) {
        this.tupdateTime = tupdateTime;
    }

    public String getSbelongtoteacher() {
        return sbelongtoteacher;
    }

    public void setSbelongtoteacher(String sbelongtoteacher) {
        this.sbelongtoteacher = sbelongtoteacher;
    }

    public int getBistop() {
        return bistop;
    }

    public void setBistop(int bistop) {
        this.bistop = bistop;
    }

    public int getBiscomment() {
        return biscomment;
    }

    public void setBiscomment(int biscomment) {
        this.biscomment = biscomment;
    }

    public int getIperlevel() {
        return iperlevel;
    }

    public void setIperlevel(int iperlevel) {
        this.iperlevel = iperlevel;
    }

    public int getIamount() {
        return iamount;
    }

    public void setIamount(int iamount) {
        this.iamount = iamount;
    }

    public int getNprice() {
        return nprice;
    }

    public void setNprice(int nprice) {
        this.nprice = nprice;
    }

    public int getIsubamount() {
        return isubamount;
    }

    public void setIsubamount(int isubamount) {
        this.isubamount = isubamount;
    }

    public int getIsNewest() {
        return isNewest;
    }

    public void setIsNewest(int isNewest) {
        this.isNewest = isNewest;
    }

    public int getLivestate() {
        return livestate;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }

    /**
     * scontent and smaincontent are independent nullable Strings, and setting one leaves the other
     * unchanged.
     */
    public String getScontent() {
        return scontent;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }
}
