/*
 * Wraps a list of article summary records, each a plain set of fields with matching getters and
 * setters. The code does no validation, copying or derivation: whatever is set is returned
 * unchanged, references start as null and ints start as 0.
 */
package com.beldalin.model.entity;

import java.util.List;

public class ArticleEntity {


    /**
     * The setter stores the caller's list reference directly. Later changes to that list show
     * through getObject(), and the value stays null until it is set.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Summary record with five primitive int counters (icollecttime, icommenttimes, ilikenum,
     * ireadtimes, igood) that read 0 when unset. All other fields are Strings, except scontent.
     */
    public static class ObjectBean {

        private String id;
        private int icollecttime;
        private int icommenttimes;
        private int ilikenum;
        private String sauthorid;
        private int ireadtimes;
        /**
         * Typed String here, while ArticleDetaileEntity.ArticleBean declares a field of the same
         * name as Object. A value read from that class has to be converted before it can be passed
         * to this setter.
         */
        private String smaincontent;
        private int igood;
        private String simagePath;
        private String tpublishtime;
        private String smemcode;
        private String snickname;
        private String stitle;
        /**
         * Object-typed, so the getter returns the stored value with no type information, and
         * callers must test with instanceof before casting.
         */
        private Object scontent;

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

        public String getSauthorid() {
            return sauthorid;
        }

        public void setSauthorid(String sauthorid) {
            this.sauthorid = sauthorid;
        }

        public String getSmaincontent() {
            return smaincontent;
        }

        public void setSmaincontent(String smaincontent) {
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

        public Object getScontent() {
            return scontent;
        }

        public void setScontent(Object scontent) {
            this.scontent = scontent;
        }
    }
}
