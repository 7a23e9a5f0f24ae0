/*
 * Generic response envelope. Its public fields carry a success flag, an error code, a message, a
 * total count, an extra attribute, and a payload of type T in data.
 */
package com.beldalin.model.entity;

import java.io.Serializable;

/**
 * 响应结果父类
 */
public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 返回是否成功
     */
    public boolean success;
    /**
     * 错误信息代码
     */
    public int errorCode;
    /**
     * 错误描述信息msg
     */
    public String msg;
    /**
     * 数据集合总数
     */
    public int totalProperty;
    /**
     * 附加属性
     */
    public String extraAttr;
    /**
     * 实际数据
     */
    public T data;

}
