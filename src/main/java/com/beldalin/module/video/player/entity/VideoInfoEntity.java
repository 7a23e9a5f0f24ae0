/*
 * Pure data holder with no logic: a top-level record of scalar fields, one TeacherBean and two
 * lists, one of VediosBean and one of RelativecourseBean, each reached through a getter/setter
 * pair. Nothing is computed or validated, every setter stores its argument as given, and every
 * getter returns the stored value or the same reference. Every class here relies on the implicit
 * no-argument constructor, so a new instance has each int at 0 and each reference at null until
 * its setters run. Unlike VideoEntity and VideoListInfo, none of these classes implements
 * Serializable.
 */
package com.beldalin.module.video.player.entity;

import java.util.List;

/**
 * Before any setter runs, both lists and teacher are null, not empty, so code that iterates
 * getVedios() or getRelativecourse(), or reads through getTeacher(), must handle null first.
 */
public class VideoInfoEntity {

    /**
     * The int fields cannot tell a value that was never set from an explicit 0, because both read
     * back as 0.
     */
    private int ireadtimes;
    private int databankperlevel;
    private int isteachercourse;
    private String sliveroomid;
    /**
     * setVedios keeps the list reference it is given, and getVedios returns that same list, so a
     * change made through either side is seen by both.
     */
    private List<VediosBean> vedios;
    /**
     * Behaves like vedios: one shared list reference, null until set, and accepted as null or
     * empty without complaint.
     */
    private List<RelativecourseBean> relativecourse;
    /**
     * A single nested object, read back exactly as set, including null.
     */
    private TeacherBean teacher;
    /**
     * isself, isattache and consernflag are plain ints, and nothing here limits their range, so
     * whatever int a caller sets comes back unchanged.
     */
    private int isself;
    private int isattache;
    private int consernflag;
    /**
     * A free-form String with no length or format check.
     */
    private String content;

    public int getIreadtimes() {
        return ireadtimes;
    }

    public void setIreadtimes(int ireadtimes) {
        this.ireadtimes = ireadtimes;
    }

    public int getDatabankperlevel() {
        return databankperlevel;
    }

    public void setDatabankperlevel(int databankperlevel) {
        this.databankperlevel = databankperlevel;
    }

    public int getIsteachercourse() {
        return isteachercourse;
    }

    public void setIsteachercourse(int isteachercourse) {
        this.isteachercourse = isteachercourse;
    }

    public String getSliveroomid() {
        return sliveroomid;
    }

    public void setSliveroomid(String sliveroomid) {
        this.sliveroomid = sliveroomid;
    }

    public List<VediosBean> getVedios() {
        return vedios;
    }

    /**
     * No null check or defensive copy is made; a later getVedios() returns exactly the argument
     * passed here.
     */
    public void setVedios(List<VediosBean> vedios) {
        this.vedios = vedios;
    }

    public List<RelativecourseBean> getRelativecourse() {
        return relativecourse;
    }

    /**
     * Same contract as setVedios: the reference is stored as is, and null is accepted.
     */
    public void setRelativecourse(List<RelativecourseBean> relativecourse) {
        this.relativecourse = relativecourse;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    /**
     * Replaces the whole TeacherBean reference; the fields of any previous instance are not merged
     * in.
     */
    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public int getIsself() {
        return isself;
    }

    public void setIsself(int isself) {
        this.isself = isself;
    }

    public int getIsattache() {
        return isattache;
    }

    public void setIsattache(int isattache) {
        this.isattache = isattache;
    }

    public int getConsernflag() {
        return consernflag;
    }

    public void setConsernflag(int consernflag) {
        this.consernflag = consernflag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Because this nested class is static, it can be created with new
     * VideoInfoEntity.TeacherBean() without an outer instance. All seven of its fields are Strings
     * and start as null.
     */
    public static class TeacherBean {

        /**
         * A String, so any text is accepted; nothing here checks its format or uniqueness.
         */
        private String id;
        private String limgPath;
        private String slabel;
        private String smemcode;
        private String snickname;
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

        /**
         * The slabel accessors come last although the field is declared third; method order has no
         * effect on behaviour.
         */
        public String getSlabel() {
            return slabel;
        }

        public void setSlabel(String slabel) {
            this.slabel = slabel;
        }
    }

    /**
     * Has the same seventeen fields with the same types as RelativecourseBean, but it is a
     * distinct class, so an object of one type cannot be placed in the other's list without
     * copying field by field.
     */
    public static class VediosBean {

        private String id;
        /**
         * ireadtimes and databankperlevel reuse outer-class field names but are separate fields,
         * so setting them on a VediosBean leaves the outer values unchanged.
         */
        private int ireadtimes;
        private String sbackimgage;
        private String sliveid;
        /**
         * Separate from the outer class's sliveroomid; nothing here keeps the two in step.
         */
        private String sliveroomid;
        private String spassword;
        private String srecordid;
        private String srecordvideoid;
        private String sreplayurl;
        private String ssubject;
        private String steacherid;
        private String stitle;
        private String stypeid;
        /**
         * databankperlevel, istate and vedionum read 0 when never set, just like the outer class's
         * ints.
         */
        private int databankperlevel;
        private int istate;
        private int vedionum;
        /**
         * Kept as a plain String rather than a date type, so no parsing or validation happens
         * here.
         */
        private String tcreatetime;

        /**
         * id is the only member shared by name with TeacherBean, yet the two are unrelated fields.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIreadtimes() {
            return ireadtimes;
        }

        public void setIreadtimes(int ireadtimes) {
            this.ireadtimes = ireadtimes;
        }

        public String getSbackimgage() {
            return sbackimgage;
        }

        public void setSbackimgage(String sbackimgage) {
            this.sbackimgage = sbackimgage;
        }

        public String getSliveid() {
            return sliveid;
        }

        public void setSliveid(String sliveid) {
            this.sliveid = sliveid;
        }

        public String getSliveroomid() {
            return sliveroomid;
        }

        public void setSliveroomid(String sliveroomid) {
            this.sliveroomid = sliveroomid;
        }

        public String getSpassword() {
            return spassword;
        }

        public void setSpassword(String spassword) {
            this.spassword = spassword;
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

        public String getSreplayurl() {
            return sreplayurl;
        }

        public void setSreplayurl(String sreplayurl) {
            this.sreplayurl = sreplayurl;
        }

        public String getSsubject() {
            return ssubject;
        }

        public void setSsubject(String ssubject) {
            this.ssubject = ssubject;
        }

        public String getSteacherid() {
            return steacherid;
        }

        public void setSteacherid(String steacherid) {
            this.steacherid = steacherid;
        }

        public String getStypeid() {
            return stypeid;
        }

        public void setStypeid(String stypeid) {
            this.stypeid = stypeid;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public int getDatabankperlevel() {
            return databankperlevel;
        }

        public void setDatabankperlevel(int databankperlevel) {
            this.databankperlevel = databankperlevel;
        }

        public int getIstate() {
            return istate;
        }

        public void setIstate(int istate) {
            this.istate = istate;
        }

        public int getVedionum() {
            return vedionum;
        }

        public void setVedionum(int vedionum) {
            this.vedionum = vedionum;
        }

        public String getTcreatetime() {
            return tcreatetime;
        }

        public void setTcreatetime(String tcreatetime) {
            this.tcreatetime = tcreatetime;
        }
    }

    /**
     * Declares the same seventeen fields as VediosBean, in the same order and with matching
     * accessors, so any change to one bean's fields must be repeated here by hand to keep them
     * alike.
     */
    public static class RelativecourseBean {

        private String id;
        /**
         * Like the VediosBean fields of the same names, this shadows no outer field; each object
         * has its own copy.
         */
        private int ireadtimes;
        private String sbackimgage;
        private String sliveid;
        private String sliveroomid;
        private String spassword;
        private String srecordid;
        private String srecordvideoid;
        private String sreplayurl;
        private String ssubject;
        private String steacherid;
        private String stitle;
        /**
         * stypeid's accessors follow steacherid's and come before stitle's, while the field is
         * declared after stitle; this order has no effect on behaviour.
         */
        private String stypeid;
        private int databankperlevel;
        private int istate;
        /**
         * Read back as 0 if the setter is never called.
         */
        private int vedionum;
        private String tcreatetime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIreadtimes() {
            return ireadtimes;
        }

        public void setIreadtimes(int ireadtimes) {
            this.ireadtimes = ireadtimes;
        }

        public String getSbackimgage() {
            return sbackimgage;
        }

        public void setSbackimgage(String sbackimgage) {
            this.sbackimgage = sbackimgage;
        }

        public String getSliveid() {
            return sliveid;
        }

        public void setSliveid(String sliveid) {
            this.sliveid = sliveid;
        }

        public String getSliveroomid() {
            return sliveroomid;
        }

        public void setSliveroomid(String sliveroomid) {
            this.sliveroomid = sliveroomid;
        }

        public String getSpassword() {
            return spassword;
        }

        public void setSpassword(String spassword) {
            this.spassword = spassword;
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

        public String getSreplayurl() {
            return sreplayurl;
        }

        public void setSreplayurl(String sreplayurl) {
            this.sreplayurl = sreplayurl;
        }

        public String getSsubject() {
            return ssubject;
        }

        public void setSsubject(String ssubject) {
            this.ssubject = ssubject;
        }

        public String getSteacherid() {
            return steacherid;
        }

        public void setSteacherid(String steacherid) {
            this.steacherid = steacherid;
        }

        public String getStypeid() {
            return stypeid;
        }

        public void setStypeid(String stypeid) {
            this.stypeid = stypeid;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public int getDatabankperlevel() {
            return databankperlevel;
        }

        public void setDatabankperlevel(int databankperlevel) {
            this.databankperlevel = databankperlevel;
        }

        public int getIstate() {
            return istate;
        }

        public void setIstate(int istate) {
            this.istate = istate;
        }

        public int getVedionum() {
            return vedionum;
        }

        public void setVedionum(int vedionum) {
            this.vedionum = vedionum;
        }

        /**
         * This String is returned exactly as stored, with no formatting applied.
         */
        public String getTcreatetime() {
            return tcreatetime;
        }

        /**
         * Like every setter in this file, it accepts null and performs no trimming or parsing.
         */
        public void setTcreatetime(String tcreatetime) {
            this.tcreatetime = tcreatetime;
        }
    }
}
