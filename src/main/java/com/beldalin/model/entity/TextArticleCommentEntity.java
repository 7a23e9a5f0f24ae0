/*
 * Holds a list of comment records, each carrying a nested list of records of a similar shape. It
 * only stores and returns values, with no parsing, validation or copying. Callers fill it through
 * the setters and read it back through the getters, and no instance shares state with another.
 * Each setter stores the reference it is given, so later changes to a passed list show through the
 * matching getter.
 */
package com.beldalin.model.entity;

import java.util.List;

public class TextArticleCommentEntity {

    /**
     * Null until setObject is called, so readers must handle a missing list as well as an empty
     * one.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One top-level record, static so it can be built without an outer instance. Its fields id,
     * scomentContent, scommentuserid, sdatabankid, smemcode, snickname and tpublishtime also
     * appear in TeacherCommentsBean. The two types share no superclass, so code handling both must
     * read each field separately.
     */
    public static class ObjectBean {
        private String id;
        private String scomentContent;
        private String scommentuserid;
        private String sdatabankid;
        private String smemcode;
        private String snickname;
        /**
         * Kept as a raw String with no date parsing or format check here, so any sorting or
         * comparison by time must parse it first.
         */
        private String tpublishtime;
        private String limgPath;
        /**
         * A primitive int, so an unset value reads as 0 rather than null, and the class does not
         * restrict it to 0 or 1.
         */
        private int isself;
        /**
         * Nested list of TeacherCommentsBean records for this entry. It is null until set and
         * independent of the outer list.
         */
        private List<TeacherCommentsBean> teacherComments;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScomentContent() {
            return scomentContent;
        }

        public void setScomentContent(String scomentContent) {
            this.scomentContent = scomentContent;
        }

        public String getScommentuserid() {
            return scommentuserid;
        }

        public void setScommentuserid(String scommentuserid) {
            this.scommentuserid = scommentuserid;
        }

        public String getSdatabankid() {
            return sdatabankid;
        }

        public void setSdatabankid(String sdatabankid) {
            this.sdatabankid = sdatabankid;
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

        public String getLimgPath() {
            return limgPath;
        }

        public void setLimgPath(String limgPath) {
            this.limgPath = limgPath;
        }

        public int getIsself() {
            return isself;
        }

        public void setIsself(int isself) {
            this.isself = isself;
        }

        public List<TeacherCommentsBean> getTeacherComments() {
            return teacherComments;
        }

        public void setTeacherComments(List<TeacherCommentsBean> teacherComments) {
            this.teacherComments = teacherComments;
        }

        /**
         * Nested record type that adds sip, icommenttimes and ilikenum over its enclosing record
         * and lacks limgPath and isself.
         */
        public static class TeacherCommentsBean {

            private String id;
            /**
             * Typed as Object, so it can hold a number, a string or null. Callers must check the
             * runtime type before casting, because a blind cast to Integer fails on any other
             * type.
             */
            private Object icommenttimes;
            private Object ilikenum;
            private String scomentContent;
            private String scommentuserid;
            private String sdatabankid;
            private String sip;
            private String smemcode;
            private String snickname;
            private String tpublishtime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getIcommenttimes() {
                return icommenttimes;
            }

            public void setIcommenttimes(Object icommenttimes) {
                this.icommenttimes = icommenttimes;
            }

            public Object getIlikenum() {
                return ilikenum;
            }

            public void setIlikenum(Object ilikenum) {
                this.ilikenum = ilikenum;
            }

            public String getScomentContent() {
                return scomentContent;
            }

            public void setScomentContent(String scomentContent) {
                this.scomentContent = scomentContent;
            }

            public String getScommentuserid() {
                return scommentuserid;
            }

            public void setScommentuserid(String scommentuserid) {
                this.scommentuserid = scommentuserid;
            }

            public String getSdatabankid() {
                return sdatabankid;
            }

            public void setSdatabankid(String sdatabankid) {
                this.sdatabankid = sdatabankid;
            }

            public String getSip() {
                return sip;
            }

            public void setSip(String sip) {
                this.sip = sip;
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
        }
    }
}
