/*
 * Binds fuel-gun tiles showing each gun's number, with the look driven by two flags on the entity.
 * Selection sets the round marker, the check mark and the background. A second flag can then
 * override the background on its own.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.OilGunEntity;

import java.util.List;

public class OilGunAdpter extends BaseQuickAdapter<OilGunEntity,BaseViewHolder> {
    public OilGunAdpter(int layoutResId, @Nullable List<OilGunEntity> data) {
        super(layoutResId, data);
    }

    public OilGunAdpter(@Nullable List<OilGunEntity> data) {
        super(data);
    }

    public OilGunAdpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilGunEntity item) {

        helper.setText(R.id.nameArea,item.getNumber());
        // The round marker follows selection directly; the branch below sets the background and
        // the check mark for both states, so recycled tiles are reset.
        helper.setVisible(R.id.ivRound,item.isSelected());

        if (item.isSelected()){
            //设置背景色
            helper.setBackgroundRes(R.id.nameArea,R.drawable.icon_selector2);
            helper.setVisible(R.id.ivSelected,true);
        }else {
            helper.setBackgroundRes(R.id.nameArea,R.drawable.icon_selector);
            helper.setVisible(R.id.ivSelected,false);
        }

        //高亮处理
        if (item.isGasHasFpnum()){
            // This runs after the selection branch, so a gun with isGasHasFpnum gets the selected
            // background even when unselected, while its check mark still follows selection.
            helper.setBackgroundRes(R.id.nameArea,R.drawable.icon_selector2);
        }

    }


}
