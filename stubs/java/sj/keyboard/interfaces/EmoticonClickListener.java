/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.interfaces;

/** Reported by an emoticon page: the clicked emoticon (null for the delete key), the set's action type. */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
