/*
 * Read-only bean for score records, filled by deserialisation.
 */
package com.beldalin.model.entity;

import java.util.List;

/**
 * Score records under the key object; the score total comes in the response's totalProperty.
 */
public class ScoreEntity {

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private String sreason;
        /**
         * Being an int, icredits reads 0 when the key is missing.
         */
        private int icredits;
        /**
         * The time is kept as the String the response sends.
         */
        private String tcreditstime;
        private int itype;

        public String getSreason() {
            return sreason;
        }

        public int getIcredits() {
            return icredits;
        }

        public String getTcreditstime() {
            return tcreditstime;
        }

        public int getItype() {
            return itype;
        }
    }
}
