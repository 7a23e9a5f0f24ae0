/*
 * Wraps a list of article-like records, each holding String identity and text fields, six int
 * counters and two separate time values. The fields are much like those in
 * ArticleEntity.ObjectBean, but this class adds ireward, isharenum, limgPath and tcolecttime and
 * drops igood, simagePath and scontent. Nothing converts between the two classes, and accessors
 * return stored values unchanged.
 */
package com.beldalin.model.entity;

import java.util.List;

public class AttentionUpdateEntity {

    /**
     * The list reference is kept as passed in and stays null until set. Changes the caller later
     * makes to that list are visible through getObject().
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One record. Its counters (icollecttime, icommenttimes, ilikenum, ireadtimes, ireward,
     * isharenum) are primitive ints that read 0 when unset. All other fields are Strings that read
     * null when unset.
     */
    public static class ObjectBean {

        private String id;
        private String stitle;
        /**
         * This int sits alongside the String field tcolecttime. The two have different types and
         * are set independently, so neither is derived from or checked against the other.
         */
        private int icollecttime;
        private int icommenttimes;
        private int ilikenum;
        private int ireadtimes;
        private int ireward;
        private int isharenum;
        private String sauthorid;
        private String smemcode;
        private String snickname;
        private String tpublishtime;
        /**
         * Typed String here, while ArticleDetaileEntity.ArticleBean holds a field of the same name
         * as Object.
         */
        private String smaincontent;
        private String limgPath;
        private String tcolecttime ;

        public String getTcolecttime() {
            return tcolecttime;
        }

        public void setTcolecttime(String tcolecttime) {
            this.tcolecttime = tcolecttime;
        }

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

        public String getSauthorid() {
            return sauthorid;
        }

        public void setSauthorid(String sauthorid) {
            this.sauthorid = sauthorid;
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

        public String getTpublishtime() {
            return tpublishtime;
        }

        public void setTpublishtime(String tpublishtime) {
            this.tpublishtime = tpublishtime;
        }

        public String getSmaincontent() {
            return smaincontent;
        }

        public void setSmaincontent(String smaincontent) {
            this.smaincontent = smaincontent;
        }

        public String getLimgPath() {
            return limgPath;
        }

        public void setLimgPath(String limgPath) {
            this.limgPath = limgPath;
        }
    }
}
