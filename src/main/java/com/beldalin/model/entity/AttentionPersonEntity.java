/*
 * Wraps a list of records, each of which pairs one set of identity fields (sfansid, smemcode,
 * snickname, sfanimg, smobilephone) with a second set prefixed teacher. Each record also carries
 * three flag-like values held as Strings. All access is direct pass-through, and unset fields are
 * null.
 */
package com.beldalin.model.entity;

import java.util.List;

public class AttentionPersonEntity {


    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * These flags, like ismanager, are Strings rather than booleans. Checking one means a
         * string comparison such as equals against an expected text, and a missing flag is null,
         * so the constant should be the receiver in that comparison.
         */
        private String isblack;
        private String isblock;
        private String sfansid;
        private String smemcode;
        private String snickname;
        private String teachernickname;
        private String teachermemcode;
        private String teacherid;
        private String teacherheaderpic;
        private String sfanimg;

        /**
         * Follows the same String-flag rule as isblack and isblock, including null when unset.
         */
        private String ismanager ;

        public String getSmobilephone() {
            return smobilephone;
        }

        public void setSmobilephone(String smobilephone) {
            this.smobilephone = smobilephone;
        }

        /**
         * Declared after its accessors. Java does not care where a field sits in the class body,
         * so this placement has no effect.
         */
        private String smobilephone;

        public String getIsblack() {
            return isblack;
        }

        public void setIsblack(String isblack) {
            this.isblack = isblack;
        }

        public String getIsblock() {
            return isblock;
        }

        public void setIsblock(String isblock) {
            this.isblock = isblock;
        }

        public String getSfansid() {
            return sfansid;
        }

        public void setSfansid(String sfansid) {
            this.sfansid = sfansid;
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

        public String getTeachernickname() {
            return teachernickname;
        }

        public void setTeachernickname(String teachernickname) {
            this.teachernickname = teachernickname;
        }

        public String getTeachermemcode() {
            return teachermemcode;
        }

        public void setTeachermemcode(String teachermemcode) {
            this.teachermemcode = teachermemcode;
        }

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }

        public String getTeacherheaderpic() {
            return teacherheaderpic;
        }

        public void setTeacherheaderpic(String teacherheaderpic) {
            this.teacherheaderpic = teacherheaderpic;
        }

        public String getSfanimg() {
            return sfanimg;
        }

        public void setSfanimg(String sfanimg) {
            this.sfanimg = sfanimg;
        }

        public String getIsmanager() {
            return ismanager;
        }

        public void setIsmanager(String ismanager) {
            this.ismanager = ismanager;
        }
    }
}
