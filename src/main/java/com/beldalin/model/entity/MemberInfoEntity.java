/*
 * Holds one member's profile and balances as mutable fields with getters and setters. getSlabel
 * and getSlocalplace differ from the rest: they use Android TextUtils.isEmpty to turn a null or
 * empty stored value into "", so those two never return null. Every other String getter returns
 * the stored value unchanged, null included.
 */
package com.beldalin.model.entity;

import android.text.TextUtils;

public class MemberInfoEntity {

    /**
     * dbirthday is kept as a String, and this class does no date parsing or validation on it.
     */
    private String dbirthday;//生日
    private int icredits;//积分
    private int imembergrade;//用户等级
    private int imemtype;//用户类型
    private int isex;//性别
    private String limgPath;//用户头像
    private String semail;//e-mail
    private String slabel;//标签
    private String slocalplace;//省市
    private String smemcode;//有余号
    private String smobilePhone;//手机号
    private String snickname;//昵称
    private String sremark;//备注
    private String swechatid;//微信号
    /**
     * Both balances are double, so sums and comparisons on them are subject to binary
     * floating-point rounding; for example, 0.1 + 0.2 yields 0.30000000000000004, not 0.3.
     */
    private double navailablemoney;//有余币
    private double nsummoney;//有余豆
    /**
     * The explicit 0 equals the int default, so an unset count and a real zero cannot be told
     * apart.
     */
    private int iattcount = 0;
    private String promoteurl;//推广链接
    private String usertoken;//用户标识
    private String id;//用户id

    public String getDbirthday() {
        return dbirthday;
    }

    public void setDbirthday(String dbirthday) {
        this.dbirthday = dbirthday;
    }

    public int getIcredits() {
        return icredits;
    }

    public void setIcredits(int icredits) {
        this.icredits = icredits;
    }

    public int getImembergrade() {
        return imembergrade;
    }

    public void setImembergrade(int imembergrade) {
        this.imembergrade = imembergrade;
    }

    public int getImemtype() {
        return imemtype;
    }

    public void setImemtype(int imemtype) {
        this.imemtype = imemtype;
    }

    public int getIsex() {
        return isex;
    }

    public void setIsex(int isex) {
        this.isex = isex;
    }

    public String getLimgPath() {
        return limgPath;
    }

    public void setLimgPath(String limgPath) {
        this.limgPath = limgPath;
    }

    public String getSemail() {
        return semail;
    }

    public void setSemail(String semail) {
        this.semail = semail;
    }

    public String getSlabel() {
        // Returns "" when slabel is null or empty and returns any other value unchanged; "abc"
        // comes back as "abc". The field itself is not modified, so it can still hold null.
        return TextUtils.isEmpty(slabel) ? "" : slabel;
    }

    public void setSlabel(String slabel) {
        this.slabel = slabel;
    }

    public String getSlocalplace() {
        // Applies the same null-or-empty-to-"" rule as getSlabel to slocalplace, leaving the field
        // itself unchanged.
        return TextUtils.isEmpty(slocalplace) ? "" : slocalplace;
    }

    public void setSlocalplace(String slocalplace) {
        this.slocalplace = slocalplace;
    }

    public String getSmemcode() {
        return smemcode;
    }

    public void setSmemcode(String smemcode) {
        this.smemcode = smemcode;
    }

    public String getSmobilePhone() {
        return smobilePhone;
    }

    public void setSmobilePhone(String smobilePhone) {
        this.smobilePhone = smobilePhone;
    }

    public String getSnickname() {
        return snickname;
    }

    public void setSnickname(String snickname) {
        this.snickname = snickname;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    public String getSwechatid() {
        return swechatid;
    }

    public void setSwechatid(String swechatid) {
        this.swechatid = swechatid;
    }

    public double getNavailablemoney() {
        return navailablemoney;
    }

    public void setNavailablemoney(double navailablemoney) {
        this.navailablemoney = navailablemoney;
    }

    public double getNsummoney() {
        return nsummoney;
    }

    public void setNsummoney(double nsummoney) {
        this.nsummoney = nsummoney;
    }

    public int getIattcount() {
        return iattcount;
    }

    public void setIattcount(int iattcount) {
        this.iattcount = iattcount;
    }

    public String getPromoteurl() {
        return promoteurl;
    }

    public void setPromoteurl(String promoteurl) {
        this.promoteurl = promoteurl;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
