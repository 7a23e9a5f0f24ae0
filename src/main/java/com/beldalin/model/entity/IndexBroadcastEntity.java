/*
 * Wraps a list of ObjectBean entries, each holding nine String fields that are set and read
 * through plain accessors. The outer class stores the list reference exactly as given and never
 * creates one, so getObject returns null until setObject has run. No entry field is parsed,
 * compared or derived from another.
 */
package com.beldalin.model.entity;

import java.util.List;

public class IndexBroadcastEntity {

    /**
     * Kept by reference, so getObject returns the same list instance passed to setObject, and
     * changes to that list stay visible through this object.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Every field is a String, so each value, including the four date fields, starts at null and
     * is stored without parsing or range checks. Checking that tbegindate falls before tenddate,
     * for example, requires parsing both elsewhere.
     */
    public static class ObjectBean {
        private String id;
        private String sadduser;
        private String scontent;
        private String supdateuser;
        private String tadddate;
        private String tbegindate;
        private String tenddate;
        private String tupdatedate;
        /**
         * Declared last but given the first accessors; this ordering changes nothing, since each
         * accessor reaches only its own field.
         */
        private String shref;

        public String getShref() {
            return shref;
        }

        public void setShref(String shref) {
            this.shref = shref;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSadduser() {
            return sadduser;
        }

        public void setSadduser(String sadduser) {
            this.sadduser = sadduser;
        }

        public String getScontent() {
            return scontent;
        }

        public void setScontent(String scontent) {
            this.scontent = scontent;
        }

        public String getSupdateuser() {
            return supdateuser;
        }

        public void setSupdateuser(String supdateuser) {
            this.supdateuser = supdateuser;
        }

        public String getTadddate() {
            return tadddate;
        }

        public void setTadddate(String tadddate) {
            this.tadddate = tadddate;
        }

        public String getTbegindate() {
            return tbegindate;
        }

        public void setTbegindate(String tbegindate) {
            this.tbegindate = tbegindate;
        }

        public String getTenddate() {
            return tenddate;
        }

        public void setTenddate(String tenddate) {
            this.tenddate = tenddate;
        }

        public String getTupdatedate() {
            return tupdatedate;
        }

        public void setTupdatedate(String tupdatedate) {
            this.tupdatedate = tupdatedate;
        }
    }
}
