/*
 * Binds receipt rows showing a name, a quantity, a unit price and a money total, with any positive
 * discount on its own line under the total. When OILBS is "1", the row is treated as fuel: it adds
 * the 油岛号 label, and each value column gets a leading line break. formatMoney gives two-decimal
 * amounts for the price and the total.
 */
package com.example.administrator.bpapplication.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.PrintTicketEntity;

import java.text.DecimalFormat;
import java.util.List;

public class PrintTicketAdapter extends BaseQuickAdapter<PrintTicketEntity,BaseViewHolder> {
    public PrintTicketAdapter(int layoutResId, @Nullable List<PrintTicketEntity> data) {
        super(layoutResId, data);
    }

    public PrintTicketAdapter(@Nullable List<PrintTicketEntity> data) {
        super(data);
    }

    public PrintTicketAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTicketEntity item) {

        //加油需要显示油岛号
        boolean isOil = false;
        // Only the exact string "1" marks a fuel row; any other value, null included, takes the
        // plain-name branch.
        if (TextUtils.equals("1",item.getOILBS())){
            isOil = true;
            helper.setText(R.id.name,item.getName()+ "\t\t" + "油岛号: "+item.getYouDaoHao());
        }else {
            helper.setText(R.id.name,item.getName());
        }


        // Fuel rows put a line break before the quantity, price and money values, so these columns
        // start one line lower.
        helper.setText(R.id.number,isOil?"\n"+item.getNumber():String.valueOf(item.getNumber()));
        // An empty price skips the update, so the view keeps its layout or recycled text.
        if (!"".equals(item.getPrice())) {
            double priceValue = Double.parseDouble(item.getPrice());
            String price = formatMoney(priceValue);
            helper.setText(R.id.price, isOil?"\n"+price:String.valueOf(price));
        }

        if (!"".equals(item.getTotal())) {
            double totalVaule = Double.parseDouble(item.getTotal());
            String total = formatMoney(totalVaule);

            //处理折扣
            if (!TextUtils.isEmpty(item.getDISC_VALUE())){
                //有折扣
                double disc_value = Double.parseDouble(item.getDISC_VALUE());
                // Only a positive discount is shown, copied raw under a minus sign: a total "100"
                // with a discount "5" reads "100.00\n-5".
                if (disc_value > 0){
                    total = total + "\n" + "-" +item.getDISC_VALUE();
                }
            }

            helper.setText(R.id.money, isOil?"\n"+total:String.valueOf(total));
        }

    }
    /**
     * 金额保留两位小数
     */
    public String formatMoney(double totalPrice) {
        // The pattern "#0.00" always keeps two decimals and a leading integer digit, so 7 becomes
        // "7.00".
        DecimalFormat format = new DecimalFormat("#0.00");
        String totalPay = format.format(totalPrice);
        System.out.println(format.format(totalPrice));

        return totalPay;
    }
}
