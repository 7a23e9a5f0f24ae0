/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

/** One page of a page set; builds its own view when the pager shows it. */
public abstract class PageEntity {
    public abstract View instantiateItem(ViewGroup container, int position);
}
