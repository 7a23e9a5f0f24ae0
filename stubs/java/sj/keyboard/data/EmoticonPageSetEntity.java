/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

/** A set of emoticon pages, cut by the Builder into pages of line x row cells. */
public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity<T>> {

    EmoticonPageSetEntity(String iconUri, ArrayList<EmoticonPageEntity<T>> pages) {
        super(iconUri, pages);
    }

    public static class Builder<T> {
        ArrayList<T> emoticonList = new ArrayList<>();
        int line = 3;
        int row = 7;
        boolean showDelBtn;
        String iconUri;
        EmoticonClickListener listener;
        int actionType;

        public Builder<T> setEmoticonList(ArrayList<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder<T> setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        /** Makes the last cell of every page a delete key. */
        public Builder<T> setShowDelBtn(boolean showDelBtn) {
            this.showDelBtn = showDelBtn;
            return this;
        }

        /** Who hears the clicks of this set's pages, and the action type they report. */
        public Builder<T> setEmoticonClickListener(EmoticonClickListener listener, int actionType) {
            this.listener = listener;
            this.actionType = actionType;
            return this;
        }

        public EmoticonPageSetEntity<T> build() {
            int perPage = line * row - (showDelBtn ? 1 : 0);
            ArrayList<EmoticonPageEntity<T>> pages = new ArrayList<>();
            for (int i = 0; i < emoticonList.size(); i += perPage) {
                List<T> sub = emoticonList.subList(i, Math.min(i + perPage, emoticonList.size()));
                pages.add(new EmoticonPageEntity<T>(sub, line, row, showDelBtn, listener, actionType));
            }
            return new EmoticonPageSetEntity<T>(iconUri, pages);
        }
    }
}
