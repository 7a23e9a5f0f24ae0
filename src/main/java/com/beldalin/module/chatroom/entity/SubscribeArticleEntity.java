/*
 * Wraps a list of ObjectBean records, each holding eight nullable String fields with plain getters
 * and setters. Nothing is parsed or defaulted: dates such as tsubdate and tvalidenddate stay as
 * the strings that were set, and getObject returns null until setObject has run.
 */
package com.beldalin.module.chatroom.entity;

import java.util.List;

public class SubscribeArticleEntity {

    /**
     * Stored and returned by reference without copying, so callers share the same list instance.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * No getter here replaces null, so display code must handle a missing title, image path or
     * nickname itself. limgPath is declared first but, like every other field, is independent of
     * the rest.
     */
    public static class ObjectBean {

        private String limgPath;
        private String steacherid;
        private String sblogid;
        private String stitle;
        private String smaincontent;
        private String tsubdate;
        private String tvalidenddate;
        private String snickname;

        public String getSteacherid() {
            return steacherid;
        }

        public void setSteacherid(String steacherid) {
            this.steacherid = steacherid;
        }

        public String getSblogid() {
            return sblogid;
        }

        public void setSblogid(String sblogid) {
            this.sblogid = sblogid;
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

        public String getTsubdate() {
            return tsubdate;
        }

        public void setTsubdate(String tsubdate) {
            this.tsubdate = tsubdate;
        }

        public String getTvalidenddate() {
            return tvalidenddate;
        }

        public void setTvalidenddate(String tvalidenddate) {
            this.tvalidenddate = tvalidenddate;
        }

        public String getLimgPath() {
            return limgPath;
        }

        public void setLimgPath(String limgPath) {
            this.limgPath = limgPath;
        }

        public String getSnickname() {
            return snickname;
        }

        public void setSnickname(String snickname) {
            this.snickname = snickname;
        }
    }
}
