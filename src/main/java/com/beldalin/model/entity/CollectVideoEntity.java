/*
 * Wraps a list of collected-video records, each an ObjectBean exposing its fields only through
 * getters and setters. The outer object holds the list reference as given and creates nothing
 * itself, so getObject returns null until setObject is called. Within each record, the ints begin
 * at 0 and the Strings at null, and no value is checked or derived from another.
 */
package com.beldalin.model.entity;

import java.util.List;

public class CollectVideoEntity {
    /**
     * Assigned by reference in setObject, so the caller and this object share one list, and later
     * edits on either side are seen by both.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Has the same field names and types as CollectArticleEntity.ObjectBean but is a distinct
     * class, so an instance of one cannot be passed where the other is expected.
     */
    public static class ObjectBean {

        private String id;
        private String stitle;
        private int icollecttime;
        private int icommenttimes;
        private int ilikenum;
        private int ireadtimes;
        /**
         * The int counters default to 0 and hold at most 2147483647; no setter rejects negative
         * values.
         */
        private int ireward;
        private int isharenum;
        private String sauthorid;
        private String smemcode;
        private String snickname;
        private String tpublishtime;
        private String smaincontent;
        private String limgPath;
        /**
         * Like tpublishtime, this time value is an unparsed String, so it is stored exactly as
         * given.
         */
        private String tcolecttime;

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

        public String getTcolecttime() {
            return tcolecttime;
        }

        public void setTcolecttime(String tcolecttime) {
            this.tcolecttime = tcolecttime;
        }
    }
}
