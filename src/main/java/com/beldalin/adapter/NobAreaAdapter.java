/*
 * Binds nobility-area posts to list rows, showing publish time, title, read count, a stick icon, a
 * type icon, a level badge, an extra block and a subscription counter. setData decides visibility
 * in three passes keyed on iperlevel: the extra-block pass, the subscription pass, and a final
 * badge switch. Later passes override earlier ones, so their order matters. Holders are recycled,
 * so each bind sets most visibilities explicitly instead of relying on layout defaults.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.module.chatroom.entity.NobilityAreaDetaileEntity;

public class NobAreaAdapter extends RecyclerArrayAdapter<NobilityAreaDetaileEntity> {

    /**
     * The context is stored for the Glide GIF loads in setData.
     */
    public NobAreaAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHolder(parent);
    }

    Context mContext;
    class VHolder extends BaseViewHolder<NobilityAreaDetaileEntity> {

        ImageView ivType;
        ImageView ivStick;
        TextView tvTitle;
        ImageView ivLevel;
        TextView tvReadCount;
        ImageView ivLock;
        TextView tvExtra;
        TextView tvTime;
        LinearLayout llExtra;
        ImageView ivSubscribe;
        TextView tvSubscribe;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_nob_area);

            ivType = (ImageView) $(R.id.ivType);
            ivStick = (ImageView) $(R.id.ivStick);
            tvTitle = (TextView) $(R.id.tvTitle);
            ivLevel = (ImageView) $(R.id.ivLevel);
            tvReadCount = (TextView) $(R.id.tvReadCount);
            ivLock = (ImageView) $(R.id.ivLock);
            tvExtra = (TextView) $(R.id.tvExtra);
            tvTime = (TextView) $(R.id.tvTime);
            llExtra = (LinearLayout) $(R.id.llExtra);

            ivSubscribe = (ImageView) $(R.id.ivSubscribe);
            tvSubscribe = (TextView) $(R.id.tvSubscribe);
        }

        /**
         * Read count is shown as a plain number, and the stick icon appears only when bistop is
         * exactly 1.
         */
        @Override
        public void setData(NobilityAreaDetaileEntity data) {
            // 赋值操作
            // 发布时间
            tvTime.setText(data.getTpublishtime());
            // 标题
            tvTitle.setText(data.getStitle());
            // 阅读量
            tvReadCount.setText(String.valueOf(data.getIreadtimes()));
            // 显示植入广告
            llExtra.setVisibility(View.VISIBLE);
            // 置顶时显示置顶图标
            ivStick.setVisibility(data.getBistop() == 1 ? View.VISIBLE : View.GONE);
            // 类型(播)
            int itype = data.getItype();
            // 直播标记
            int livestate = data.getLivestate();
            // 用户权限级别(锁)
            int iperlevel = data.getIperlevel();

            // A live state of 2 loads the live GIF into ivType; otherwise the itype check right
            // below sets ivType.
            if (livestate == 2) {
                // 播
                Glide.with(mContext)
                        .load(R.mipmap.icon_live_yellow)
                        .asGif()
                        .placeholder(R.mipmap.icon_live_yellow)
                        .error(R.mipmap.icon_live_yellow)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivType);
            } else if (itype == 1) {
                // 播
                ivType.setImageResource(R.drawable.bofng);
            } else {
                // 文
                ivType.setImageResource(R.drawable.wenzi);
            }

            // This pass sets the final visibility of the extra block for every level. Level 91
            // shows it and hides the subscribe icon and level badge. Any other level hides it and
            // shows the badge, which later passes may hide again.
            if (iperlevel == 91) {
                // 植入广告
                llExtra.setVisibility(View.VISIBLE);
                ivSubscribe.setVisibility(View.GONE);
                ivLevel.setVisibility(View.GONE);
            } else {
                llExtra.setVisibility(View.GONE);
                ivLevel.setVisibility(View.VISIBLE);
            }

            // Level 99 replaces the level badge with an animated subscribe icon and a count. Other
            // levels hide both subscribe views and, unless the level is 91, show the badge. For
            // example, level 1 gets a visible badge from both passes, and the switch below then
            // hides it.
            if (iperlevel == 99) {
                // 订阅
                ivLevel.setVisibility(View.GONE);
                // SOURCE keeps the original data in the disk cache. Placeholder and error use the
                // same drawable, so the slot shows the icon while loading or after a failure.
                Glide.with(mContext)
                        .load(R.drawable.dingyuegif)
                        .asGif()
                        .error(R.drawable.dingyuegif)
                        .placeholder(R.drawable.dingyuegif)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivSubscribe);
                // For example, a subscription amount of 12 shows "订阅: 12".
                tvSubscribe.setText("订阅: " + data.getIsubamount());
                tvSubscribe.setVisibility(View.VISIBLE);
                ivSubscribe.setVisibility(View.VISIBLE);
            } else {
                tvSubscribe.setVisibility(View.GONE);
                ivSubscribe.setVisibility(View.GONE);
                // 只要不是植入广告，级别就需要显示
                if (iperlevel != 91) ivLevel.setVisibility(View.VISIBLE);
            }

            // Final badge pass. Level 1 hides the badge, and levels 2, 4, 5 and 9 set its image,
            // with 9 reusing the level-2 image. Any other value, such as 91 or 99, leaves the
            // image untouched and keeps the visibility set above.
            switch (iperlevel) {
                case 1: // 普通会员
                    ivLevel.setVisibility(View.GONE);
                    break;
                case 2: // 南觉会员
                    ivLevel.setImageResource(R.mipmap.nanjue);
                    break;
                case 4: // 博觉会员
                    ivLevel.setImageResource(R.mipmap.bojue);
                    break;
                case 5: // 后觉会员
                    ivLevel.setImageResource(R.mipmap.houjue);
                    break;
                case 9: // 检查总监
                    ivLevel.setImageResource(R.mipmap.nanjue);
                    break;

            }

        }
    }
}
