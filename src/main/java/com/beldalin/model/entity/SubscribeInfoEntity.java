/*
 * Flat record of an id and two int amounts, iamount and nprice. Being int, both read 0 when unset
 * and cannot hold fractional values.
 */
package com.beldalin.model.entity;

/**
 * 账户详情实体类
 */
public class SubscribeInfoEntity {

    private int iamount;//充值数量
    private String id;
    private int nprice;//充值费用

    public int getIamount() {
        return iamount;
    }

    public void setIamount(int iamount) {
        this.iamount = iamount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNprice() {
        return nprice;
    }

    public void setNprice(int nprice) {
        this.nprice = nprice;
    }
}
