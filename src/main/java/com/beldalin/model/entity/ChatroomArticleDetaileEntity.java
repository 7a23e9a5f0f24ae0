/*
 * Models one article-detail result as a top-level bean holding a boolean, two ints and two nested
 * beans, TeacherBean and DatabankBean, each a plain container of getters and setters. Data moves
 * only by setting fields and reading them back. The outer object links to its nested beans by
 * reference and creates none itself, so teacher and databank stay null until setTeacher and
 * setDatabank are called. Both nested classes are static, so each can be built without an outer
 * instance.
 */
package com.beldalin.model.entity;

public class ChatroomArticleDetaileEntity {

    /**
     * A primitive boolean, so it defaults to false and can never be null; a value that was never
     * set reads the same as a stored false.
     */
    private boolean flag;
    /**
     * Both int flags here default to 0 and accept any int, since no setter restricts the range.
     */
    private int nobflag;
    /**
     * Held by reference: getTeacher returns the very object passed to setTeacher, so changes made
     * through either side are seen by both.
     */
    private TeacherBean teacher;
    /**
     * Null until setDatabank runs, so callers that read nested values through getDatabank must
     * handle that case.
     */
    private DatabankBean databank;
    private int consernflag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getNobflag() {
        return nobflag;
    }

    public void setNobflag(int nobflag) {
        this.nobflag = nobflag;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public DatabankBean getDatabank() {
        return databank;
    }

    public void setDatabank(DatabankBean databank) {
        this.databank = databank;
    }

    public int getConsernflag() {
        return consernflag;
    }

    public void setConsernflag(int consernflag) {
        this.consernflag = consernflag;
    }

    /**
     * Static nested bean with its own fields only; it holds no link back to the enclosing entity,
     * so one TeacherBean can be shared or moved freely.
     */
    public static class TeacherBean {

        private String id;
        private String smemcode;
        private String snickname;
        private String limgPath;
        /**
         * The three counters are ints, so each starts at 0 and tops out at 2147483647.
         */
        private int iattcount;
        private int ifanscount;
        private int ipopularity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getLimgPath() {
            return limgPath;
        }

        public void setLimgPath(String limgPath) {
            this.limgPath = limgPath;
        }

        public int getIattcount() {
            return iattcount;
        }

        public void setIattcount(int iattcount) {
            this.iattcount = iattcount;
        }

        public int getIfanscount() {
            return ifanscount;
        }

        public void setIfanscount(int ifanscount) {
            this.ifanscount = ifanscount;
        }

        public int getIpopularity() {
            return ipopularity;
        }

        public void setIpopularity(int ipopularity) {
            this.ipopularity = ipopularity;
        }
    }

    /**
     * Static nested bean holding a mix of String and int fields. Its only behaviour is storing and
     * returning them.
     */
    public static class DatabankBean {

        private String id;
        private String stitle;
        private String smaincontent;
        private String scontent;
        private String sauthorcode;
        private String sauthorid;
        private String sauthorname;
        private String slabel;
        private String sbelongtoteacher;
        private String tcreatetime;
        private String tupdateTime;
        private String tpublishtime;
        private int bistop;
        private int biscomment;
        private int iperlevel;
        /**
         * isubamount and nprice are Strings while iamount is an int, so any arithmetic on the two
         * String fields needs the caller to parse them first.
         */
        private String isubamount;
        private int iamount;
        private String nprice;
        /**
         * The only field in this file with an initializer, so a new DatabankBean reports 1 here
         * rather than 0 until setIreadtimes replaces it. For example, new
         * DatabankBean().getIreadtimes() returns 1, while getIlikenum() on the same object returns
         * 0.
         */
        private int ireadtimes = 1;
        private int ilikenum;
        private int icommenttimes;
        private int isharenum;
        private int icollecttime;
        private int isNewest;
        /**
         * Kept as a String, so any value set is stored as given, with no check against a fixed set
         * of values.
         */
        private String livestate;
        private int itype;
        /**
         * Has the same name as a field on TeacherBean, but the two are separate fields on separate
         * objects; setting one never changes the other.
         */
        private String snickname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The accessors here are not in field-declaration order, but each one still reads or
         * writes only its own same-named field.
         */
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

        public String getNprice() {
            return nprice;
        }

        public void setNprice(String nprice) {
            this.nprice = nprice;
        }

        public String getIsubamount() {
            return isubamount;
        }

        public void setIsubamount(String isubamount) {
            this.isubamount = isubamount;
        }

        public int getIsNewest() {
            return isNewest;
        }

        public void setIsNewest(int isNewest) {
            this.isNewest = isNewest;
        }

        public String getLivestate() {
            return livestate;
        }

        public void setLivestate(String livestate) {
            this.livestate = livestate;
        }

        public String getScontent() {
            return scontent;
        }

        public void setScontent(String scontent) {
            this.scontent = scontent;
        }
    }
}
