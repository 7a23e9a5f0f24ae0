/*
 * Plain data holder for a chat room's details: top-level fields plus four nested static bean
 * classes for a live history record, a teacher, data bank entries and teacher notices. Each is
 * exposed only through matching get/set pairs, with no logic or validation. Nothing is
 * initialised, so String, object and List fields read null and int fields read 0 until a setter
 * assigns them. Getters return the stored references, so a caller that changes a returned List or
 * bean also changes this object's state.
 */
package com.beldalin.module.chatroom.entity;

import java.util.List;

/**
 * No field is final and there is only the implicit constructor, so an instance starts empty and is
 * filled field by field.
 */
public class ChatRoomEntity {

    /**
     * This is a single live history record, not a list, and it stays null until set.
     */
    private LiveHistoryBean livehistory;
    /**
     * attendeetoken also exists inside LiveHistoryBean. The two are separate fields, and setting
     * one leaves the other unchanged.
     */
    private String attendeetoken;
    private TeacherBean teacher;
    /**
     * consernflag and nobflag are kept as String, so a check against them is a text comparison
     * such as "1".equals(value), not a numeric one.
     */
    private String consernflag;
    private String nobflag;
    /**
     * These two fields share one declaration, but each still has its own getter and setter.
     */
    private String nobicon,nobfinishtime;
    private String isinblock;
    /**
     * isspecialmanager and addTimes are int, so an unset value reads 0 and cannot be told apart
     * from a real 0.
     */
    private int isspecialmanager;
    private int addTimes;
    private String iseakertype;
    private String chatroomcode;
    /**
     * user_flag keeps its underscore in its accessor names, getUser_flag and setUser_flag.
     */
    private String user_flag;
    private String cardsubflag;
    private String sliveroomid;
    /**
     * Both lists start as null rather than empty, so a caller must check for null before
     * iterating.
     */
    private List<DatabankListBean> databankList;
    private List<TeacherNoticeBean> teacherNotice;

    public LiveHistoryBean getLivehistory() {
        return livehistory;
    }

    public void setLivehistory(LiveHistoryBean livehistory) {
        this.livehistory = livehistory;
    }

    /**
     * Returns the top-level token only. The nested one is read through
     * getLivehistory().getAttendeetoken(), which throws NullPointerException while livehistory is
     * null.
     */
    public String getAttendeetoken() {
        return attendeetoken;
    }

    public void setAttendeetoken(String attendeetoken) {
        this.attendeetoken = attendeetoken;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public String getConsernflag() {
        return consernflag;
    }

    public void setConsernflag(String consernflag) {
        this.consernflag = consernflag;
    }

    public String getNobflag() {
        return nobflag;
    }

    public void setNobflag(String nobflag) {
        this.nobflag = nobflag;
    }

    public String getNobicon() {
        return nobicon;
    }

    public void setNobicon(String nobicon) {
        this.nobicon = nobicon;
    }

    /**
     * Returns the raw String it was set with; nothing here parses it as a time.
     */
    public String getNobfinishtime() {
        return nobfinishtime;
    }

    public void setNobfinishtime(String nobfinishtime) {
        this.nobfinishtime = nobfinishtime;
    }

    public String getIsinblock() {
        return isinblock;
    }

    public void setIsinblock(String isinblock) {
        this.isinblock = isinblock;
    }

    public int getIsspecialmanager() {
        return isspecialmanager;
    }

    public void setIsspecialmanager(int isspecialmanager) {
        this.isspecialmanager = isspecialmanager;
    }

    public int getAddTimes() {
        return addTimes;
    }

    public void setAddTimes(int addTimes) {
        this.addTimes = addTimes;
    }

    public String getIseakertype() {
        return iseakertype;
    }

    public void setIseakertype(String iseakertype) {
        this.iseakertype = iseakertype;
    }


    public String getChatroomcode() {
        return chatroomcode;
    }

    public void setChatroomcode(String chatroomcode) {
        this.chatroomcode = chatroomcode;
    }

    public String getUser_flag() {
        return user_flag;
    }

    public void setUser_flag(String user_flag) {
        this.user_flag = user_flag;
    }

    public String getCardsubflag() {
        return cardsubflag;
    }

    public void setCardsubflag(String cardsubflag) {
        this.cardsubflag = cardsubflag;
    }

    /**
     * sliveroomid is a String separate from the nested record's id and webcastid, and nothing here
     * links them.
     */
    public String getSliveroomid() {
        return sliveroomid;
    }

    public void setSliveroomid(String sliveroomid) {
        this.sliveroomid = sliveroomid;
    }

    public List<DatabankListBean> getDatabankList() {
        return databankList;
    }

    /**
     * Keeps the passed reference as is, so passing null clears the list.
     */
    public void setDatabankList(List<DatabankListBean> databankList) {
        this.databankList = databankList;
    }

    public List<TeacherNoticeBean> getTeacherNotice() {
        return teacherNotice;
    }

    public void setTeacherNotice(List<TeacherNoticeBean> teacherNotice) {
        this.teacherNotice = teacherNotice;
    }

    /**
     * Holds the join URLs and tokens for each role together with the subject, teacher id and
     * channel values described below. Like the outer class, it only stores values.
     */
    public static class LiveHistoryBean {
        /**
         * attendeeashortJoinurl : 分享视频地址
         * attendeetoken : 用户的attendeetoken值
         * attendeeJoinurl : 用户视频地址
         * istate : 1录制中 0录制完成
         * organizerJoinurl : 老师视频地址
         * organizertoken : 老师Token
         * slivesubject : 直播标题
         * steacherid : 老师ID
         * stypeid : 直播间分类
         * webcastid : 直播编号（需要其中一部分）
         * webcastnumber : 视频频道
         */

        private String id;
        private String attendeeashortJoinurl;
        private String attendeetoken;
        private String attendeeJoinurl;
        /**
         * istate is the only int in this bean, and values other than the two listed above are
         * stored as given, with no check.
         */
        private int istate;
        /**
         * The token and the join URL are separate fields for each role, so a caller sets both and
         * nothing keeps them consistent.
         */
        private String organizertoken;
        private String organizerJoinurl;
        /**
         * panelisttoken and panelistJoinurl, like id, have no entry in the list above. They follow
         * the same token-plus-URL pairing as the organizer fields.
         */
        private String panelisttoken;
        private String panelistJoinurl;
        private String slivesubject;
        private String steacherid;
        private String stypeid;
        /**
         * webcastid and webcastnumber are distinct Strings, and no code here derives one from the
         * other.
         */
        private String webcastid;
        private String webcastnumber;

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

        /**
         * Returns 0 when never set, which is one of the listed states, so an unset record reads
         * the same as a finished recording.
         */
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

    /**
     * Wraps one notice text, and the outer teacherNotice list holds one bean per notice in the
     * order the list was filled.
     */
    public static class TeacherNoticeBean {

        private String smemo;

        public String getSmemo() {
            return smemo;
        }

        public void setSmemo(String smemo) {
            this.smemo = smemo;
        }
    }

    /**
     * One entry of databankList, with counters, flags and prices as int and author, title, label,
     * content and time values as String.
     */
    public static class DatabankListBean {
        private String id;
        /**
         * Every int counter defaults to 0, so an unset counter reads 0.
         */
        private int icollecttime;
        private int icommenttimes;
        private int ilikenum;
        private int ireadtimes;
        private int isharenum;
        private String sbelongtoteacher;
        /**
         * itype, bistop, biscomment, iperlevel and livestate are int codes. This class gives them
         * no named constants and accepts any int.
         */
        private int itype;
        private int bistop;
        private int biscomment;
        private int iperlevel;
        private int iamount;
        /**
         * nprice is an int, so it can hold no fractional part.
         */
        private int nprice;
        private int isubamount;
        private int isNewest;
        private int livestate;
        private String sauthorcode;
        private String sauthorid;
        private String sauthorname;
        private String slabel;
        /**
         * smaincontent and scontent are separate fields, and setting one does not fill the other.
         */
        private String smaincontent;
        private String snickname;
        private String stitle;
        /**
         * The three time values are Strings kept in whatever format they were set with; nothing
         * here parses or compares them.
         */
        private String tcreatetime;
        private String tpublishtime;
        private String tupdateTime;
        private String scontent;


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

        /**
         * Accessor order differs from field order here, which has no effect on behaviour.
         */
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

        public String getScontent() {
            return scontent;
        }

        public void setScontent(String scontent) {
            this.scontent = scontent;
        }
    }

    /**
     * One teacher record, with ifanscount as the only int and every other field as a String.
     */
    public static class TeacherBean {

        private int ifanscount;
        private String id;
        private String limgPath;
        private String smemcode;
        private String snickname;
        /**
         * snickname and snicknamepy are set independently, and nothing here derives one from the
         * other.
         */
        private String snicknamepy;
        private String sremark;
        /**
         * slabel also appears in DatabankListBean, but the two are separate fields of separate
         * classes.
         */
        private String slabel;

        public int getIfanscount() {
            return ifanscount;
        }

        public void setIfanscount(int ifanscount) {
            this.ifanscount = ifanscount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLimgPath() {
            return limgPath;
        }

        public void setLimgPath(String limgPath) {
            this.limgPath = limgPath;
        }

        public String getSmemcode() {
            return smemcode;
        }

        public void setSmemcode(String smemcode) {
            this.smemcode = smemcode;
        }

        public String getSnickname() {
            return snickname;
        }

        public void setSnickname(String snickname) {
            this.snickname = snickname;
        }

        public String getSnicknamepy() {
            return snicknamepy;
        }

        public void setSnicknamepy(String snicknamepy) {
            this.snicknamepy = snicknamepy;
        }

        public String getSremark() {
            return sremark;
        }

        public void setSremark(String sremark) {
            this.sremark = sremark;
        }

        public String getSlabel() {
            return slabel;
        }

        /**
         * Stores the value as given, null included, with no trimming or validation.
         */
        public void setSlabel(String slabel) {
            this.slabel = slabel;
        }
    }
}
