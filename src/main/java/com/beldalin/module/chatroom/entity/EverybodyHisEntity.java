/*
 * Holds a list of chat-room message records, each an ObjectBean of mostly String fields with
 * matching getters and setters, plus optional nested data: a SysmsgContent object and a list of
 * RefermsgBean entries. The outer class only wraps the list, and getObject returns whatever was
 * last set, so it is null until setObject runs. Four ObjectBean getters replace a null or empty
 * value with a default. The other getters return the stored value as is, so callers must still
 * null-check those. No method depends on another being called first.
 */
package com.beldalin.module.chatroom.entity;

import android.text.TextUtils;

import java.util.List;

public class EverybodyHisEntity {

    /**
     * Null until setObject is called, because nothing here creates an empty list, so callers
     * iterating it should check for null first.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }


    /**
     * One record. Every text field is a String, including ones that hold counts or times such as
     * ilikenum and msgtime. Numeric use therefore needs parsing by the caller, and a missing value
     * stays null rather than becoming zero.
     */
    public static class ObjectBean {
        /**
         * A primitive, so it is false unless set. Its accessor pair is named isQuality and
         * setQuality, not getIsQuality.
         */
        private boolean isQuality;

        private String id;
        private String teachercode;
        private String chatroomcode;
        private String ibigtype;
        private String itype;
        private String usercode;
        private String ifrefer;
        private String steacherid;
        private String nickname;
        private String chatcontent;
        private String susericon;
        private String msgtime;
        private String ispeakertype;
        private String ilikenum;
        private String userlevel;
        private String userid;
        private String ifloor;
        private String smsgcontent;
        private String fontSize;
        private String fontcolor;

        public String getTsendtime() {
            return tsendtime;
        }

        public void setTsendtime(String tsendtime) {
            this.tsendtime = tsendtime;
        }

        private String tsendtime;

        public String getSmsgcontent() {
            return smsgcontent;
        }

        public void setSmsgcontent(String smsgcontent) {
            this.smsgcontent = smsgcontent;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public String getFontcolor() {
            return fontcolor;
        }

        public void setFontcolor(String fontcolor) {
            this.fontcolor = fontcolor;
        }

        public boolean isQuality() {
            return isQuality;
        }

        public void setQuality(boolean quality) {
            isQuality = quality;
        }

        /**
         * Returns the nested SysmsgContent object, or null when none was set. Unlike the
         * defaulting String getters below, nothing substitutes an empty object here.
         */
        public SysmsgContent getSysmsgcontent() {
            return sysmsgcontent;
        }

        public void setSysmsgcontent(SysmsgContent sysmsgcontent) {
            this.sysmsgcontent = sysmsgcontent;
        }

        private SysmsgContent sysmsgcontent;
        private String msgcontenttype;
        private String nobflag;

        public String getMsgcontenttype() {
            return msgcontenttype;
        }

        public void setMsgcontenttype(String msgcontenttype) {
            this.msgcontenttype = msgcontenttype;
        }

        public String getNobflag() {
            return nobflag;
        }

        public void setNobflag(String nobflag) {
            this.nobflag = nobflag;
        }

        private String saskcontent;

        public String getSaskcontent() {
            return saskcontent;
        }

        public void setSaskcontent(String saskcontent) {
            this.saskcontent = saskcontent;
        }

        public String getSanswermsg() {
            return sanswermsg;
        }

        public void setSanswermsg(String sanswermsg) {
            this.sanswermsg = sanswermsg;
        }

        private String sanswermsg;

        private String nobgrade;
        private List<RefermsgBean> refermsg;

        public String getChatroomcode() {
            return chatroomcode;
        }

        public void setChatroomcode(String chatroomcode) {
            this.chatroomcode = chatroomcode;
        }

        public String getSteacherid() {
            return steacherid;
        }

        public void setSteacherid(String steacherid) {
            this.steacherid = steacherid;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either comes back
         * as "", while a value such as "3" is returned unchanged. Callers can compare or
         * concatenate the result without a null check.
         */
        public String getNobgrade() {
            return TextUtils.isEmpty(nobgrade)?"":nobgrade;
        }

        public void setNobgrade(String nobgrade) {
            this.nobgrade = nobgrade;
        }

        public String getMsgtime() {
            return msgtime;
        }

        public void setMsgtime(String msgtime) {
            this.msgtime = msgtime;
        }

        /**
         * Unlike the other defaulting getters here, a null or empty ispeakertype falls back to "1"
         * rather than "". A record with no speaker type is therefore treated like one whose type
         * is "1", and any other stored string, including "0", is returned as is.
         */
        public String getIspeakertype() {
            return TextUtils.isEmpty(ispeakertype)?"1":ispeakertype;
        }

        public void setIspeakertype(String ispeakertype) {
            this.ispeakertype = ispeakertype;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }


        /**
         * Returns "" for null or empty, so a check such as "1".equals(getIfrefer()) is false for a
         * record that never had ifrefer set.
         */
        public String getIfrefer() {
            return TextUtils.isEmpty(ifrefer)?"":ifrefer;
        }

        public void setIfrefer(String ifrefer) {
            this.ifrefer = ifrefer;
        }

        public String getSusericon() {
            return susericon;
        }

        public void setSusericon(String susericon) {
            this.susericon = susericon;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        /**
         * Null or empty content becomes "", so text views and string operations on the result
         * never receive null from this getter.
         */
        public String getChatcontent() {
            return TextUtils.isEmpty(chatcontent)?"":chatcontent;
        }

        public void setChatcontent(String chatcontent) {
            this.chatcontent = chatcontent;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIlikenum() {
            return ilikenum;
        }

        public void setIlikenum(String ilikenum) {
            this.ilikenum = ilikenum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeachercode() {
            return teachercode;
        }

        public void setTeachercode(String teachercode) {
            this.teachercode = teachercode;
        }

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public String getIbigtype() {
            return ibigtype;
        }

        public void setIbigtype(String ibigtype) {
            this.ibigtype = ibigtype;
        }

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public String getIfloor() {
            return ifloor;
        }

        public void setIfloor(String ifloor) {
            this.ifloor = ifloor;
        }

        /**
         * Returns the stored list itself, possibly null. The RefermsgBean entries inside it turn
         * their own empty fields into "".
         */
        public List<RefermsgBean> getRefermsg() {
            return refermsg;
        }

        public void setRefermsg(List<RefermsgBean> refermsg) {
            this.refermsg = refermsg;
        }


    }

    /**
     * sysmsgtype : 礼物类型 0 礼物 1投票 2贵族 不赋值为 -1
     * votenum : 0
     * gifttype : 2
     * 贵族名称
     * nobilityname
     */

    public static class SysmsgContent {
        /**
         * All four values are kept as Strings, so a type code must be compared as text, for
         * example "2".equals(getSysmsgtype()), and votenum needs parsing before arithmetic. None
         * of these getters supply defaults.
         */
        private String sysmsgtype;
        private String votenum;
        private String gifttype;
        private String nobilityname;

        public String getSysmsgtype() {
            return sysmsgtype;
        }

        public void setSysmsgtype(String sysmsgtype) {
            this.sysmsgtype = sysmsgtype;
        }

        public String getVotenum() {
            return votenum;
        }

        public void setVotenum(String votenum) {
            this.votenum = votenum;
        }

        public String getGifttype() {
            return gifttype;
        }

        public void setGifttype(String gifttype) {
            this.gifttype = gifttype;
        }

        public String getNobilityname() {
            return nobilityname;
        }

        public void setNobilityname(String nobilityname) {
            this.nobilityname = nobilityname;
        }
    }

    /**
     * Two nullable Strings with plain accessors and no defaults. ObjectBean stores its smsgcontent
     * field as a String rather than as this type.
     */
    public static class Smsgcontent {

        /**
         *  "smsgcontent": {
         *      "askcontent":"提问内容",
         *       "anscontent":"回答内容"
         *    }
         */
        private String askcontent;
        private String anscontent;


        public String getAskcontent() {
            return askcontent;
        }

        public void setAskcontent(String askcontent) {
            this.askcontent = askcontent;
        }

        public String getAnscontent() {
            return anscontent;
        }

        public void setAnscontent(String anscontent) {
            this.anscontent = anscontent;
        }

    }
}
