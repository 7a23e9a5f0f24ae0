/*
 * Holds the same five header fields as LzyResponse but no payload, and can copy them into a new
 * LzyResponse.
 */
package com.beldalin.model.entity;

import java.io.Serializable;

/**
 * 返回的响应数据格式如下，用于简单的响应结果
 * { success: 是否成功(boolean),
 * msg：错误描述信息 (String),
 * errorCode: 错误信息代码(int),
 * totalProperty：返回数据集合的总数(int),
 * extraAttr: 附加属性(String)
 * }
 */
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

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
     * 将SimpleResponse转换成LzyResponse
     */
    public LzyResponse toLzyResponse() {
        // The raw LzyResponse type is used, so the copy's data field stays at its default of null
        // and no type argument is checked.
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.extraAttr = extraAttr;
        lzyResponse.errorCode = errorCode;
        lzyResponse.msg = msg;
        lzyResponse.totalProperty = totalProperty;
        lzyResponse.success = success;
        return lzyResponse;
    }

}
