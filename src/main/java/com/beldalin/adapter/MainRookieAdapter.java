/*
 * Binds a list of new-teacher entries to a RecyclerView. Each row is inflated from one layout,
 * scaled through ScreenAdapterTools, and filled with a cover image, nickname, ID, comma-separated
 * label tags and a remark. The adapter reads the caller's list directly, so changes to that list
 * appear only after the caller notifies the adapter. Row taps go to an optional listener that a
 * host screen sets through setItemClickListener. Each label tag takes a color from a three-color
 * cycle based on its position.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.IndexNewTeacherEntity;

import java.util.ArrayList;
import java.util.List;

public class MainRookieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_TEACHER_INFO = 17;
    private final int TYPE_PIC = 17 * 2;

    private List<IndexNewTeacherEntity> mDatas = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps a reference to the given list rather than a copy, so getItemCount and onBindViewHolder
     * read the caller's list. The list must be non-null, because getItemCount calls size() on it.
     */
    public MainRookieAdapter(Context mContext, ArrayList<IndexNewTeacherEntity> list) {
        this.mContext = mContext;
        mDatas.clear();
        mDatas = list;
    }

    /**
     * Callback for a tapped row; it receives the entity that was bound to that row most recently.
     */
    public interface OnItemClickListener {
        void onItemClick(IndexNewTeacherEntity data);
    }

    /**
     * 条目点击事件接口
     */
    OnItemClickListener itemClickListener;

    /**
     * 赋值条目点击事件接口，在主页面调用该方法，
     * 在主页面实现点击事件，该adapter只回调接口即可
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. Passing the parent with
        // attachToRoot false applies the root's layout parameters, and RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_rookie, parent, false);
        // Screen adaptation runs once per inflated view, before the holder looks up its child
        // views.
        ScreenAdapterTools.getInstance().loadView(view);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listener below captures this entity, so when a recycled holder is rebound it
        // gets a new listener for its new entry.
        final IndexNewTeacherEntity data = mDatas.get(position);
        // The cover address is a fixed base plus the entity's relative image path; if loading
        // fails, the default cover is shown.
        Glide.with(mContext)
                .load("http://static.media-files.example/" + data.getLimgPath())
                .error(R.mipmap.icon_default_cover)
                .into(((MyHolder) holder).ivrookieCover);

        ((MyHolder) holder).tvName.setText(data.getSnickname());
        ((MyHolder) holder).tvId.setText("ID:" + data.getSmemcode());
        ((MyHolder) holder).flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            }
        });

        ((MyHolder) holder).llLabel.removeAllViews();
        // Labels from the previously bound entry are removed just above because holders are
        // recycled. Newlines are stripped, then the text is split on commas: "A,B,C" yields three
        // tags colored by index 0, 1 and 2. getSlabel() must return non-null, since replaceAll is
        // called on it directly.
        String slabel = data.getSlabel().replaceAll("\n", "");
        if (!TextUtils.isEmpty(slabel)) {
            String[] split = slabel.split(",");
            if (split == null) {
                if (!TextUtils.isEmpty(slabel))
                    ((MyHolder) holder).llLabel.addView(genLabel(1, slabel));
            } else {
                // Each piece becomes its own tag, including an empty piece between two commas:
                // "A,,B" gives three tags with an empty middle one. String.split drops trailing
                // empty pieces.
                for (int i = 0; i < split.length; i++) {
                    ((MyHolder) holder).llLabel.addView(genLabel(i, split[i]));
                }
            }
        }

        ((MyHolder) holder).tvDesc.setText(data.getSremark());
    }

    /**
     * @param index 标签索引
     * @param label 标签名
     */
    private RelativeLayout genLabel(int index, String label) {

        // Colors repeat every three labels: index 4 gives 4 % 3 = 1, the second color, used for
        // both text and border.
        String[] colors = new String[]{"#FF0000", "#FF6E01", "#738BEF"};
        // Inflated without a parent, so the root's layout attributes are not applied; the caller
        // adds the result to the label row.
        RelativeLayout rTextView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_label, null);
        RTextView tvLabel = (RTextView) rTextView.findViewById(R.id.tvLabel);
        tvLabel.setText(label);
        tvLabel.setTextColorNormal(Color.parseColor(colors[index % colors.length]));
        tvLabel.setBorderColorNormal(Color.parseColor(colors[index % colors.length]));

        return rTextView;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's child views once per inflated view, so binding does not repeat the
     * lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        FrameLayout flRoot;
        RoundedImageView ivrookieCover;
        TextView tvName;
        TextView tvId;
        TextView tvDesc;
        LinearLayout llLabel;

        public MyHolder(View itemView) {
            super(itemView);
            flRoot = (FrameLayout) itemView.findViewById(R.id.flRoot);
            ivrookieCover = (RoundedImageView) itemView.findViewById(R.id.ivrookieCover);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvId = (TextView) itemView.findViewById(R.id.tvId);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            llLabel = (LinearLayout) itemView.findViewById(R.id.llLabel);
        }
    }
}
