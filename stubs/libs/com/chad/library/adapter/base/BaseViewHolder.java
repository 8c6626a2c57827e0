/*
 * Stand-in for BaseViewHolder of BaseRecyclerViewAdapterHelper 2.x
 * (com.chad.library.adapter.base), which no Maven registry serves: the app's adapters fill their
 * rows through it.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** The holder of one row, with helpers that act on the row's views by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    /**
     * Returns nothing here, while BaseViewHolder's setters return the holder for chaining.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /** Shows the view, or makes it invisible (it keeps its space). */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    /** Reports clicks of the view to the adapter's OnItemChildClickListener, with this row's position. */
    public void addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (adapter.onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.onItemChildClickListener.onItemChildClick(adapter, v, position);
                }
            }
        });
    }
}
