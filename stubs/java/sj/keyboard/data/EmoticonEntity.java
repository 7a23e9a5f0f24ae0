/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.data;

/** One emoticon: the image uri shown in the grid and the text it sends, e.g. "[鲜花]". */
public class EmoticonEntity {
    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
