/*
 * Binds self-pay option rows with a price, a name and a payment-method icon. The icon is loaded
 * through Picasso when there is an address; otherwise it is reset to the launcher icon. Taps on
 * the add image go to the adapter's child-click listener.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.PayBySelfEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayBySelfAdapter extends BaseQuickAdapter<PayBySelfEntity, BaseViewHolder> {
    public PayBySelfAdapter(int layoutResId, @Nullable List<PayBySelfEntity> data) {
        super(layoutResId, data);
    }

    public PayBySelfAdapter(@Nullable List<PayBySelfEntity> data) {
        super(data);
    }

    public PayBySelfAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBySelfEntity item) {

        // The owner's child-click listener gets taps on the add image along with the row position.
        helper.addOnClickListener(R.id.add_image);

        helper.setText(R.id.price, item.getPrice());
        helper.setText(R.id.textView12, item.getName());
        //支付方式图标
        ImageView imageView9 = (ImageView) helper.getView(R.id.imageView9);
        // The empty check comes first, so a null address does not throw; with no address the
        // launcher icon is shown, not a recycled row's icon.
        if (!"".equals(item.getImageUrl()) && item.getImageUrl() != null) {
            //图片地址url
            String imageurl = item.getImageUrl();
            // The whole address is lowercased before loading, so a mixed-case path is requested in
            // lowercase.
            imageurl = imageurl.toLowerCase();
            Log.i("TAG", "图片路径\t" + imageurl);
            Picasso.get()
                    .load("" + imageurl)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView9);
        } else {
            // The pending load is cancelled before the icon is set, or an earlier bind's download
            // could finish later and replace the launcher icon in this recycled view.
            Picasso.get().cancelRequest(imageView9);
            imageView9.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
