/*
 * Shows the orders passed in as a JSON string extra as a list, with a receipt card for the
 * selected order, and sends that order to the print screen on request. onCreate parses the
 * "jsonStr" extra's "data" array into jsonObjects, marks the first entry selected and shows it
 * through initGoods; tapping a row moves the "selected" flag and calls initGoods with that row's
 * position. initGoods parses the order's "result" string both with Gson and as a JSONObject, then
 * hands both results to initData, which fills the header, builds the goods rows and rewires the
 * print button. Pressing print passes the current paySuccessEntity with reprint true to the print
 * MainActivity and closes this screen.
 */
package com.example.administrator.bpapplication.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.adapter.OrderAdapter;
import com.example.administrator.bpapplication.adapter.PrintTicketAdapter;
import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.example.administrator.bpapplication.entity.PrintTicketEntity;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.example.administrator.bpapplication.print.MainActivity;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintTicketActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.print_btn)
    Button printBtn;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.textView28)
    TextView textView28;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.textView37)
    TextView textView37;
    @BindView(R.id.textView38)
    TextView textView38;
    @BindView(R.id.clytextView38)
    ConstraintLayout clytextView38;
    @BindView(R.id.textView40)
    TextView textView40;
    @BindView(R.id.textView41)
    TextView textView41;
    @BindView(R.id.clytextView41)
    ConstraintLayout clytextView41;
    @BindView(R.id.textView42)
    TextView textView42;
    @BindView(R.id.textView43)
    TextView textView43;
    @BindView(R.id.clytextView43)
    ConstraintLayout clytextView43;
    @BindView(R.id.textView50)
    TextView textView50;
    @BindView(R.id.clytextView50)
    ConstraintLayout clytextView50;
    @BindView(R.id.textView51)
    TextView textView51;
    @BindView(R.id.tvTypePay)
    TextView tvTypePay;
    @BindView(R.id.moneyCode)
    TextView moneyCode;
    @BindView(R.id.realSumMoney2)
    TextView realSumMoney2;
    @BindView(R.id.tvtrSumMoney)
    TextView tvtrSumMoney;
    @BindView(R.id.tvrealSumMoney)
    TextView tvrealSumMoney;
    @BindView(R.id.discSumMoney)
    TextView discSumMoney;
    @BindView(R.id.clydiscSumMoney)
    ConstraintLayout clydiscSumMoney;
    @BindView(R.id.textView79)
    TextView textView79;
    @BindView(R.id.couponDisMoney)
    TextView couponDisMoney;
    @BindView(R.id.clycouponDisMoney)
    ConstraintLayout clycouponDisMoney;
    @BindView(R.id.couponId)
    TextView couponId;
    @BindView(R.id.clycouponId)
    ConstraintLayout clycouponId;
    @BindView(R.id.imageView15)
    ImageView imageView15;
    @BindView(R.id.member_name)
    TextView memberName;
    @BindView(R.id.is_member)
    TextView isMember;
    @BindView(R.id.clyisMember)
    ConstraintLayout clyisMember;
    @BindView(R.id.transTime)
    TextView transTime;
    @BindView(R.id.visMember)
    View visMember;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * The order shown on the card, which the print button sends to the print screen.
     */
    private PaySuccessEntity paySuccessEntity;
    /**
     * Cancelled by the print button when non-null, before leaving this screen.
     */
    private CountDownTimer countDownTimer;
    /**
     * The whole parsed intent payload; only its "data" array is read.
     */
    private JSONObject jsonObject;
    /**
     * The selected order's "result" parsed as JSON; initData reads "youDaoHao" from it for oil
     * items, so initGoods must assign it before calling initData.
     */
    private JSONObject orderResult;
    private List<ShoppingCarEntity> dataCar;
    /**
     * One entry per order in "data", each carrying a boolean "selected" key that this class sets
     * true on one entry at a time.
     */
    private ArrayList<JSONObject> jsonObjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_print_ticket2);
        // Binding must come after setContentView and before any bound field is used, such as
        // backFramelayout and countDown on the next lines.
        ButterKnife.bind(this);

        MyApplication.addActivity(this);
        BackAndHomeUtils.backAndHome(this, backFramelayout, homeFramelayout, WelcomeActivity.class, countDown);
        // The card stays hidden until initGoods shows it.
        cardView.setVisibility(View.GONE);
        String jsonStr = getIntent().getStringExtra("jsonStr");
        try {
            // A JSONException here is only logged, so jsonObjects keeps whatever entries were
            // added before the failure, or stays null if "data" is missing.
            jsonObject = new JSONObject(jsonStr);
            JSONArray data = jsonObject.getJSONArray("data");
            jsonObjects = new ArrayList<>();
            // the first order starts out selected
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                // With three orders the flags end up true, false, false.
                if (i == 0) {
                    jsonObject.putOpt("selected", true);
                } else {
                    jsonObject.putOpt("selected", false);
                }
                // getJSONObject returns the stored object, so the list holds the same entries that
                // were just flagged.
                jsonObjects.add(data.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final OrderAdapter orderAdapter = new OrderAdapter(R.layout.dialog_order_item, jsonObjects);
        recyclerView.setAdapter(orderAdapter);
        // An empty "data" array makes jsonObjects.get(0) throw inside initGoods, where it is
        // caught and only logged.
        initGoods(0);

        // Clears every flag and then sets the tapped one; tapping position 2 of 3 leaves false,
        // false, true.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                for (int i = 0; i < jsonObjects.size(); i++) {
                    jsonObjects.get(i).putOpt("selected", false);
                }
                jsonObjects.get(position).putOpt("selected", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every row is rebound so the previously selected row loses its marking as well as the
            // new one gaining it.
            orderAdapter.notifyDataSetChanged();
            initGoods(position);
        });
    }

    /**
     * Rebuilds the card for the order at position; any failure, including a position out of range,
     * is caught and logged, leaving whatever the card showed before.
     */
    private void initGoods(int position) {
        // Made visible before parsing, so the card shows even if the order cannot be read.
        cardView.setVisibility(View.VISIBLE);
        try {
            Gson gson = new Gson();
            // A local entity that shadows the field; initData stores it into the field for the
            // print button.
            PaySuccessEntity paySuccessEntity = new PaySuccessEntity();
            String result = jsonObjects.get(position).getString("result");

            PaySuccessEntity.DataBean dataBean = gson.fromJson(result, PaySuccessEntity.DataBean.class);
            paySuccessEntity.setData(dataBean);
            // Assigned before initData runs because initData reads "youDaoHao" from this object.
            orderResult = new JSONObject(result);
            JSONArray goods = orderResult.getJSONArray("goods");

            ArrayList<JSONObject> goodsList = new ArrayList<>();
            for (int j = 0; j < goods.length(); j++) {
                goodsList.add(goods.getJSONObject(j));
            }
            initData(paySuccessEntity, goodsList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the asset testjson.txt line by line and joins the lines with no separator, so "a" and
     * "b" on two lines become "ab"; returns null if the asset cannot be opened or read.
     */
    private String getJsonStr() {
        String result = "";
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getAssets().open("testjson.txt"));
            BufferedReader reader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The header fields are filled only when the entity and its data are non-null. The goods list
     * and the print button are always set up, and a null goodsList throws.
     */
    public void initData(PaySuccessEntity paySuccessEntity, List<JSONObject> goodsList) {
        this.paySuccessEntity = paySuccessEntity;
        if (paySuccessEntity != null && paySuccessEntity.getData() != null) {
            final PaySuccessEntity.DataBean data = paySuccessEntity.getData();
            transTime.setText(paySuccessEntity.getData().getTransTime());
            dateText.setText("日期:\t" + data.getTransDate());
            // Comparing string forms accepts a member flag whether it is a number or a string: 1
            // or "1" shows the member row, while 0 or null (which becomes "null") hides it.
            if (TextUtils.equals("1", String.valueOf(data.getIsMember()))) {
                clyisMember.setVisibility(View.VISIBLE);
                memberName.setText(String.valueOf(data.getCustId()));
                isMember.setText("会员");
                visMember.setVisibility(View.VISIBLE);
            } else {
                clyisMember.setVisibility(View.GONE);
                visMember.setVisibility(View.GONE);
            }

            textView27.setText("店号:\t" + data.getStationCode());
            textView28.setText("单据号:\t" + data.getListno());
            textView29.setText("机号:\t" + data.getPosId());

            dateText.setText("日期:\t" + data.getTransDate());
            // The points rows (customer id, points before, points earned, valid points) show only
            // when a customer id is present.
            if (!TextUtils.isEmpty(data.getCustId())) {
                textView38.setText("" + data.getCustId());
                textView41.setText("" + data.getBeforeBonus());
                textView43.setText("" + data.getTxnBonus());
                textView50.setText("" + data.getValidBonus());
                setVisibility_GONE(true, clytextView38, clytextView41, clytextView43, clytextView50);
            } else {
                setVisibility_GONE(false, clytextView38, clytextView41, clytextView43, clytextView50);
            }
            tvTypePay.setText("" + data.getPayParam());
            moneyCode.setText(data.getMoneyCode());
            realSumMoney2.setText(String.valueOf(data.getRealSumMoney()));
            tvtrSumMoney.setText("应收:\t" + paySuccessEntity.getData().getTrSumMoney());
            tvrealSumMoney.setText("实收:\t" + paySuccessEntity.getData().getRealSumMoney());

            // The discount row hides for an empty value or exactly "-0.00"; a value of "0.00"
            // still shows it.
            if (!TextUtils.isEmpty(data.getDiscSumMoney()) && !TextUtils.equals(data.getDiscSumMoney(),
                    "-0.00")) {
                discSumMoney.setText(String.valueOf(data.getDiscSumMoney()));
                clydiscSumMoney.setVisibility(View.VISIBLE);
            } else {
                clydiscSumMoney.setVisibility(View.GONE);
            }

            // The coupon rows show only for an order with a coupon id.
            if (!TextUtils.isEmpty(data.getCouponId())) {
                couponDisMoney.setText(String.valueOf(data.getCouponDisMoney()));
                couponId.setText(String.valueOf(data.getCouponId()));
                setVisibility_GONE(true, clycouponDisMoney, clycouponId);
            } else {
                setVisibility_GONE(false, clycouponDisMoney, clycouponId);
            }
        }
        // Built fresh on each call, so switching orders replaces the previous goods rows instead
        // of adding to them.
        List<PrintTicketEntity> data = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            try {
                // Every goods object needs the keys NAME, PRICE, NUM, ITEMAMOUNT, OILBS and
                // DISC_VALUE; if one is missing, getString throws and only that row is skipped.
                PrintTicketEntity printTicketEntity = new PrintTicketEntity(goodsList.get
                        (i).getString("NAME"), goodsList.get(i).getString("PRICE"), goodsList
                        .get(i).getString("NUM"), "" + goodsList.get(i).getString("ITEMAMOUNT"));
                printTicketEntity.setOILBS(goodsList.get(i).getString("OILBS"));
                printTicketEntity.setDISC_VALUE(goodsList.get(i).getString("DISC_VALUE"));
                // oil items carry the pump number
                if (!TextUtils.isEmpty(goodsList.get(i).getString("OILBS")) && TextUtils.equals("1",
                        goodsList.get(i).getString("OILBS"))) {
                    printTicketEntity.setYouDaoHao(orderResult.getString("youDaoHao"));
                }
                data.add(printTicketEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Always allows vertical scrolling, whatever the layout manager's default.
                return true;
            }
        };
        recycler.setLayoutManager(linearLayoutManager);
        PrintTicketAdapter adapter = new PrintTicketAdapter(R.layout.print_ticket_item_layout,
                data);
        recycler.setAdapter(adapter);
        // The listener is replaced on each initGoods call, and it reads the paySuccessEntity field
        // at click time, so it sends the order shown most recently.
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    Log.i("TAG", "取消定时\t");
                }
                Intent intent = new Intent(PrintTicketActivity.this, MainActivity.class);
                Bundle bundle = new Bundle();
                // The entity travels in the "bundle" extra under the key "paySuccessEntities",
                // with "reprint" set to true.
                bundle.putSerializable("paySuccessEntities", paySuccessEntity);
                bundle.putBoolean("reprint", true);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                // Finishing keeps this screen out of the back stack, so going back from the print
                // screen does not return here.
                finish();
            }
        });
    }

    /**
     * Makes every given group VISIBLE when visibility is true and GONE when it is false; passing
     * no groups does nothing.
     */
    public void setVisibility_GONE(boolean visibility, ViewGroup... view) {
        for (int i = 0; i < view.length; i++) {
            view[i].setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a dialog with a custom layout that a touch outside cannot cancel; the close icon only
     * dismisses it, while tapping textView33 calls MyApplication.exit().
     */
    private void showCustomizeDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)//
                .customView(R.layout.dialog_customize_layout, false)//
                .backgroundColor(Color.alpha(Color.WHITE))//
                .canceledOnTouchOutside(false)//
                .autoDismiss(true)//
                .show();
        // The lookups require the dialog to be showing first, since they go through the custom
        // view that show() attaches.
        ImageView close_dialog = dialog.getCustomView().findViewById(R.id.clear_image);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView textView = dialog.getCustomView().findViewById(R.id.textView33);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.exit();
            }
        });
    }

}
