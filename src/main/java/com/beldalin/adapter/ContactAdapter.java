/*
 * Builds the rows of an IndexableAdapter from two holder kinds: title rows, which only show the
 * index string the adapter passes in, and content rows, one per ContactEntity. Both kinds are
 * inflated without attaching to the parent, scaled by ScreenAdapterTools, and then wrapped in a
 * holder that looks up its child views once. Binding a content row starts a Glide cover load and
 * fills the text fields.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.ContactEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Teachers grouped by the first letter of their name: a letter row per group, then one row per
 * teacher with cover, nickname, ID and remark.
 */
public class ContactAdapter extends IndexableAdapter<ContactEntity> {

    /**
     * Kept so Glide.with can tie each cover load to this context.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The inflater is created once here and reused for every row created later.
     */
    public ContactAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact_title, parent, false);
        // Rows are inflated after the activity's content was scaled, so each one is scaled here
        // before its holder caches the child views.
        ScreenAdapterTools.getInstance().loadView(view);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactEntity entity) {
        // The cast holds because onCreateContentViewHolder only ever returns ContentVH.
        ContentVH vh = (ContentVH) holder;
        // The cover URL is a fixed prefix with limgPath appended. A failed load shows the default
        // cover, and centerCrop fills the rounded view.
        Glide.with(mContext)
                .load("http://static.images.example/" + entity.getLimgPath())
                .error(R.mipmap.icon_default_cover)
                .centerCrop()
                .into(vh.ivCover);
        vh.tvName.setText(entity.getSnickname());
        // For example, smemcode "1024" is shown as "ID:1024".
        vh.tvId.setText("ID:" + entity.getSmemcode());
        // An empty remark hides its line instead of leaving a blank gap.
        vh.tvRemark.setText(entity.getSremark());
        // Visibility is set on every bind because holders are recycled, so a row that was hidden
        // for one teacher becomes visible again for the next teacher who has a remark.
        vh.tvRemark.setVisibility(TextUtils.isEmpty(entity.getSremark()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds only the index text of a title row.
     */
    private static class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
        }
    }

    /**
     * Caches the four lookups once per created row, so binding does no findViewById.
     */
    private static class ContentVH extends RecyclerView.ViewHolder {
        RoundedImageView ivCover;
        TextView tvName;
        TextView tvId;
        TextView tvRemark;

        ContentVH(View itemView) {
            super(itemView);
            ivCover = (RoundedImageView) itemView.findViewById(R.id.ivCover);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvId = (TextView) itemView.findViewById(R.id.tvId);
            tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
        }
    }
}
