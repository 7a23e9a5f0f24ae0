/*
 * Wraps a list of ObjectBean records in a single field named object. The outer class only stores
 * and returns that list, and each ObjectBean is a flat mutable record with plain getters and
 * setters; no field is computed from another.
 */
package com.beldalin.model.entity;

import java.util.List;

public class IndexRecommendTeacherEntity {

    /**
     * The list is stored and returned by reference and stays null until setObject is called, so
     * callers must check for null before iterating.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * concernflag is a String rather than a boolean, so any test on it must compare string
         * values.
         */
        private String concernflag;
        /**
         * The explicit 0 matches the int default, so an unset count and a real zero look the same.
         */
        private int iattcount = 0;
        private String id;
        private String limgPath;
        private String smemcode;
        private String snickname;
        private String sremark;
        /**
         * livestate is a plain int with no constants defined here, and it reads 0 when unset.
         */
        private int livestate;//直播状态

        public int getLivestate() {
            return livestate;
        }

        public void setLivestate(int livestate) {
            this.livestate = livestate;
        }

        public String getSremark() {
            return sremark;
        }

        public void setSremark(String sremark) {
            this.sremark = sremark;
        }

        public int getIattcount() {
            return iattcount;
        }

        public void setIattcount(int iattcount) {
            this.iattcount = iattcount;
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

        public String getConcernflag() {
            return concernflag;
        }

        public void setConcernflag(String concernflag) {
            this.concernflag = concernflag;
        }
    }
}
