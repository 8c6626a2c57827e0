/*
 * Reads the order handed over in the intent's "bundle" extra and turns each cart item into a
 * ConfirmOrderEntity for the list. It shows the item count and total exactly as received. The pay
 * button passes the cart, totals, other bundle fields and Constant.ACCTID to PayActivity.start.
 * The member-login button forwards the whole bundle to MemberLoginActivity.
 */
package com.example.administrator.bpapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.adapter.ConfirmOrderAdapter;
import com.example.administrator.bpapplication.entity.ConfirmOrderEntity;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单:列出折扣后的商品和合计,去支付或会员登录
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    /**
     * Countdown text handed to BackAndHomeUtils together with the back and home frames.
     */
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.number_text)
    TextView numberText;
    @BindView(R.id.totalPrice)
    TextView totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since a window feature cannot be requested once
        // content is set.
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_confirm_order);
        // Binds the @BindView fields; they stay null until this runs after setContentView.
        ButterKnife.bind(this);
        // Registers the page so MyApplication.exit() closes it.
        MyApplication.addActivity(this);
        BackAndHomeUtils.backAndHome(this, backFramelayout, homeFramelayout, WelcomeActivity.class, countDown);

        // The starting intent must carry "bundle" with a "data" list; if either is absent, the
        // code below fails with a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        List<ShoppingCarEntity> dataCar = (List<ShoppingCarEntity>) bundle.getSerializable("data");
        String total = bundle.getString("total");
        String totalNumber = bundle.getString("totalNumber");

        List<ConfirmOrderEntity> data = new ArrayList<>();
        for (ShoppingCarEntity item : dataCar) {
            // Argument order follows the ConfirmOrderEntity constructor: the discount quantity
            // becomes number, getAmout becomes totalPrice and getDISCOUNT_VALUE becomes
            // discountValue.
            data.add(new ConfirmOrderEntity(item.getType(), item.getName(), item.getYouDaoHao(),
                    item.getDiscountNum(), item.getPrice(), item.getAmout(), item.getDISCOUNT_VALUE()));
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new ConfirmOrderAdapter(R.layout.confirm_order_item_layout, data));

        // Values are shown as received; for example, totalNumber "3" reads "共计3件商品" and total
        // "25.50" reads "￥25.50".
        numberText.setText("共计" + totalNumber + "件商品");
        totalPrice.setText("￥" + total);

        // Bundle values and Constant.ACCTID are read when the button is pressed, not when the page
        // opens; flag falls back to 1 if the bundle has none.
        findViewById(R.id.pay_btn).setOnClickListener(v -> PayActivity.start(this, dataCar, totalNumber,
                total, bundle.getString("itemPay"), Constant.ACCTID, bundle.getString("carNumber"),
                bundle.getString("youDaoHao"), bundle.getInt("flag", 1)));
        // The member-login page gets the same bundle unchanged, with totalNumber added under the
        // key "sumNumber".
        findViewById(R.id.member_login_btn).setOnClickListener(v -> startActivity(
                new Intent(this, MemberLoginActivity.class)
                        .putExtra("bundle", bundle)
                        .putExtra("sumNumber", totalNumber)));
    }
}
