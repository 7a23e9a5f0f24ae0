/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package com.sj.emoji;

/** One emoji: its icon resource and the emoji text it stands for. */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
