// Small replacement for IndexableRecyclerView (me.yokeyword.indexablerv), written from the project's call sites.
package me.yokeyword.indexablerv;

/**
 * An item of an IndexableLayout. The layout groups items by the first letter of getFieldIndexBy()
 * and hands the letters it read back through setFieldPinyinIndexBy.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
