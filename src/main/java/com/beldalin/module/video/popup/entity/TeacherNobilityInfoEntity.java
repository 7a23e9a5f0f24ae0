/*
 * Plain data holder with no logic: a list of ObjectBean records, each carrying string and int
 * fields that are read and written only through getters and setters.
 */
package com.beldalin.module.video.popup.entity;

import java.util.List;

public class TeacherNobilityInfoEntity {

    /**
     * Null until setObject is called. The getter returns this same list reference, so callers
     * share it.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Static nested class, so records can be created without an outer TeacherNobilityInfoEntity
     * instance.
     */
    public static class ObjectBean {

        private String id;
        /**
         * The int fields default to 0 when never set, so an unset value cannot be told apart from
         * a real 0.
         */
        private int igrade;
        private int isort;
        private int nprice;
        private String smemcode;
        private String snickname;
        private String snobilityid;
        private String snobilityname;
        private String sremark;
        private String sstartid;
        /**
         * Kept as a raw String. Nothing here parses or checks its format.
         */
        private String tupdateTime;
        private String simgPath;
        private int iamount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIgrade() {
            return igrade;
        }

        public void setIgrade(int igrade) {
            this.igrade = igrade;
        }

        public int getIsort() {
            return isort;
        }

        public void setIsort(int isort) {
            this.isort = isort;
        }

        public int getNprice() {
            return nprice;
        }

        public void setNprice(int nprice) {
            this.nprice = nprice;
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

        public String getSnobilityid() {
            return snobilityid;
        }

        public void setSnobilityid(String snobilityid) {
            this.snobilityid = snobilityid;
        }

        public String getSnobilityname() {
            return snobilityname;
        }

        public void setSnobilityname(String snobilityname) {
            this.snobilityname = snobilityname;
        }

        public String getSremark() {
            return sremark;
        }

        public void setSremark(String sremark) {
            this.sremark = sremark;
        }

        public String getSstartid() {
            return sstartid;
        }

        public void setSstartid(String sstartid) {
            this.sstartid = sstartid;
        }

        public String getTupdateTime() {
            return tupdateTime;
        }

        public void setTupdateTime(String tupdateTime) {
            this.tupdateTime = tupdateTime;
        }

        public String getSimgPath() {
            return simgPath;
        }

        public void setSimgPath(String simgPath) {
            this.simgPath = simgPath;
        }

        public int getIamount() {
            return iamount;
        }

        public void setIamount(int iamount) {
            this.iamount = iamount;
        }
    }
}
