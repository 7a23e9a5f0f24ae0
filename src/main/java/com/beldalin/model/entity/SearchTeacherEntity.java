/*
 * Carries a list of ObjectBean search results. Each result is a flat record of id, image path,
 * member code, nickname, a separate snicknamepy field, and remark, reached only through plain
 * getters and setters.
 */
package com.beldalin.model.entity;

import java.util.List;

public class SearchTeacherEntity {

    /**
     * The list is null until set and is stored by reference without copying, so changes made
     * through the caller's reference show through getObject.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String id;
        private String limgPath;
        private String smemcode;
        private String snickname;
        /**
         * snicknamepy is kept independently of snickname; nothing here fills or updates it from
         * the other field.
         */
        private String snicknamepy;
        private String sremark;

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

        public String getSnicknamepy() {
            return snicknamepy;
        }

        public void setSnicknamepy(String snicknamepy) {
            this.snicknamepy = snicknamepy;
        }

        public String getSremark() {
            return sremark;
        }

        public void setSremark(String sremark) {
            this.sremark = sremark;
        }
    }
}
