/*
 * Holds a two-level tree of comment records. The outer object carries a list of entries, and each
 * entry may carry its own list of nested entries. Every class here only stores values: each getter
 * returns the field exactly as it was last set, and each setter overwrites it without any check or
 * conversion. Nothing runs at construction, so until a setter is called every reference field is
 * null and every int field is 0.
 */
package com.beldalin.model.entity;

import java.util.List;

public class ArticleCommentEntity {

    /**
     * Null until setObject is called. After that the getter returns the same list instance that
     * was passed in, so a caller that later adds to or clears that list changes what every other
     * reader of this entity sees.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One top-level entry. All of its scalar fields are Strings, so values that look numeric or
     * look like timestamps stay as text, and any caller that needs arithmetic or ordering must
     * parse them first.
     */
    public static class ObjectBean {

        private String id;
        private String scomentContent;
        private String scommentuserid;
        private String sarticleid;
        private String smemcode;
        private String snickname;
        private String tpublishtime;
        private String limgPath;
        /**
         * Null and empty are separate states here. An entry with no nested list gives null, not an
         * empty list, so a loop over getBlogArticleComments() must check for null first.
         */
        private List<BlogArticleCommentsBean> blogArticleComments;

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

        public String getSarticleid() {
            return sarticleid;
        }

        public void setSarticleid(String sarticleid) {
            this.sarticleid = sarticleid;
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

        public List<BlogArticleCommentsBean> getBlogArticleComments() {
            return blogArticleComments;
        }

        public void setBlogArticleComments(List<BlogArticleCommentsBean> blogArticleComments) {
            this.blogArticleComments = blogArticleComments;
        }

        /**
         * Nested entry. It repeats seven of the outer fields by name (id, scomentContent,
         * scommentuserid, sarticleid, smemcode, snickname, tpublishtime), adds sip and two int
         * counters, and has no limgPath. The two classes share no supertype, so turning one kind
         * into the other means copying each field by hand.
         */
        public static class BlogArticleCommentsBean {

            private String id;
            private String scomentContent;
            private String scommentuserid;
            private String sip;
            private String sarticleid;
            /**
             * Primitive int with a default of 0. A counter that was never set reads the same as a
             * real count of zero, and the two cannot be told apart afterwards.
             */
            private int ilikenum;
            private String smemcode;
            private String snickname;
            private String tpublishtime;
            /**
             * This field also defaults to 0 when unset, so the same ambiguity applies as for
             * ilikenum.
             */
            private int icommenttimes;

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

            public String getSip() {
                return sip;
            }

            public void setSip(String sip) {
                this.sip = sip;
            }

            public String getSarticleid() {
                return sarticleid;
            }

            public void setSarticleid(String sarticleid) {
                this.sarticleid = sarticleid;
            }

            public int getIlikenum() {
                return ilikenum;
            }

            public void setIlikenum(int ilikenum) {
                this.ilikenum = ilikenum;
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

            public int getIcommenttimes() {
                return icommenttimes;
            }

            public void setIcommenttimes(int icommenttimes) {
                this.icommenttimes = icommenttimes;
            }
        }
    }
}
