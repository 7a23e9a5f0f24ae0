// Small replacement for EasyRecyclerView (com.jude.easyrecyclerview), written from the project's call sites.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a RecyclerArrayAdapter: inflates its layout into the list and receives its item
 * through setData on every bind.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Index of this row's item in the adapter's data (the position it is bound at while binding). */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? getLayoutPosition() : position;
    }
}
