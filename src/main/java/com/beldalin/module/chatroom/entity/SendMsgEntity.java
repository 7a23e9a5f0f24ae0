/*
 * Builds the payload for an outgoing chat message. A caller can fill the room and user flags with
 * openChat and the message fields with one of two sendMsg overloads, or set fields one by one
 * through the accessors. Each bulk method overwrites only the fields it takes and leaves the rest
 * as they were. Reusing one instance therefore carries earlier values such as nobflag, saskcontent
 * and askquestid forward. No argument is validated, so any value, including null, is stored as
 * given.
 */
package com.beldalin.module.chatroom.entity;

import com.beldalin.model.entity.SystemMsgEntity;

import java.util.List;

public class SendMsgEntity {

    /**
     * ibigtype : 1
     * itype : 4
     * ifrefer : 1
     * chatroomcode :  chatroomcode
     * steacherid : steacherid
     * teachercode : teachercode
     * ispeakertype : speaker
     * userlevel : userlevel
     * usercode : usercode
     * userid : userid
     * susericon : susericon
     * nickname : nickname
     * chatcontent : chatcontent
     * refermsg : [{"msgsender":"msgsender","msgcontent":"msgcontent"}]
     */

    private String askquestid;
    private String ibigtype;
    private String itype;
    private String ifrefer;
    private String chatroomcode;
    private String steacherid;
    private String teachercode;
    private String ispeakertype;
    private String userlevel;
    private String usercode;
    private String userid;
    private String susericon;
    private String nickname;
    private String chatcontent;
    private String msgtime;
    private String nobgrade;
    /**
     * Initialized to "3" on construction. Neither openChat nor sendMsg touches it, and this class
     * has no getter or setter for it.
     */
    private String msgfrom = "3";
    private String userflag;
    private String nobflag;
    private String saskcontent;
    /**
     * A primitive int, so it reads as 0 unless the longer sendMsg overload or setMsgcontenttype
     * sets it. The shorter overload leaves any earlier value in place.
     */
    private int msgcontenttype;
    /**
     * Typed as SystemMsgEntity from another package, unlike EverybodyHisEntity, which declares its
     * own SysmsgContent class. A null value is stored as given.
     */
    private SystemMsgEntity sysmsgcontent;
    private List<RefermsgBean> refermsg;
    /**
     * Sets the six fields that identify the room and the user flags. It leaves message content,
     * sender details and refermsg untouched, so it can run before or after sendMsg on the same
     * object without clearing them.
     */
    public void  openChat(String ibigtype,String itype,String teachercode,String chatroomcode,String userflag,
                          String nobflag){
        this.ibigtype=ibigtype;
        this.itype=itype;
        this.teachercode=teachercode;
        this.chatroomcode=chatroomcode;
        this.userflag=userflag;
        this.nobflag=nobflag;
    }
    /**
     * Copies seventeen arguments into fields. It does not set nobflag, saskcontent, askquestid,
     * msgcontenttype or sysmsgcontent, so those keep whatever openChat or a setter stored earlier.
     * The refermsg list is stored by reference, so later changes to the caller's list show up in
     * this entity.
     */
    public void sendMsg(String ibigtype,String itype,String ifrefer,String chatroomcode,String steacherid,
                        String teachercode,String ispeakertype,String userlevel,String usercode,String userid,String susericon,
                        String nickname,String chatcontent,String msgtime,List<RefermsgBean> refermsg,String nobgrade, String userflag){
        this.ibigtype=ibigtype;
        this.itype=itype;
        this.ifrefer=ifrefer;
        this.chatroomcode=chatroomcode;
        this.steacherid=steacherid;
        this.teachercode=teachercode;
        this.ispeakertype=ispeakertype;
        this.userlevel=userlevel;
        this.usercode=usercode;
        this.userid=userid;
        this.susericon=susericon;
        this.nickname=nickname;
        this.chatcontent=chatcontent;
        this.msgtime=msgtime;
        this.refermsg=refermsg;
        this.nobgrade=nobgrade;
        this.userflag=userflag;
    }
    /**
     * Makes the same seventeen assignments as the shorter overload, plus msgcontenttype and
     * sysmsgcontent. Both overloads leave nobflag, saskcontent and askquestid to be set
     * separately.
     */
    public void sendMsg(String ibigtype,String itype,String ifrefer,String chatroomcode,String steacherid,
                        String teachercode,String ispeakertype,String userlevel,String usercode,String userid,String susericon,
                        String nickname,String chatcontent,String msgtime,List<RefermsgBean> refermsg,String nobgrade,
                        String userflag,int msgcontenttype,SystemMsgEntity sysmsgcontent){
        this.ibigtype=ibigtype;
        this.itype=itype;
        this.ifrefer=ifrefer;
        this.chatroomcode=chatroomcode;
        this.steacherid=steacherid;
        this.teachercode=teachercode;
        this.ispeakertype=ispeakertype;
        this.userlevel=userlevel;
        this.usercode=usercode;
        this.userid=userid;
        this.susericon=susericon;
        this.nickname=nickname;
        this.chatcontent=chatcontent;
        this.msgtime=msgtime;
        this.refermsg=refermsg;
        this.nobgrade=nobgrade;
        this.userflag=userflag;
        this.sysmsgcontent=sysmsgcontent;
        this.msgcontenttype=msgcontenttype;
    }
    public int getMsgcontenttype() {
        return msgcontenttype;
    }

    public void setMsgcontenttype(int msgcontenttype) {
        this.msgcontenttype = msgcontenttype;
    }

    public SystemMsgEntity getSysmsgcontent() {
        return sysmsgcontent;
    }

    public void setSysmsgcontent(SystemMsgEntity sysmsgcontent) {
        this.sysmsgcontent = sysmsgcontent;
    }
    public String getNobflag() {
        return nobflag;
    }

    public void setNobflag(String nobflag) {
        this.nobflag = nobflag;
    }
    public String getIbigtype() {
        return ibigtype;
    }

    public void setIbigtype(String ibigtype) {
        this.ibigtype = ibigtype;
    }

    /**
     * This accessor pair is named getNitype and setNitype, but both work on the itype field. Code
     * that reads or writes itype must use these names.
     */
    public String getNitype() {
        return itype;
    }

    public void setNitype(String nitype) {
        this.itype = nitype;
    }

    public String getIfrefer() {
        return ifrefer;
    }

    public void setIfrefer(String ifrefer) {
        this.ifrefer = ifrefer;
    }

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

    public String getTeachercode() {
        return teachercode;
    }

    public void setTeachercode(String teachercode) {
        this.teachercode = teachercode;
    }

    public String getIspeakertype() {
        return ispeakertype;
    }

    public void setIspeakertype(String ispeakertype) {
        this.ispeakertype = ispeakertype;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSusericon() {
        return susericon;
    }

    public void setSusericon(String susericon) {
        this.susericon = susericon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getChatcontent() {
        return chatcontent;
    }

    public void setChatcontent(String chatcontent) {
        this.chatcontent = chatcontent;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(String msgtime) {
        this.msgtime = msgtime;
    }

    public String getNobgrade() {
        return nobgrade;
    }

    public void setNobgrade(String nobgrade) {
        this.nobgrade = nobgrade;
    }

    public String getSaskcontent() {
        return saskcontent;
    }

    public void setSaskcontent(String saskcontent) {
        this.saskcontent = saskcontent;
    }

    public String getAskquestid() {
        return askquestid;
    }

    public void setAskquestid(String askquestid) {
        this.askquestid = askquestid;
    }
    public String getUserflag() {
        return userflag;
    }

    public void setUserflag(String userflag) {
        this.userflag = userflag;
    }



    /**
     * Returns the stored list itself, not a copy, so edits made through it change this entity's
     * payload.
     */
    public List<RefermsgBean> getRefermsg() {
        return refermsg;
    }

    public void setRefermsg(List<RefermsgBean> refermsg) {
        this.refermsg = refermsg;
    }





}
