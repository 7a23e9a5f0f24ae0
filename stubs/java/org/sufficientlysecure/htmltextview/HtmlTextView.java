// Small replacement for html-textview (org.sufficientlysecure.htmltextview), written from the project's call sites.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView showing HTML: the text comes from Html.fromHtml with the given image getter, links
 * are clickable, list bullets are set off by listIndentPx, and with removeFromHtmlSpace the blank
 * lines fromHtml leaves at the end are cut.
 */
public class HtmlTextView extends TextView {

    private boolean removeFromHtmlSpace = true;
    private int listIndentPx = -1;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveFromHtmlSpace(boolean removeFromHtmlSpace) {
        this.removeFromHtmlSpace = removeFromHtmlSpace;
    }

    public void setListIndentPx(int listIndentPx) {
        this.listIndentPx = listIndentPx;
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // No tag handler is passed, unlike the library, which passes its own so that tags such as
        // ol get numbered items.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (listIndentPx >= 0) {
            for (BulletSpan bullet : text.getSpans(0, text.length(), BulletSpan.class)) {
                int start = text.getSpanStart(bullet), end = text.getSpanEnd(bullet), flags = text.getSpanFlags(bullet);
                text.removeSpan(bullet);
                text.setSpan(new BulletSpan(listIndentPx), start, end, flags);
            }
        }
        if (removeFromHtmlSpace) {
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
            text.delete(end, text.length());
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
