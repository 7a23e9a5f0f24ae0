/*
 * Holds a list of ObjectBean rows in object. Each row links two parties, one described by sfansid,
 * sfanscode and sfansname and the other by steacherid, steachercode and steachername, together
 * with a grade, naming and icon fields, an image path and several time strings. Every member is a
 * direct getter or setter with no checks or conversions, so a row carries exactly what was
 * assigned.
 */
package com.beldalin.model.entity;

import java.util.List;

/**
 * 我的贵族列表实体类
 */
public class SubscribeNobilityEntity {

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
        private String id;
        /**
         * igrade reads 0 when never set, and this class defines no grade values.
         */
        private int igrade;
        private String sfanscode;
        private String sfansid;
        private String sfansname;
        /**
         * snobicon, snobilityname and snobname are three separate Strings, none derived from
         * another, so each must be set on its own.
         */
        private String snobicon;
        private String snobilityname;
        private String snobname;
        private String steachercode;
        private String steacherid;
        private String steachername;
        /**
         * trelatedtime and trelatedfinishtime are unparsed Strings; nothing here checks that the
         * finish comes after the start.
         */
        private String trelatedfinishtime;
        private String trelatedtime;
        /**
         * Here the image path field is imgpath, unlike limgPath in the other entities, so code
         * reading image paths across these classes must call getImgpath for this one.
         */
        private String imgpath;
        /**
         * shortStartTime and shortEndTime are kept apart from trelatedtime and trelatedfinishtime,
         * and this class never fills one pair from the other.
         */
        private String shortStartTime;//开始时间
        private String shortEndTime;//结束时间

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

        public String getSfanscode() {
            return sfanscode;
        }

        public void setSfanscode(String sfanscode) {
            this.sfanscode = sfanscode;
        }

        public String getSfansid() {
            return sfansid;
        }

        public void setSfansid(String sfansid) {
            this.sfansid = sfansid;
        }

        public String getSfansname() {
            return sfansname;
        }

        public void setSfansname(String sfansname) {
            this.sfansname = sfansname;
        }

        public String getSnobicon() {
            return snobicon;
        }

        public void setSnobicon(String snobicon) {
            this.snobicon = snobicon;
        }

        public String getSnobilityname() {
            return snobilityname;
        }

        public void setSnobilityname(String snobilityname) {
            this.snobilityname = snobilityname;
        }

        public String getSnobname() {
            return snobname;
        }

        public void setSnobname(String snobname) {
            this.snobname = snobname;
        }

        public String getSteachercode() {
            return steachercode;
        }

        public void setSteachercode(String steachercode) {
            this.steachercode = steachercode;
        }

        public String getSteacherid() {
            return steacherid;
        }

        public void setSteacherid(String steacherid) {
            this.steacherid = steacherid;
        }

        public String getSteachername() {
            return steachername;
        }

        public void setSteachername(String steachername) {
            this.steachername = steachername;
        }

        public String getTrelatedfinishtime() {
            return trelatedfinishtime;
        }

        public void setTrelatedfinishtime(String trelatedfinishtime) {
            this.trelatedfinishtime = trelatedfinishtime;
        }

        public String getTrelatedtime() {
            return trelatedtime;
        }

        public void setTrelatedtime(String trelatedtime) {
            this.trelatedtime = trelatedtime;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getShortStartTime() {
            return shortStartTime;
        }

        public void setShortStartTime(String shortStartTime) {
            this.shortStartTime = shortStartTime;
        }

        public String getShortEndTime() {
            return shortEndTime;
        }

        public void setShortEndTime(String shortEndTime) {
            this.shortEndTime = shortEndTime;
        }
    }
}
