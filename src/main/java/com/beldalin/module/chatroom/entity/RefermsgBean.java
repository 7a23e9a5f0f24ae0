/*
 * Holds one referenced message with a time, a sender and content. Each getter turns a null or
 * empty stored value into "", so the lists of these kept by EverybodyHisEntity.ObjectBean and
 * SendMsgEntity can be rendered without null checks.
 */
package com.beldalin.module.chatroom.entity;

import android.text.TextUtils;

public  class RefermsgBean {

    private String usertime;

    private String msgsender;
    private String msgcontent;

    public String getUsertime() {
        return TextUtils.isEmpty(usertime)?"":usertime;
    }

    public void setUsertime(String usertime) {
        this.usertime = usertime;
    }

    public String getMsgsender() {
        return  TextUtils.isEmpty(msgsender)?"":msgsender;
    }

    public void setMsgsender(String msgsender) {
        this.msgsender = msgsender;
    }

    public String getMsgcontent() {
        return  TextUtils.isEmpty(msgcontent)?"":msgcontent;
    }

    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }
}
