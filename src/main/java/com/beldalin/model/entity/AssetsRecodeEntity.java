/*
 * Wraps a list of monetary records. Each record pairs two double amounts with an int type code, a
 * String timestamp and two text fields. The class only stores values and does no arithmetic or
 * formatting.
 */
package com.beldalin.model.entity;

import java.util.List;

public class AssetsRecodeEntity {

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
         * Stored as a binary double, so decimal amounts may not be exact. For example, adding 0.1
         * and 0.2 gives 0.30000000000000004, which means totals and displayed values need explicit
         * rounding.
         */
        private double famount;
        private int iconsumetype;
        /**
         * This field is also a double, so the same rounding caveat applies to it. When no value
         * has been set it reads 0.0.
         */
        private double navailablemoney;
        private String sconsumeMemo;
        private String tcreateTime;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getFamount() {
            return famount;
        }

        public void setFamount(double famount) {
            this.famount = famount;
        }

        public int getIconsumetype() {
            return iconsumetype;
        }

        public void setIconsumetype(int iconsumetype) {
            this.iconsumetype = iconsumetype;
        }

        public double getNavailablemoney() {
            return navailablemoney;
        }

        public void setNavailablemoney(double navailablemoney) {
            this.navailablemoney = navailablemoney;
        }

        public String getSconsumeMemo() {
            return sconsumeMemo;
        }

        public void setSconsumeMemo(String sconsumeMemo) {
            this.sconsumeMemo = sconsumeMemo;
        }

        public String getTcreateTime() {
            return tcreateTime;
        }

        public void setTcreateTime(String tcreateTime) {
            this.tcreateTime = tcreateTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
