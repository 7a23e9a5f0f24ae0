package com.beldalin.module.chatroom.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.module.chatroom.common.Constants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 聊天室表情: the emoticon sets of the keyboard and the "[名称]" tags they send. Ordinary emoticons
 * are inserted into the text and drawn as small images in the input and in messages; nobility
 * emoticons are big images sent alone as their tag. Images live under assets/emoticon and
 * assets/nobemoticon.
 */
public class SimpleCommonUtils {
    /** Tag text → asset path, in tool bar / grid order. */
    static final Map<String, String> EMOTICONS = new LinkedHashMap<>();
    /**
     * Nobility tag → asset path. LinkedHashMap keeps the insertion order, which is the grid order.
     */
    static final Map<String, String> NOB_EMOTICONS = new LinkedHashMap<>();
    /**
     * Only tags made of CJK ideographs U+4E00–U+9FA5 match. "[abc]", "[]" or a tag with a digit is
     * never drawn as an image.
     */
    static final Pattern TAG = Pattern.compile("\\[[\\u4e00-\\u9fa5]+\\]");
    /**
     * Decoded bitmaps by asset path. Entries are never removed, so each image is decoded at most
     * once per process.
     */
    private static final Map<String, Bitmap> bitmapCache = new HashMap<>();

    static {
        // Pairs of tag text and file base name, so the length must stay even or names[i + 1] runs
        // past the end.
        String[] names = {"微笑", "weixiao", "大笑", "daxiao", "害羞", "haixiu", "流泪", "liulei",
                "生气", "shengqi", "惊讶", "jingya", "鼓掌", "guzhang", "点赞", "dianzan",
                "握手", "woshou", "玫瑰", "meigui", "爱心", "aixin", "再见", "zaijian"};
        for (int i = 0; i < names.length; i += 2) {
            // For example, "微笑" and "weixiao" give the key "[微笑]" and the value
            // "emoticon/weixiao.png".
            EMOTICONS.put("[" + names[i] + "]", "emoticon/" + names[i + 1] + ".png");
        }
        String[] nobNames = {"鲜花", "xianhua", "韩国红花鲜花表情", "hanguohonghua", "加油", "jiayou",
                "发财", "facai", "大吉大利", "dajidali", "威武", "weiwu"};
        for (int i = 0; i < nobNames.length; i += 2) {
            // A name present in both maps resolves to its nobility image, because getImageByName
            // looks there first.
            NOB_EMOTICONS.put("[" + nobNames[i] + "]", "nobemoticon/" + nobNames[i + 1] + ".png");
        }
    }

    /**
     * 初始化表情输入框: every known "[名称]" in the field is shown as its image while typing.
     */
    public static void initEmoticonsEditText(final EmoticonsEditText etContent) {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every ImageSpan in the field is dropped and rebuilt after each edit, so a tag
                // broken by an edit loses its image. Setting spans does not change the text, so
                // this watcher is not triggered again.
                for (ImageSpan span : s.getSpans(0, s.length(), ImageSpan.class)) {
                    s.removeSpan(span);
                }
                addEmoticonSpans(etContent.getContext(), s, etContent.getTextSize());
            }
        });
    }

    /**
     * 普通表情: one page set of the ordinary emoticons with a delete key, clicks reported as
     * Constants.EMOTICON_CLICK_TEXT.
     */
    public static PageSetAdapter getCommonAdapter(EmoticonClickListener emoticonClickListener) {
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        // The 12 ordinary emoticons go in pages of 3 lines by 7 rows with a delete key.
        pageSetAdapter.add(buildPageSet(EMOTICONS, 3, 7, true, emoticonClickListener, Constants.EMOTICON_CLICK_TEXT));
        return pageSetAdapter;
    }

    /**
     * 贵族表情: the ordinary set followed by the big nobility emoticons (2 lines by 4 rows, no
     * delete key), whose clicks are reported as Constants.EMOTICON_CLICK_BIGIMAGE.
     */
    public static PageSetAdapter getNobilityCommonAdapter(EmoticonClickListener emoticonClickListener) {
        PageSetAdapter pageSetAdapter = getCommonAdapter(emoticonClickListener);
        // The nobility set is added after the ordinary one, so it comes second in the adapter.
        pageSetAdapter.add(buildPageSet(NOB_EMOTICONS, 2, 4, false, emoticonClickListener, Constants.EMOTICON_CLICK_BIGIMAGE));
        return pageSetAdapter;
    }

    static EmoticonPageSetEntity<EmoticonEntity> buildPageSet(Map<String, String> emoticons, int line, int row, boolean showDelBtn,
                                                              EmoticonClickListener listener, int actionType) {
        ArrayList<EmoticonEntity> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : emoticons.entrySet()) {
            list.add(new EmoticonEntity(ImageBase.Scheme.ASSETS.toUri(entry.getValue()), entry.getKey()));
        }
        return new EmoticonPageSetEntity.Builder<EmoticonEntity>()
                .setEmoticonList(list)
                .setLine(line)
                .setRow(row)
                .setShowDelBtn(showDelBtn)
                .setEmoticonClickListener(listener, actionType)
                .setIconUri(list.get(0).getIconUri())
                .build();
    }

    /**
     * 删除键: removes the selection, or else what stands before the cursor: a whole emoticon tag
     * or one character.
     */
    public static void delClick(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative selection means there is no cursor, so the deletion acts as if the caret were
        // at the end.
        if (end < 0) {
            start = end = text.length();
        }
        if (start != end) {
            // A selection made backwards has start after end, hence min and max.
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (end == 0) {
            return;
        }
        String before = text.subSequence(0, end).toString();
        // $ anchors the tag at the cursor. Only a known tag is deleted whole; an unknown "[...]"
        // loses its last character only.
        Matcher matcher = Pattern.compile("\\[[\\u4e00-\\u9fa5]+\\]$").matcher(before);
        if (matcher.find() && getImageByName(matcher.group()) != null) {
            text.delete(matcher.start(), end);
        } else {
            // One code point is removed, so a surrogate pair such as U+1F600 goes as both of its
            // chars.
            text.delete(before.offsetByCodePoints(end, -1), end);
        }
    }

    /**
     * Shows content in the text view with its emoticon tags drawn as images at the text size.
     */
    public static void spannableEmoticonFilter(TextView textView, String content) {
        // A null content shows as an empty text.
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        addEmoticonSpans(textView.getContext(), builder, textView.getTextSize());
        textView.setText(builder);
    }

    /**
     * 贵族大表情的图片: the asset path of a tag such as "[鲜花]" (nobility set first, then the
     * ordinary one), without a scheme; null for an unknown tag.
     */
    public static String getNobImageByName(String name) {
        return getImageByName(name);
    }

    static String getImageByName(String name) {
        String path = NOB_EMOTICONS.get(name);
        // Nobility first, then ordinary; null when the tag is in neither map.
        return path != null ? path : EMOTICONS.get(name);
    }

    static void addEmoticonSpans(Context context, Spannable spannable, float textSize) {
        Matcher matcher = TAG.matcher(spannable);
        // Images are 1.3 times the text size, for example 40 px text gives 52 px squares.
        int size = Math.round(textSize * 1.3f);
        while (matcher.find()) {
            // An unknown tag gives a null path and a null bitmap, so it stays plain text.
            Bitmap bitmap = getBitmap(context, getImageByName(matcher.group()));
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, size, size);
                // EXCLUSIVE_EXCLUSIVE keeps text typed right beside a tag out of its span.
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    static Bitmap getBitmap(Context context, String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = bitmapCache.get(path);
        if (bitmap == null) {
            try {
                // The path is relative to the assets root and has no scheme, such as
                // "emoticon/weixiao.png".
                InputStream in = context.getAssets().open(path);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // decodeStream returns null for data it cannot decode. That result is not cached,
                // so the decode is tried again next time.
                if (bitmap != null) {
                    bitmapCache.put(path, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
