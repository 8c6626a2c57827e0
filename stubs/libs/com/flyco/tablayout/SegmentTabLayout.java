/*
 * Stand-in for SegmentTabLayout of FlycoTabLayout (com.flyco.tablayout), which no Maven registry
 * serves: the self-pay screen shows its pump tabs ("1-8", "9-16", ...) in one.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of TextView tabs, one per title, each as wide as its title on one line plus padding. The
 * current tab is selected and drawn filled (white text on blue), the others blue text on no
 * background. A tap on a tab makes it current and reports it to the listener.
 */
public class SegmentTabLayout extends LinearLayout {
    private static final int COLOR = Color.parseColor("#1E88E5");

    private OnTabSelectListener listener;
    private int currentTab;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? COLOR : Color.TRANSPARENT);
            tab.setTextColor(selected ? Color.WHITE : COLOR);
        }
    }
}
