/*
 * Read-only response bean: its fields are filled by deserialisation and exposed only through
 * getters. The outer list and each group's members can be null when their keys are missing from
 * the response.
 */
package com.beldalin.model.entity;

import java.util.List;

/**
 * All teachers, in groups under the key object; each group holds its teachers under members.
 */
public class AllTeacherEntity {

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        /**
         * Callers should check for null or empty before iterating.
         */
        private List<MembersBean> members;

        public List<MembersBean> getMembers() {
            return members;
        }

        /**
         * Its field names match the ContactEntity getters that ContactAdapter binds: limgPath,
         * smemcode, snickname and sremark.
         */
        public static class MembersBean {

            private String id;
            private String limgPath;
            private String smemcode;
            private String snickname;
            private String snicknamepy;
            private String sremark;

            public String getId() {
                return id;
            }

            public String getLimgPath() {
                return limgPath;
            }

            public String getSmemcode() {
                return smemcode;
            }

            public String getSnickname() {
                return snickname;
            }

            public String getSnicknamepy() {
                return snicknamepy;
            }

            public String getSremark() {
                return sremark;
            }
        }
    }
}
