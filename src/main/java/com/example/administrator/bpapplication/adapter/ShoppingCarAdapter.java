/*
 * Binds shopping cart rows showing a name, a unit price, a count with plus and minus buttons, the
 * size with its unit, an optional struck-through original price and a product picture. Taps on
 * three image views go to the adapter's child-click listener, which changes counts or removes
 * items elsewhere. Every branch sets the visibility and the image for both cases, so recycled rows
 * never carry over the state of an earlier row.
 */
package com.example.administrator.bpapplication.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarEntity,BaseViewHolder> {

    public ShoppingCarAdapter(int layoutResId, @Nullable List<ShoppingCarEntity> data) {
        super(layoutResId, data);
    }

    public ShoppingCarAdapter(@Nullable List<ShoppingCarEntity> data) {
        super(data);
    }

    public ShoppingCarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarEntity item) {
        // The owner's child-click listener gets taps on these three ids along with the row
        // position.
        helper.addOnClickListener(R.id.imageView11);
        helper.addOnClickListener(R.id.imageView10);
        helper.addOnClickListener(R.id.imageView12);


        ImageView add = (ImageView) helper.getView(R.id.imageView11);
        ImageView reduce = (ImageView) helper.getView(R.id.imageView12);
        TextView textView19 =(TextView) helper.getView(R.id.textView19);

        helper.setText(R.id.textView17, item.getName());

        // Type 0 items hide the plus and minus buttons and the count; INVISIBLE keeps the space.
        if (item.getType()==0){
            helper.setText(R.id.textView17, item.getName() + "\t " + "油机号: "+item.getYouDaoHao());
            //油品不显示数量
            add.setVisibility(View.INVISIBLE);
            reduce.setVisibility(View.INVISIBLE);
            textView19.setVisibility(View.INVISIBLE);

        }else {
            add.setVisibility(View.VISIBLE);
            reduce.setVisibility(View.VISIBLE);
            textView19.setVisibility(View.VISIBLE);
        }

        //单品价格
        if (item.getDiscout() !=null) {
            // The row's shown price comes from getDiscout; a null value clears the text so a
            // recycled row shows no stale price.
            helper.setText(R.id.price, item.getDiscout());
        }else {
            helper.setText(R.id.price, "");
        }

        // The count is written even for type 0 rows, where the view stays invisible.
        helper.setText(R.id.textView19, ""+item.getNumber()+"");

        helper.setText(R.id.textView18, "规格:\t"+item.getSize()+
                "/"+item.getUnitname());


        TextView preViewPriceContentTextView = (TextView) helper.getView(R.id.preViewPriceContent);
        TextView preViewPriceTextView = (TextView) helper.getView(R.id.PreViewprice);
        //添加删除线
        preViewPriceContentTextView.setPaintFlags(preViewPriceContentTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike-through bit is OR-ed in on every bind; repeating it has no further effect, so
        // recycled views stay struck.
        preViewPriceTextView.setPaintFlags(preViewPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //有折扣处理
        if (item.getDiscout() != null && item.getDiscountValue() != null){

            //原价显示
            preViewPriceContentTextView.setVisibility(View.VISIBLE);
            preViewPriceTextView.setVisibility(View.VISIBLE);
            // The original price is the discount value plus the shown price, left as an
            // unformatted double, so "45" and "5" give "50.0".
            double dis = Double.parseDouble(item.getDiscountValue()) + Double.parseDouble(item.getDiscout());
            helper.setText(R.id.PreViewprice,""+dis);
        }else {
            // INVISIBLE keeps the original-price space in the layout, so rows with and without a
            // discount line up.
            preViewPriceContentTextView.setVisibility(View.INVISIBLE);
            preViewPriceTextView.setVisibility(View.INVISIBLE);
        }

        ImageView image_logo = (ImageView) helper.getView(R.id.image_logo);
        // With no image address the launcher icon is shown, not a recycled row's picture.
        if ("".equals(item.getImageUrl()) || item.getImageUrl()==null){
            // The pending load is cancelled first, or an earlier bind's download could finish
            // later and replace the launcher icon in this recycled view.
            Picasso.get().cancelRequest(image_logo);
            image_logo.setImageResource(R.mipmap.ic_launcher);
        }else {
            //图片地址url
            String imageurl = item.getImageUrl();
            imageurl = imageurl.toLowerCase();
            Log.i("TAG", "图片路径\t"+imageurl);
            Picasso.get()
                    .load("" + imageurl)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_logo);
        }

    }
}
