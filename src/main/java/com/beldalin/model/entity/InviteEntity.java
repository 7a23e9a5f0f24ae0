/*
 * Holds a list of ObjectBean rows in its object field. Each row pairs two sets of identifiers,
 * sregisterid/sregistername and smemcode/snickname, with a count and a time string. Every member
 * is a plain getter or setter with no checks.
 */
package com.beldalin.model.entity;

import java.util.List;

public class InviteEntity {

    /**
     * The list is null until setObject is called, and it is stored and returned by reference.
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
        private String sregisterid;
        private String sregistername;
        private String smemcode;
        private String snickname;
        /**
         * rcount is an int and reads 0 when never set, so a zero cannot be told apart from a
         * missing value.
         */
        private int rcount;
        /**
         * trelatedtime stays a String; nothing here parses it or checks its format, so any date
         * handling is left to the reader.
         */
        private String trelatedtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSregisterid() {
            return sregisterid;
        }

        public void setSregisterid(String sregisterid) {
            this.sregisterid = sregisterid;
        }

        public String getSregistername() {
            return sregistername;
        }

        public void setSregistername(String sregistername) {
            this.sregistername = sregistername;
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

        public int getRcount() {
            return rcount;
        }

        public void setRcount(int rcount) {
            this.rcount = rcount;
        }

        public String getTrelatedtime() {
            return trelatedtime;
        }

        public void setTrelatedtime(String trelatedtime) {
            this.trelatedtime = trelatedtime;
        }
    }
}
