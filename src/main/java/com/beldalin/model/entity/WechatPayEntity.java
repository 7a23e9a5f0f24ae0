/*
 * Write-only bean: it has only setters, so its fields are filled here and read back only by
 * serialisation.
 */
package com.beldalin.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request handed to the pay SDK as JSON; packageX is written under the key package.
 */
public class WechatPayEntity {

    private String appid;
    private String noncestr;
    /**
     * "package" is a Java keyword and cannot be a field name, so SerializedName maps the field to
     * that key.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * Kept as a String, as are all seven fields, and serialised exactly as set.
     */
    private String timestamp;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
