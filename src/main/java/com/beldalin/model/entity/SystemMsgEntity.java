/*
 * Represents a system message whose kind is a string code in sysmsgtype. Each of the three static
 * factories builds a fresh instance, sets the code, and fills exactly one payload field, leaving
 * the other two null.
 */
package com.beldalin.model.entity;

/**
 * 各种系统消息实体类(点赞、送礼、贵族上线)
 */
public class SystemMsgEntity {

    private String sysmsgtype;//消息类型
    private String votenum;//点赞数
    private String giftnum;
    private String nobilityname;//贵族上线data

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

    public String getGiftnum() {
        return giftnum;
    }

    public void setGiftnum(String giftnum) {
        this.giftnum = giftnum;
    }

    public String getNobilityname() {
        return nobilityname;
    }

    public void setNobilityname(String nobilityname) {
        this.nobilityname = nobilityname;
    }

    /**
     * 生成点赞消息
     *
     * @param count 点赞数
     */
    public static SystemMsgEntity genPraiseMsg(String count) {
        SystemMsgEntity msgEntity = new SystemMsgEntity();
        // Readers must switch on sysmsgtype to know which payload field holds the value;
        // genPraiseMsg("5") gives sysmsgtype "1" and votenum "5", with giftnum and nobilityname
        // null.
        msgEntity.setSysmsgtype("1");
        msgEntity.setVotenum(count);
        return msgEntity;
    }

    /**
     * 生成送礼消息
     *
     * @param name 礼物名
     */
    public static SystemMsgEntity genGiftMsg(String name) {
        SystemMsgEntity msgEntity = new SystemMsgEntity();
        // Type "2" stores the argument in giftnum.
        msgEntity.setSysmsgtype("2");
        msgEntity.setGiftnum(name);
        return msgEntity;
    }

    /**
     * 生成上线消息
     *
     * @param name 贵族名
     */
    public static SystemMsgEntity genNobMsg(String name) {
        SystemMsgEntity msgEntity = new SystemMsgEntity();
        // Type "3" stores the argument in nobilityname.
        msgEntity.setSysmsgtype("3");
        msgEntity.setNobilityname(name);
        return msgEntity;
    }

}
