/*
 * Flat mutable record for one teacher profile: identity fields, grade and type ints, label and
 * remark text, a count, a swxpublicid string and a consernflag string. All members are plain
 * getters and setters with no checks.
 */
package com.beldalin.model.entity;

public class TeacherIndexEntity {

    private String id;
    private String smemcode;
    private String snickname;
    private String limgPath;
    private int imembergrade;
    private int imemtype;
    /**
     * slabel is returned as stored, null included, unlike MemberInfoEntity.getSlabel, which turns
     * null into "", so callers must handle null here.
     */
    private String slabel;
    private String sremark;
    /**
     * The explicit 0 equals the int default, so an unset count and a real zero look the same.
     */
    private int iattcount = 0;
    private String swxpublicid;
    /**
     * consernflag is a String, so tests on it must compare string values; its name differs from
     * concernflag in IndexRecommendTeacherEntity.ObjectBean, so code reading both must call
     * different getters.
     */
    private String consernflag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLimgPath() {
        return limgPath;
    }

    public void setLimgPath(String limgPath) {
        this.limgPath = limgPath;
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

    public String getSlabel() {
        return slabel;
    }

    public void setSlabel(String slabel) {
        this.slabel = slabel;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    public int getIattcount() {
        return iattcount;
    }

    public void setIattcount(int iattcount) {
        this.iattcount = iattcount;
    }

    public String getSwxpublicid() {
        return swxpublicid;
    }

    public void setSwxpublicid(String swxpublicid) {
        this.swxpublicid = swxpublicid;
    }

    public String getConsernflag() {
        return consernflag;
    }

    public void setConsernflag(String consernflag) {
        this.consernflag = consernflag;
    }
}
