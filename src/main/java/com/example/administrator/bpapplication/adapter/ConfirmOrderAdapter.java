/*
 * Binds order confirmation rows: a name line, a quantity, a unit price and a total, all as
 * two-decimal money. A struck-through original price, found by adding the discount back onto the
 * total, appears only when the row has a usable positive discount. formatMoney is the shared
 * formatter for every amount shown here.
 */
package com.example.administrator.bpapplication.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.ConfirmOrderEntity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmOrderEntity,BaseViewHolder> {
    public ConfirmOrderAdapter(int layoutResId, @Nullable List<ConfirmOrderEntity> data) {
        super(layoutResId, data);
    }

    public ConfirmOrderAdapter(@Nullable List<ConfirmOrderEntity> data) {
        super(data);
    }

    public ConfirmOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderEntity item) {

        helper.setText(R.id.textView63,(item.getType()==0)?
                item.getName()+ "\t " + "油机号: "+item.getYoudaohao(): item.getName() );
        String tip = "";
        if (item.getType()==0){
            tip = "L";
        }
        helper.setText(R.id.textView64," × " + item.getNumber()
               +tip);
        // The price and total are strings parsed to double, so a null or non-numeric value throws
        // here and the row is not bound.
        double priceValue = Double.parseDouble(item.getPrice());
        String price = formatMoney(priceValue);
        helper.setText(R.id.textView65,""+price);
        double totalVaule = Double.parseDouble(item.getTotalPrice());
        String total = formatMoney(totalVaule);
        helper.setText(R.id.textView66,"¥ "+total);
        // The original price is hidden first so a recycled row that showed it earlier is reset;
        // only the positive-discount branch below turns it back on.
        helper.getView(R.id.yuan_price).setVisibility(View.GONE);
        // An empty discount, an empty total and the literal text "null" are all filtered out
        // before the BigDecimal parse, which would throw on any of them.
        if (!TextUtils.isEmpty(item.getDiscountValue()) && !TextUtils.isEmpty(item.getTotalPrice())
                && !(TextUtils.equals(item.getDiscountValue(),"null"))){
            //有折扣的前提下才会显示原价
            BigDecimal discount = new BigDecimal(item.getDiscountValue());
            // Only a discount above zero reveals the struck-through original price; zero or
            // negative discounts leave it hidden.
            if (discount.compareTo(BigDecimal.ZERO) > 0){
                TextView yuan_price = (TextView) helper.getView(R.id.yuan_price);
                yuan_price.setVisibility(View.VISIBLE);
                //添加删除线
                yuan_price.setPaintFlags(yuan_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                double discoutvalue = Double.parseDouble(item.getDiscountValue());
                double totalvalue = Double.parseDouble(item.getTotalPrice());
                // The original price is the discount plus the discounted total, so a discount "5"
                // and a total "95.5" give 100.5, shown as "100.50".
                double discounttotlevalue = discoutvalue + totalvalue;
                //原价金额
                String amount = formatMoney(discounttotlevalue);
                helper.setText(R.id.yuan_price,""+amount);
            }
        }
    }
    /**
     * 金额保留两位小数
     */
    public String formatMoney(double totalPrice) {
        // The pattern "#0.00" always keeps two decimals and at least one integer digit, so 0.5
        // becomes "0.50" and 3.456 becomes "3.46".
        DecimalFormat format = new DecimalFormat("#0.00");
        String totalPay = format.format(totalPrice);
        System.out.println(format.format(totalPrice));

        return totalPay;
    }
}
