/*
 * Adapts a contact record to the indexablerv library's IndexableEntity interface, using
 * snicknamepy as the value that the index reads through getFieldIndexBy and writes through
 * setFieldIndexBy.
 */
package com.beldalin.model.entity;

import me.yokeyword.indexablerv.IndexableEntity;

public class ContactEntity implements IndexableEntity {

    private String id;
    private String limgPath;
    private String smemcode;
    private String snickname;
    private String snicknamepy;
    private String sremark;

    /**
     * The only constructor. Because one with parameters is declared, Java provides no no-argument
     * constructor, so every instance must be given all six values up front; any of them may be
     * null.
     */
    public ContactEntity(String id, String limgPath, String smemcode,
                         String snickname, String snicknamepy, String sremark) {
        this.id = id;
        this.limgPath = limgPath;
        this.smemcode = smemcode;
        this.snickname = snickname;
        this.snicknamepy = snicknamepy;
        this.sremark = sremark;
    }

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

    public String getSnicknamepy() {
        return snicknamepy;
    }

    public void setSnicknamepy(String snicknamepy) {
        this.snicknamepy = snicknamepy;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }

    /**
     * Returns snicknamepy, so this index value and getSnicknamepy always match.
     */
    @Override
    public String getFieldIndexBy() {
        return snicknamepy;
    }

    /**
     * Writes directly into snicknamepy, so a call here replaces the value that getSnicknamepy
     * returns afterward.
     */
    @Override
    public void setFieldIndexBy(String indexField) {

        this.snicknamepy = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}
