/*
 * Holds a single flat record with no nested beans. It groups three sets of String identity fields,
 * a few timestamps and text fields, and three int values. Accessors pass values through unchanged:
 * references are null until set, ints are 0 until set, and nothing checks that the fields agree
 * with one another.
 */
package com.beldalin.model.entity;

public class AskListEntity {

    private String id;
    private int istate;
    private String sanswermsg;
    private String saskcontent;
    private String saskmancode;
    private String saskmanid;
    private String saskmanname;
    /**
     * Declared as Object, like smemo. Whatever was stored comes back untyped, so a reader must
     * check the runtime type before treating it as a String or as anything else.
     */
    private Object schatroomid;
    private String sdealmancode;
    private String sdealmanid;
    private String sdealmanname;
    private Object smemo;
    private String steachercode;
    private String steacherid;
    private String steachername;
    private String tasktime;
    private String tdealtime;
    /**
     * Like istate and saskmannobgrade, this is a primitive int that defaults to 0. An unset value
     * cannot be told apart from an explicit 0.
     */
    private int saskmanlevel;

    public int getSaskmanlevel() {
        return saskmanlevel;
    }

    public void setSaskmanlevel(int saskmanlevel) {
        this.saskmanlevel = saskmanlevel;
    }

    public int getSaskmannobgrade() {
        return saskmannobgrade;
    }

    public void setSaskmannobgrade(int saskmannobgrade) {
        this.saskmannobgrade = saskmannobgrade;
    }

    /**
     * Declared below its own accessors. Java allows fields anywhere in a class body, so this
     * position has no effect on behaviour or initialisation.
     */
    private int saskmannobgrade;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIstate() {
        return istate;
    }

    public void setIstate(int istate) {
        this.istate = istate;
    }

    public String getSanswermsg() {
        return sanswermsg;
    }

    public void setSanswermsg(String sanswermsg) {
        this.sanswermsg = sanswermsg;
    }

    public String getSaskcontent() {
        return saskcontent;
    }

    public void setSaskcontent(String saskcontent) {
        this.saskcontent = saskcontent;
    }

    public String getSaskmancode() {
        return saskmancode;
    }

    public void setSaskmancode(String saskmancode) {
        this.saskmancode = saskmancode;
    }

    public String getSaskmanid() {
        return saskmanid;
    }

    public void setSaskmanid(String saskmanid) {
        this.saskmanid = saskmanid;
    }

    public String getSaskmanname() {
        return saskmanname;
    }

    public void setSaskmanname(String saskmanname) {
        this.saskmanname = saskmanname;
    }

    public Object getSchatroomid() {
        return schatroomid;
    }

    public void setSchatroomid(Object schatroomid) {
        this.schatroomid = schatroomid;
    }

    public String getSdealmancode() {
        return sdealmancode;
    }

    public void setSdealmancode(String sdealmancode) {
        this.sdealmancode = sdealmancode;
    }

    public String getSdealmanid() {
        return sdealmanid;
    }

    public void setSdealmanid(String sdealmanid) {
        this.sdealmanid = sdealmanid;
    }

    public String getSdealmanname() {
        return sdealmanname;
    }

    public void setSdealmanname(String sdealmanname) {
        this.sdealmanname = sdealmanname;
    }

    public Object getSmemo() {
        return smemo;
    }

    public void setSmemo(Object smemo) {
        this.smemo = smemo;
    }

    public String getSteachercode() {
        return steachercode;
    }

    public void setSteachercode(String steachercode) {
        this.steachercode = steachercode;
    }

    public String getSteacherid() {
        return steacherid;
    }

    public void setSteacherid(String steacherid) {
        this.steacherid = steacherid;
    }

    public String getSteachername() {
        return steachername;
    }

    public void setSteachername(String steachername) {
        this.steachername = steachername;
    }

    public String getTasktime() {
        return tasktime;
    }

    public void setTasktime(String tasktime) {
        this.tasktime = tasktime;
    }

    public String getTdealtime() {
        return tdealtime;
    }

    public void setTdealtime(String tdealtime) {
        this.tdealtime = tdealtime;
    }
}
