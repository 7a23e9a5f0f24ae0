/*
 * Lists score records. Each row shows the reason, the credits with a leading plus sign, the time,
 * and an icon chosen from itype. Holders are built from one layout and rescaled once at creation,
 * and setData maps each type to one of four icons.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.ScoreEntity;

public class ScoreAdapter extends RecyclerArrayAdapter<ScoreEntity.ObjectBean> {
    public ScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<ScoreEntity.ObjectBean> {
        ImageView ivType;
        TextView tvTypeName;
        TextView tvScore;
        TextView tvTime;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_score);
            ivType = (ImageView) $(R.id.ivType);
            tvTypeName = (TextView) $(R.id.tvTypeName);
            tvScore = (TextView) $(R.id.tvScore);
            tvTime = (TextView) $(R.id.tvTime);
        }

        @Override
        public void setData(ScoreEntity.ObjectBean data) {
            tvTypeName.setText(data.getSreason());
            // A plus sign is prepended to the credit value: 5 credits show as "+5".
            tvScore.setText("+" + data.getIcredits());
            tvTime.setText(data.getTcreditstime());

            int itype = data.getItype();
            // Types 1, 3 and 4 use the user icon; 2, 5 and 12 use the online icon; 11 uses the
            // invite icon. Types 6, 9 and 10, and any unlisted type such as 7, fall to the speak
            // icon. Every path sets an image, so a recycled row never keeps an old icon.
            switch (itype) {
                case 1:
                    ivType.setImageResource(R.mipmap.icon_score_usre);
                    break;
                case 2:
                    ivType.setImageResource(R.mipmap.icon_score_online);
                    break;
                case 3:
                    ivType.setImageResource(R.mipmap.icon_score_usre);
                    break;
                case 4:
                    ivType.setImageResource(R.mipmap.icon_score_usre);
                    break;
                case 5:
                    ivType.setImageResource(R.mipmap.icon_score_online);
                    break;
                case 6:
                    ivType.setImageResource(R.mipmap.icon_score_speak);
                    break;
                case 9:
                    ivType.setImageResource(R.mipmap.icon_score_speak);
                    break;
                case 10:
                    ivType.setImageResource(R.mipmap.icon_score_speak);
                    break;
                case 11:
                    ivType.setImageResource(R.mipmap.icon_score_invite);
                    break;
                case 12:
                    ivType.setImageResource(R.mipmap.icon_score_online);
                    break;
                default:
                    ivType.setImageResource(R.mipmap.icon_score_speak);
                    break;
            }
        }
    }
}
