/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.UUID;

/** A set of pages with one tool bar icon; the uuid ties the tool bar item to the set. */
public class PageSetEntity<T extends PageEntity> {
    protected final String uuid = UUID.randomUUID().toString();
    protected final String iconUri;
    protected final ArrayList<T> pageEntityList;

    public PageSetEntity(String iconUri, ArrayList<T> pageEntityList) {
        this.iconUri = iconUri;
        this.pageEntityList = pageEntityList;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIconUri() {
        return iconUri;
    }

    public ArrayList<T> getPageEntityList() {
        return pageEntityList;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }
}
