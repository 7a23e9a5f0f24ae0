package com.beldalin.module.chatroom.common.utils;

/**
 * Regex of the emoji characters that the input filters reject: the emoji and pictograph blocks,
 * flags, dingbats and misc symbols, arrows and keycaps, plus the joiners and variation selector
 * that build emoji sequences. Chinese text, punctuation and the "[名称]" emoticon tags never match.
 */
public class EmojiRegexUtil {

    public static String getFullEmojiRegex() {
        // The \x{...} form names code points above U+FFFF, and Java regex matches such a character
        // whole. For example, U+1F600 (a surrogate pair in a String) is one match of the first
        // range.
        return "[\\x{1F000}-\\x{1FAFF}]"      // 麻将/扑克, 表情, 象形符号, 交通, 国旗字母
                + "|[\\x{2600}-\\x{27BF}]"      // 杂项符号, 装饰符号
                + "|[\\x{2194}-\\x{2199}\\x{21A9}\\x{21AA}\\x{231A}\\x{231B}\\x{2328}\\x{23CF}\\x{23E9}-\\x{23F3}"
                + "\\x{23F8}-\\x{23FA}\\x{25AA}\\x{25AB}\\x{25B6}\\x{25C0}\\x{25FB}-\\x{25FE}\\x{2934}\\x{2935}"
                + "\\x{2B05}-\\x{2B07}\\x{2B1B}\\x{2B1C}\\x{2B50}\\x{2B55}]"    // 箭头, 钟表, 几何形状中的表情
                + "|[\\x{E0020}-\\x{E007F}]"    // 旗帜标签
                + "|[\\x{200D}\\x{20E3}\\x{FE0F}\\x{3030}\\x{303D}\\x{3297}\\x{3299}\\x{2122}\\x{2139}\\x{00A9}\\x{00AE}]";
    }
}
