/*
 * Read-only bean filled from the honour-list response, with getters only.
 */
package com.beldalin.model.entity;

import java.util.List;

/**
 * Monthly honour list of teachers under the key object, best first.
 */
public class MonthHonorEntity {

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private String imgpath;
        private String snickname;
        private String smemcode;
        /**
         * teacherId is a separate field from smemcode.
         */
        private String teacherId;
        /**
         * The amount is kept as a String, so any sorting or arithmetic needs parsing first.
         */
        private String amount;

        public String getImgpath() {
            return imgpath;
        }

        public String getSnickname() {
            return snickname;
        }

        public String getSmemcode() {
            return smemcode;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getAmount() {
            return amount;
        }
    }
}
