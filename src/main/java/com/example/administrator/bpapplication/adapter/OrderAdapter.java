/*
 * Binds order list rows taken straight from JSONObjects. A "selected" flag picks a gray or white
 * row background, and four string fields fill the text views.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are raw JSONObjects, so each text key read below must exist in every item.
 */
public class OrderAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {


    public OrderAdapter(@LayoutRes int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // optBoolean gives false when "selected" is missing or not a boolean, so such rows get
            // the white background.
            if (item.optBoolean("selected")){
                helper.setBackgroundRes(R.id.llyRoot,R.color.colorGray);
            }else {
                helper.setBackgroundRes(R.id.llyRoot,R.color.white);
            }
            // getString throws on a missing key, so the fields after the first missing one in this
            // order keep whatever text the recycled row held.
            helper.setText(R.id.payparam,item.getString("payparam"));
            helper.setText(R.id.listNo,item.getString("listNo"));
            helper.setText(R.id.realSumMoney,item.getString("realSumMoney"));
            helper.setText(R.id.transDateTime,item.getString("transDateTime"));


        } catch (JSONException e) {
            // The JSON error is only printed; the row stays partly bound and the list keeps
            // drawing.
            e.printStackTrace();
        }
    }
}
