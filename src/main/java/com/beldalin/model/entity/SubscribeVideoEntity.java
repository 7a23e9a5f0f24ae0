/*
 * Holds a list of ObjectBean entries in object. Each entry groups several identifiers, display
 * text, an image path, a cover, date strings, a level and a state. All members are plain accessors
 * with no checks, so any field left unassigned reads null, or 0 for the two ints.
 */
package com.beldalin.model.entity;

import java.util.List;

public class SubscribeVideoEntity {

    /**
     * The list is null until setObject is called and is stored by reference.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {
        private String sblogid;
        /**
         * tsubdate and tvalidenddate are Strings; this class does no date parsing, ordering check
         * or expiry logic, so comparing them is left to callers.
         */
        private String tsubdate;
        private String tvalidenddate;
        private String stitle;
        /**
         * iperlevel has no range defined here and reads 0 when unset.
         */
        private int iperlevel;
        private String limgPath;
        private String snickname;
        /**
         * vedioid, srecordid, srecordvideoid and sliveroomid are independent identifier fields;
         * nothing here links them, so an entry may carry any subset of them.
         */
        private String vedioid;
        private String ssubject;
        private String sbackimgage;//直播封面
        private String srecordid;
        private String srecordvideoid;
        private String sliveroomid;
        private String splaypass;
        /**
         * istate reads 0 when unset, and this class defines no state values.
         */
        private int istate;//直播状态

        public String getSblogid() {
            return sblogid;
        }

        public void setSblogid(String sblogid) {
            this.sblogid = sblogid;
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

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public int getIperlevel() {
            return iperlevel;
        }

        public void setIperlevel(int iperlevel) {
            this.iperlevel = iperlevel;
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

        public String getVedioid() {
            return vedioid;
        }

        public void setVedioid(String vedioid) {
            this.vedioid = vedioid;
        }

        public String getSsubject() {
            return ssubject;
        }

        public void setSsubject(String ssubject) {
            this.ssubject = ssubject;
        }

        public String getSbackimgage() {
            return sbackimgage;
        }

        public void setSbackimgage(String sbackimgage) {
            this.sbackimgage = sbackimgage;
        }

        public String getSrecordid() {
            return srecordid;
        }

        public void setSrecordid(String srecordid) {
            this.srecordid = srecordid;
        }

        public String getSrecordvideoid() {
            return srecordvideoid;
        }

        public void setSrecordvideoid(String srecordvideoid) {
            this.srecordvideoid = srecordvideoid;
        }

        public String getSliveroomid() {
            return sliveroomid;
        }

        public void setSliveroomid(String sliveroomid) {
            this.sliveroomid = sliveroomid;
        }

        public String getSplaypass() {
            return splaypass;
        }

        public void setSplaypass(String splaypass) {
            this.splaypass = splaypass;
        }

        public int getIstate() {
            return istate;
        }

        public void setIstate(int istate) {
            this.istate = istate;
        }
    }
}
