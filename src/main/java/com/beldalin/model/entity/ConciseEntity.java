/*
 * Holds one record made of an id, an image path, a member code and a nickname, plus a list of
 * VedioRecordsBean items, all set and read through plain getters and setters. The list field keeps
 * whatever reference was set and is null until then. Each list item is its own bean whose int
 * fields start at 0 and whose String fields start at null.
 */
package com.beldalin.model.entity;

import java.util.List;

public class ConciseEntity {
    private String id;
    private String limgPath;
    private String smemcode;
    private String snickname;
    /**
     * Stored by reference with no copy, so edits to the list after setVedioRecords are seen
     * through getVedioRecords.
     */
    private List<VedioRecordsBean> vedioRecords;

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

    public List<VedioRecordsBean> getVedioRecords() {
        return vedioRecords;
    }

    public void setVedioRecords(List<VedioRecordsBean> vedioRecords) {
        this.vedioRecords = vedioRecords;
    }

    /**
     * Static nested bean, so items can be built on their own and added to the list independently.
     */
    public static class VedioRecordsBean {
        private String id;
        private String stitle;
        private String simagepath;
        private String tcreatetime;
        private int istate;
        /**
         * num is an int while plays is a String, so adding or comparing plays numerically requires
         * parsing it first.
         */
        private int num;
        private String plays;
        private int iperlevel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public String getSimagepath() {
            return simagepath;
        }

        public void setSimagepath(String simagepath) {
            this.simagepath = simagepath;
        }

        public String getTcreatetime() {
            return tcreatetime;
        }

        public void setTcreatetime(String tcreatetime) {
            this.tcreatetime = tcreatetime;
        }

        public int getIstate() {
            return istate;
        }

        public void setIstate(int istate) {
            this.istate = istate;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPlays() {
            return plays;
        }

        public void setPlays(String plays) {
            this.plays = plays;
        }

        public int getIperlevel() {
            return iperlevel;
        }

        public void setIperlevel(int iperlevel) {
            this.iperlevel = iperlevel;
        }
    }
}
