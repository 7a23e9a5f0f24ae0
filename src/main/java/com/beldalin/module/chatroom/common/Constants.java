/*
 * Two distinct int codes, 1 and 2, tell emoticon click kinds apart.
 */
package com.beldalin.module.chatroom.common;

public class Constants {
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;
}
