/*
 * Binds multi-choice product rows showing a price, name, quantity, size with unit, an optional
 * picture and a shop count. Taps on the two image buttons are passed to the adapter's child-click
 * listener, so the screen, not this class, reacts to them. The picture view is hidden when the row
 * has no address and shown and loaded through Picasso otherwise.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.MutiChoiceEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MutiChoiceAdapter extends BaseQuickAdapter<MutiChoiceEntity,BaseViewHolder> {

    public MutiChoiceAdapter(int layoutResId, @Nullable List<MutiChoiceEntity> data) {
        super(layoutResId, data);
    }

    public MutiChoiceAdapter(@Nullable List<MutiChoiceEntity> data) {
        super(data);
    }

    public MutiChoiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MutiChoiceEntity item) {
        // Registering these ids lets the owner's child-click listener get taps on them along with
        // the row position.
        helper.addOnClickListener(R.id.imageView11);
        helper.addOnClickListener(R.id.imageView12);
        helper.setText(R.id.price,item.getPrice());
        helper.setText(R.id.textView39, item.getName() );
        helper.setText(R.id.textView48, "数量:X"+item.getNumber() );
        helper.setText(R.id.textView44, "规格:"+item.getSize()+
                "/"+item.getUnitname());

        ImageView image_logo = (ImageView) helper.getView(R.id.imageView3);

        // Both branches set the visibility, so a recycled row never keeps the last row's state; an
        // empty or null address hides the picture.
        if ("".equals(item.getImg())|| item.getImg()==null){
            image_logo.setVisibility(View.GONE);
        }else {
            image_logo.setVisibility(View.VISIBLE);
            //图片地址url
            String imageurl = item.getImg();
            // The whole address, host and path alike, is lowercased before loading, so a
            // mixed-case path is requested in lowercase.
            imageurl = imageurl.toLowerCase();
            Log.i("TAG", "图片路径\t"+imageurl);
            Picasso.get()
                    .load("" + imageurl)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image_logo);
        }

        // A null shop count is shown as "0" rather than left blank.
        if (item.getShopNumber()==null){
            helper.setText(R.id.textView19,"0");
        }else{
            helper.setText(R.id.textView19,item.getShopNumber());
        }

    }
}
