/*
 * Shows a row of weekday tabs backed by a list of day codes "0" to "6", which map to Monday
 * through Sunday. Each bind writes the day label, stores the code as the label's tag, and marks
 * the row's root selected when the code equals selectIndex. Taps are passed to OnItemClickListener
 * as adapter positions. The host then calls setSelectIndex with the chosen code, which rebinds all
 * rows.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;

import java.util.ArrayList;
import java.util.List;

public class WeekDayAdapter extends RecyclerView.Adapter<WeekDayAdapter.MyHolder> {
    /**
     * The caller's list is stored, not copied, so later changes to it show up after a notify call.
     */
    private List<String> mDatas;

    private Context mContext;
    /**
     * Holds a day code, not a position; "0" means Monday is selected at start.
     */
    private String selectIndex = "0";
    /**
     * Optional; taps are ignored while it is null.
     */
    OnItemClickListener itemClickListener;


    public WeekDayAdapter(Context context, ArrayList<String> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    public void setSelectIndex(String selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_weekday, parent, false);
        // Screen adaptation runs once on each inflated item view.
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        String s = mDatas.get(position);
        // A code outside "0" to "6" matches no case, so the label and tag keep the values from the
        // view's previous binding.
        switch (s) {
            case "0":
                holder.tvDay.setText("星期一");
                holder.tvDay.setTag(s);
                break;
            case "1":
                holder.tvDay.setText("星期二");
                holder.tvDay.setTag(s);
                break;
            case "2":
                holder.tvDay.setText("星期三");
                holder.tvDay.setTag(s);
                break;
            case "3":
                holder.tvDay.setText("星期四");
                holder.tvDay.setTag(s);
                break;
            case "4":
                holder.tvDay.setText("星期五");
                holder.tvDay.setTag(s);
                break;
            case "5":
                holder.tvDay.setText("星期六");
                holder.tvDay.setTag(s);
                break;
            case "6":
                holder.tvDay.setText("星期日");
                holder.tvDay.setTag(s);
                break;
        }
        // Reading back the tag gives the code just set: code "3" is labelled 星期四 and is selected
        // when selectIndex is "3".
        String tag = (String) holder.tvDay.getTag();
        //根据tag 标签判断是否为当前点击的TextView
        if (selectIndex.equals(tag)) {
            // Both branches write the selected state, so a recycled row that was selected is
            // cleared.
            holder.flRoot.setSelected(true);
        } else {
            holder.flRoot.setSelected(false);
        }
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when the row was bound; the listener is left
                    // to turn it into a day code.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the three views once per holder, so each bind only updates them.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        FrameLayout flRoot;
        RelativeLayout rlRoot;
        TextView tvDay;

        public MyHolder(View itemView) {
            super(itemView);
            flRoot = itemView.findViewById(R.id.flRoot);
            rlRoot = itemView.findViewById(R.id.rlRoot);
            tvDay = itemView.findViewById(R.id.tvDay);
        }
    }
}
