/*
 * Groups one main article record with two lightweight neighbour records and two flags. None of
 * these objects has any logic beyond field access. The outer object only links the three beans
 * through its references; nothing ties their ids or other values together, so consistency between
 * them depends entirely on whoever fills them. Unset references stay null, the boolean defaults to
 * false, and the ints in ArticleBean default to 0.
 */
package com.beldalin.model.entity;

public class ArticleDetaileEntity {

    private ArticleBean article;
    /**
     * Null unless a neighbour record has been set. Code that reads getPreArticle().getId() without
     * a null check throws NullPointerException whenever no neighbour was supplied.
     */
    private PreArticleBean preArticle;
    /**
     * Follows the same null rule as preArticle. The two neighbour references are independent, so
     * either one, both or neither may be present.
     */
    private NextArticleBean nextArticle;
    /**
     * Held as a String, unlike the boolean flag below. Testing it means a string comparison such
     * as equals against an expected text, and a value that was never set is null rather than
     * false.
     */
    private String concernflag;
    /**
     * Primitive boolean, so it reads false until setFlag(true) is called. Following bean naming,
     * it is read through isFlag rather than getFlag.
     */
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public PreArticleBean getPreArticle() {
        return preArticle;
    }

    public void setPreArticle(PreArticleBean preArticle) {
        this.preArticle = preArticle;
    }

    public String getConcernflag() {
        return concernflag;
    }

    public void setConcernflag(String concernflag) {
        this.concernflag = concernflag;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public NextArticleBean getNextArticle() {
        return nextArticle;
    }

    public void setNextArticle(NextArticleBean nextArticle) {
        this.nextArticle = nextArticle;
    }

    /**
     * Main article record. Its eight counters are primitive ints (igood, icommenttimes,
     * ireadtimes, ilikenum, isharenum, ireward, icollecttime, itype), each starting at 0. Its id
     * and its text fields are Strings that stay null until set.
     */
    public static class ArticleBean {

        private int icommenttimes;
        private String id;
        private int ireadtimes;
        private int ilikenum;
        private String sauthorid;
        private int isharenum;
        private int ireward;
        private int icollecttime;
        private int itype;
        private String stitle;
        /**
         * Declared as Object, so the getter hands back whatever was stored, and callers must check
         * the runtime type before casting; a wrong cast fails with ClassCastException.
         * ArticleEntity.ObjectBean uses the opposite pair of types (String smaincontent, Object
         * scontent), so moving values between the two classes needs an explicit conversion.
         */
        private Object smaincontent;
        private String simagePath;
        private String tpublishtime;
        private String snickname;
        private String smemcode;
        private int igood;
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

        public int getIreward() {
            return ireward;
        }

        public void setIreward(int ireward) {
            this.ireward = ireward;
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

        public String getSauthorid() {
            return sauthorid;
        }

        public void setSauthorid(String sauthorid) {
            this.sauthorid = sauthorid;
        }

        public Object getSmaincontent() {
            return smaincontent;
        }

        public void setSmaincontent(Object smaincontent) {
            this.smaincontent = smaincontent;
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

        public String getSimagePath() {
            return simagePath;
        }

        public void setSimagePath(String simagePath) {
            this.simagePath = simagePath;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public String getTpublishtime() {
            return tpublishtime;
        }

        public void setTpublishtime(String tpublishtime) {
            this.tpublishtime = tpublishtime;
        }

        public int getIgood() {
            return igood;
        }

        public void setIgood(int igood) {
            this.igood = igood;
        }

        public String getScontent() {
            return scontent;
        }

        public void setScontent(String scontent) {
            this.scontent = scontent;
        }
    }

    /**
     * Carries only id, stitle and smemcode.
     */
    public static class PreArticleBean {

        private String id;
        private String stitle;
        private String smemcode;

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

        public String getSmemcode() {
            return smemcode;
        }

        public void setSmemcode(String smemcode) {
            this.smemcode = smemcode;
        }
    }

    /**
     * Has exactly the same three fields as PreArticleBean but is a separate class with no common
     * supertype. A method written to take one of them will not accept the other, and code that
     * handles both needs either two overloads or field-by-field copying.
     */
    public static class NextArticleBean {

        private String id;
        private String stitle;
        private String smemcode;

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

        public String getSmemcode() {
            return smemcode;
        }

        public void setSmemcode(String smemcode) {
            this.smemcode = smemcode;
        }
    }
}
