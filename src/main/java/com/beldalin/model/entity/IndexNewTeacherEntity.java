/*
 * Mutable holder for one teacher record. Each field is private and reached only through its
 * matching getter and setter, with no validation, defaults or copying, so a field stays null until
 * it is set.
 */
package com.beldalin.model.entity;

import java.util.List;

public class IndexNewTeacherEntity {

    private String id;
    private String limgPath;
    private String snickname;
    private String smemcode;
    private String sremark;
    /**
     * slabel is a single string and labels is a list, and this class keeps them apart and never
     * derives one from the other, so a caller that updates one must update the other itself.
     */
    private String slabel;
    /**
     * setLabels stores the caller's list reference as is, so later changes to that list show
     * through getLabels.
     */
    private List<String> labels;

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

    public String getSnickname() {
        return snickname;
    }

    public void setSnickname(String snickname) {
        this.snickname = snickname;
    }

    public String getSmemcode() {
        return smemcode;
    }

    public void setSmemcode(String smemcode) {
        this.smemcode = smemcode;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    public String getSlabel() {
        return slabel;
    }

    public void setSlabel(String slabel) {
        this.slabel = slabel;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
