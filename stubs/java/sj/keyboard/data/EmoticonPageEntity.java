/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.data;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageLoader;

/**
 * A grid of line x row emoticon images; the last cell is the delete key when the set shows one.
 * Clicks go to the set's EmoticonClickListener with the set's action type.
 */
public class EmoticonPageEntity<T> extends PageEntity {
    final List<T> emoticonList;
    final int line;
    final int row;
    final boolean showDelBtn;
    final EmoticonClickListener listener;
    final int actionType;

    EmoticonPageEntity(List<T> emoticonList, int line, int row, boolean showDelBtn, EmoticonClickListener listener, int actionType) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.showDelBtn = showDelBtn;
        this.listener = listener;
        this.actionType = actionType;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(row);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emoticonList.size() + (showDelBtn ? 1 : 0);
            }

            @Override
            public Object getItem(int i) {
                return i < emoticonList.size() ? emoticonList.get(i) : null;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                int pad = EmoticonsKeyboardUtils.dip2px(parent.getContext(), line > 2 ? 6 : 8);
                int h = parent.getHeight() > 0 ? parent.getHeight() / line
                        : EmoticonsKeyboardUtils.dip2px(parent.getContext(), line > 2 ? 40 : 80);
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                iv.setPadding(pad, pad, pad, pad);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Object item = getItem(i);
                iv.setImageDrawable(null);
                iv.clearColorFilter();
                if (item == null) {
                    iv.setImageResource(android.R.drawable.ic_input_delete);
                    iv.setColorFilter(0xFF888888);
                } else if (item instanceof EmoticonEntity) {
                    try {
                        ImageLoader.getInstance(parent.getContext()).displayImage(((EmoticonEntity) item).getIconUri(), iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (listener != null) {
                    boolean isDel = i >= emoticonList.size();
                    listener.onEmoticonClick(isDel ? null : emoticonList.get(i), actionType, isDel);
                }
            }
        });
        return grid;
    }
}
