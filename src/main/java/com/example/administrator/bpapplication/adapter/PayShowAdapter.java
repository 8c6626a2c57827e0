/*
 * Binds payment-method logo rows: each logo is loaded through Picasso from the photo path of a
 * data bean, joined onto the service base address. The launcher icon is shown while the logo loads
 * and also if loading fails.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.PayShowEntity;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayShowAdapter extends BaseQuickAdapter<PayShowEntity.DataBean,BaseViewHolder> {


    public PayShowAdapter(int layoutResId, @Nullable List<PayShowEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public PayShowAdapter(@Nullable List<PayShowEntity.DataBean> data) {
        super(data);
    }

    public PayShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayShowEntity.DataBean item) {
        ImageView alipay_logo = (ImageView) helper.getView(R.id.alipay_logo);
        // The photo path is added to BASEURL with no check, so every row starts a load; an empty
        // path requests the base address itself, and a failed load shows the error icon.
        Picasso.get()
                .load(ServiceUrl.BASEURL+item.getPhoto())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(alipay_logo);
    }
}
