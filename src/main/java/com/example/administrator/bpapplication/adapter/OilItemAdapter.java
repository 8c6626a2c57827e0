/*
 * Binds fuel transaction rows that show the pump and nozzle, product name, unit price, volume and
 * amount. Taps on the image button and the pay button go to the adapter's child-click listener.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.OilItemEntity;

import java.util.List;

public class OilItemAdapter extends BaseQuickAdapter<OilItemEntity,BaseViewHolder> {


    public OilItemAdapter(int layoutResId, @Nullable List<OilItemEntity> data) {
        super(layoutResId, data);
    }

    public OilItemAdapter(@Nullable List<OilItemEntity> data) {
        super(data);
    }

    public OilItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilItemEntity item) {
        // The owner's child-click listener tells these two ids apart by view id and gets the row
        // position.
        helper.addOnClickListener(R.id.imageView11);
        helper.addOnClickListener(R.id.pay);

        // The pump and nozzle numbers are joined by a dash, so pump 3 with nozzle 2 reads
        // "油机号:\t3-2".
        helper.setText(R.id.textView60,"油机号:	" + item.getFPNUM() + "-" + item.getNOZZLENUM() );
        helper.setText(R.id.textView7,item.getPRODNAME());
        helper.setText(R.id.textView66,"单价:	" + item.getUNITPRICE()+"元");
        helper.setText(R.id.number,"数量:	" + item.getVOLCOUNT()+"升");
        // The amount is shown as given, with no money formatting.
        helper.setText(R.id.textView69,item.getAMOUNT());

    }

}
