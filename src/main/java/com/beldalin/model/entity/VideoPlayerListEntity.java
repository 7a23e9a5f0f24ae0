/*
 * Holds one profile-level record (limgPath, smemcode, snickname and three int flags) together with
 * two independent lists, one of HistoryvideoBean entries and one of TeacherVideosBean entries. It
 * is a plain holder: getters return exactly what the setters stored, and nothing is validated,
 * copied or computed. The code never links the two lists to each other. Primitive int fields read
 * 0 until set, while reference fields and both lists read null, so consumers must handle absent
 * data apart from empty lists.
 */
package com.beldalin.model.entity;

import java.util.List;

public class VideoPlayerListEntity {

    private String limgPath;
    private String smemcode;
    private String snickname;
    /**
     * The three int flags consernflag, isself and isattache accept any int. The class gives no
     * meaning to particular values, so any 0/1 interpretation lives in the caller.
     */
    private int consernflag;
    private int isself;
    private int isattache;
    /**
     * Null until setHistoryvideo is called. The list reference is stored as given, so the caller
     * and this object share the same list.
     */
    private List<HistoryvideoBean> historyvideo;
    private List<TeacherVideosBean> teacherVideos;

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

    public int getConsernflag() {
        return consernflag;
    }

    public void setConsernflag(int consernflag) {
        this.consernflag = consernflag;
    }

    public int getIsself() {
        return isself;
    }

    public void setIsself(int isself) {
        this.isself = isself;
    }

    public int getIsattache() {
        return isattache;
    }

    public void setIsattache(int isattache) {
        this.isattache = isattache;
    }

    public List<HistoryvideoBean> getHistoryvideo() {
        return historyvideo;
    }

    public void setHistoryvideo(List<HistoryvideoBean> historyvideo) {
        this.historyvideo = historyvideo;
    }

    public List<TeacherVideosBean> getTeacherVideos() {
        return teacherVideos;
    }

    public void setTeacherVideos(List<TeacherVideosBean> teacherVideos) {
        this.teacherVideos = teacherVideos;
    }

    /**
     * One entry of the historyvideo list. Several fields are typed Object (lsize, timporttime,
     * trecordendtime, trecordstarttime) while tcreatetime is a String. The time-like values here
     * therefore do not share one representation, and each needs its own handling.
     */
    public static class HistoryvideoBean {

        private String id;
        private int iperlevel;
        /**
         * Object-typed, so it may hold a number, a string or null. Check its runtime type before
         * using it in arithmetic.
         */
        private Object lsize;
        private String sbackimgage;
        private String spassword;
        private String ssubject;
        private String steacherid;
        private String stypeid;
        private String surl;
        private String svedioid;
        private String swebcastid;
        private String tcreatetime;
        private Object timporttime;
        private Object trecordendtime;
        private Object trecordstarttime;
        /**
         * A primitive, so an entry with no value set reads 0 rather than null.
         */
        private int ireadtimes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIperlevel() {
            return iperlevel;
        }

        public void setIperlevel(int iperlevel) {
            this.iperlevel = iperlevel;
        }

        public Object getLsize() {
            return lsize;
        }

        public void setLsize(Object lsize) {
            this.lsize = lsize;
        }

        public String getSbackimgage() {
            return sbackimgage;
        }

        public void setSbackimgage(String sbackimgage) {
            this.sbackimgage = sbackimgage;
        }

        public String getSpassword() {
            return spassword;
        }

        public void setSpassword(String spassword) {
            this.spassword = spassword;
        }

        public String getSsubject() {
            return ssubject;
        }

        public void setSsubject(String ssubject) {
            this.ssubject = ssubject;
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

        public String getSurl() {
            return surl;
        }

        public void setSurl(String surl) {
            this.surl = surl;
        }

        public String getSvedioid() {
            return svedioid;
        }

        public void setSvedioid(String svedioid) {
            this.svedioid = svedioid;
        }

        public String getSwebcastid() {
            return swebcastid;
        }

        public void setSwebcastid(String swebcastid) {
            this.swebcastid = swebcastid;
        }

        public String getTcreatetime() {
            return tcreatetime;
        }

        public void setTcreatetime(String tcreatetime) {
            this.tcreatetime = tcreatetime;
        }

        public Object getTimporttime() {
            return timporttime;
        }

        public void setTimporttime(Object timporttime) {
            this.timporttime = timporttime;
        }

        public Object getTrecordendtime() {
            return trecordendtime;
        }

        public void setTrecordendtime(Object trecordendtime) {
            this.trecordendtime = trecordendtime;
        }

        public Object getTrecordstarttime() {
            return trecordstarttime;
        }

        public void setTrecordstarttime(Object trecordstarttime) {
            this.trecordstarttime = trecordstarttime;
        }

        public int getIreadtimes() {
            return ireadtimes;
        }

        public void setIreadtimes(int ireadtimes) {
            this.ireadtimes = ireadtimes;
        }
    }

    /**
     * One entry of the teacherVideos list. It is unrelated in type to HistoryvideoBean even though
     * both carry id, tcreatetime and iperlevel, so shared handling must go field by field.
     */
    public static class TeacherVideosBean {

        private String id;
        private String stitle;
        private String smaincontent;
        /**
         * Unlike the String fields around it, this one is Object, so it may arrive as a non-String
         * value or null. A plain (String) cast can throw ClassCastException.
         */
        private Object simagepath;
        private String tcreatetime;
        private int istate;
        /**
         * num and plays are separate ints with no link kept between them. Nothing here updates one
         * when the other changes, and both default to 0.
         */
        private int num;
        private int plays;
        private int iperlevel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public String getSmaincontent() {
            return smaincontent;
        }

        public void setSmaincontent(String smaincontent) {
            this.smaincontent = smaincontent;
        }

        public Object getSimagepath() {
            return simagepath;
        }

        public void setSimagepath(Object simagepath) {
            this.simagepath = simagepath;
        }

        public String getTcreatetime() {
            return tcreatetime;
        }

        public void setTcreatetime(String tcreatetime) {
            this.tcreatetime = tcreatetime;
        }

        public int getIstate() {
            return istate;
        }

        public void setIstate(int istate) {
            this.istate = istate;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPlays() {
            return plays;
        }

        public void setPlays(int plays) {
            this.plays = plays;
        }

        public int getIperlevel() {
            return iperlevel;
        }

        public void setIperlevel(int iperlevel) {
            this.iperlevel = iperlevel;
        }
    }
}
