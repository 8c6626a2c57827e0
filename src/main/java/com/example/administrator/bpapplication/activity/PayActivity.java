/*
 * Runs the payment screen: it shows the total and item count passed in through start, loads the
 * list of payment options from the server, and waits for a payment code typed into payEdit by a
 * scanner. Each text change is copied to payText. Unless TimerUtils reports a fast repeat, the
 * change also schedules handler message 0 after 1500 ms, and that message calls payMoney with
 * payText's contents. payMoney posts the code, the total and the account fields to the pay
 * endpoint, guarded by isPaying and isPayedSuccess. When the response holds a non-empty goods
 * list, it opens the print MainActivity with the parsed result.
 */
package com.example.administrator.bpapplication.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.adapter.PayShowAdapter;
import com.example.administrator.bpapplication.entity.PayShowEntity;
import com.example.administrator.bpapplication.entity.PaySuccessEntity;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.example.administrator.bpapplication.print.MainActivity;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.PrintLogCatUtils;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.example.administrator.bpapplication.utils.StringCallBack;
import com.example.administrator.bpapplication.utils.TimerUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.alipay_logo)
    ImageView alipayLogo;
    @BindView(R.id.wechatPay_logo)
    ImageView wechatPayLogo;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.number_text)
    TextView numberText;
    /**
     * Total price string from the sumPrice extra; it is shown formatted in totalPrice and sent
     * unformatted as amount, realTrMoney and trSumMoney in payParam.
     */
    private String sumPrice;
    private List<ShoppingCarEntity> dataCar;
    private String itemPay;
    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    @BindView(R.id.show_recycler)
    RecyclerView showRecycler;
    /**
     * Payment-type selector read from the bundle, 1 when the key is absent, and sent with the
     * pay-show request.
     */
    private int flag;
    private PayShowEntity payShowEntity;
    private String type;
    @BindView(R.id.llyLine)
    LinearLayout llyLine;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @SuppressLint("WrongConstant")
    private Toast toastTips;
    private Toast toast;
    /**
     * Parsed pay response, filled only when the status is 200; onFinish treats a non-empty goods
     * list in it as a successful payment.
     */
    private PaySuccessEntity paySuccessEntity;
    /**
     * Server message from the last pay response, shown in a toast when the request finishes.
     */
    private String msg;
    /**
     * Set when a pay response carries goods; from then on payMoney refuses every further code on
     * this screen.
     */
    private boolean isPayedSuccess = false;
    /**
     * True while a pay request is in flight, so a code arriving meanwhile is rejected instead of
     * posting a second payment.
     */
    private boolean isPaying = false;
    private MaterialDialog dialog;
    @BindView(R.id.pay_edit)
    EditText payEdit;
    /**
     * Message 0 pays with the code currently in payText; message 1 only cancels a pending 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.i("TAG", "执行后时间:\t" + System.currentTimeMillis());
                    payMoney(payText.getText().toString());
                    // A scan can fire afterTextChanged several times, each queuing its own message
                    // 0; dropping the rest here makes one burst lead to one payMoney call.
                    handler.removeMessages(0);
                    break;
                case 1:
                    handler.removeMessages(0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * acctId is replaced by Constant.ACCTID in onCreate; youDaoHao comes from the bundle and goes
     * into payParam.
     */
    private String acctId = "", youDaoHao = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scanned code still waiting for its pause pays nothing once the screen is gone.
        handler.removeMessages(0);
    }


    /**
     * @param dataCar 购物车条目
     */
    public static void start(Context context, List<ShoppingCarEntity> dataCar, String totalNumber, String total, String itemPay, String acctId, String carNumber, String youDaoHao, int flag) {
        // sumNumber and sumPrice travel as plain extras and the rest in a nested bundle, and
        // onCreate reads each from the matching place. Because of the concatenation with "", a
        // null argument is stored as the text null.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("sumNumber", totalNumber);
        intent.putExtra("sumPrice", total);

        //要传递的数据set到bundle中
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list such as ArrayList; any other list type throws
        // ClassCastException here.
        bundle.putSerializable("data", (Serializable) dataCar);
        bundle.putString("total", total + "");
        bundle.putString("itemPay", itemPay + "");
        bundle.putString("acctId", acctId + "");
        bundle.putString("carNumber", carNumber + "");
        bundle.putString("youDaoHao", youDaoHao + "");
        bundle.putInt("flag", flag);
        intent.putExtra("bundle", bundle);

        context.startActivity(intent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_pay);
        // Must follow setContentView, since binding looks up the fields in the inflated layout;
        // every BindView field is null before this.
        ButterKnife.bind(this);
        // payEdit takes focus at once so that scanner input, which arrives as key events, lands in
        // it.
        payEdit.setFocusable(true);
        payEdit.setFocusableInTouchMode(true);
        payEdit.requestFocus();
        showTips("请把付款码置于左下方扫描区");

        llyLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Keeps the soft keyboard hidden while the field has focus, so only the scanner fills it;
        // this call needs API 21, hence RequiresApi on onCreate.
        payEdit.setShowSoftInputOnFocus(false);
        payEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("TAG", "hasFocus" + "\t" + hasFocus);
            }
        });

        payEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // handleMessage reads payText rather than payEdit, so the code must be mirrored
                // here first.
                payText.setText(editable.toString() + "");
                //判断两次执行时间差是否小于间隔,防止扫码枪连续输入时重复支付
                boolean fastClick = TimerUtils.isFastClick();

                Log.i("TAG", "else fastClick\t" + fastClick + "editable.toString().length()\t" + editable.toString().length());
                // Clearing payEdit after a payment fires this listener with empty text, which the
                // isEmpty check ignores. A change that TimerUtils counts as too soon after the
                // last one schedules nothing.
                if (!fastClick && !TextUtils.isEmpty(editable.toString())) {
                    Toast.makeText(PayActivity.this, "正在支付中...", Toast.LENGTH_SHORT).show();
                    //去支付
                    handler.sendEmptyMessageDelayed(0, 1500);
                    Log.i("TAG", "if  fastClick\t" + fastClick);
                }

            }
        });


        BackAndHomeUtils.backAndHome(this, backFramelayout, homeFramelayout, WelcomeActivity.class, countDown);

        MyApplication.addActivity(this);


        back = findViewById(R.id.textView79);
        //接受传递的bundle
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Read first because getPayShow needs it; the other bundle fields do not affect that
        // request.
        flag = bundle.getInt("flag", 1);
        Log.i("TAG", "PayActivity 支付类型 flag" + "\t" + flag);

        getPayShow(flag);

        // The account comes from Constant.ACCTID; the acctId value that start puts in the bundle
        // is not read.
        acctId = Constant.ACCTID;
        youDaoHao = bundle.getString("youDaoHao");
        carNumber = bundle.getString("carNumber");
        itemPay = bundle.getString("itemPay");
        Log.i("TAG", "itemPay  PayActivity" + "\t" + itemPay);
        total = bundle.getString("total");
        Log.i("TAG", "total" + "\t" + total);
        String totalNumber = bundle.getString("sumNumber");
        Log.i("TAG", "totalNumber" + "\t" + totalNumber);
        dataCar = (List<ShoppingCarEntity>) bundle.getSerializable("data");
        sumPrice = getIntent().getStringExtra("sumPrice");
        Log.i("TAG", "sumPrice" + "\t" + sumPrice);
        // Only a non-empty total is parsed; for example "12.5" is shown as ￥12.50. Text that is
        // not a number makes parseDouble throw.
        if (!"".equals(sumPrice)) {

            double price = Double.parseDouble(sumPrice);
            //保留两位小数
            String strPrice = formatMoney(price);

            totalPrice.setText("￥" + strPrice);

        }

        String sumNumber = getIntent().getStringExtra("sumNumber");
        numberText.setText("共计" + sumNumber + "件商品");

        // The button does not pay; it only returns focus to payEdit so the next scan is captured.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payEdit.setFocusable(true);
                payEdit.setFocusableInTouchMode(true);
                payEdit.requestFocus();
                showTips("请把付款码置于左下方扫描区");
            }
        });


    }

    private void getPayShow(int flag) {
        // Posts flag and an int extra whose key comes from a string resource, 0 if absent; the
        // option grid is built in onFinish from whatever onSuccess parsed.
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.PAYSHOW)
                .tag(this)
                .params("flag", flag + "")
                .params(getString(R.string.params_wechat_str), getIntent().getIntExtra(getString(R.string.params_wechat_str), 0))
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PrintLogCatUtils.i("TAG", "onSuccess 支付类型" + "\t" + response.body());
                        try {

                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");

                            // Only a 200 status fills payShowEntity; any other status leaves it
                            // null, and no grid is shown.
                            if (status == 200) {
                                Gson gson = new Gson();
                                payShowEntity = gson.fromJson(response.body(), PayShowEntity.class);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PayActivity.this, "异常" + "\t" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        PrintLogCatUtils.i("TAG", "onError 支付类型" + "\t" + response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after either success or error, so the null and empty checks decide
                        // whether a three-column grid appears.
                        if (payShowEntity != null && payShowEntity.getData() != null && payShowEntity.getData().size() != 0) {
                            GridLayoutManager layoutManager = new GridLayoutManager(PayActivity.this, 3);
                            showRecycler.setLayoutManager(layoutManager);
                            PayShowAdapter adapter = new PayShowAdapter(R.layout.pay_show_item_layout, payShowEntity.getData());
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    ImageView imageView = (ImageView) adapter.getViewByPosition(showRecycler, position, R.id.alipay_logo);
                                    // Tapping an option only records its type; the selection is
                                    // not sent with the payment.
                                    type = payShowEntity.getData().get(position).getType();

                                    Log.i("TAG", "选中状态" + "\t" + type + "\t支付名称\t" + payShowEntity
                                            .getData().get(position).getName() + "\timageView.getId()\t" + imageView.getId() + "\tadapter.getItemId(position)\t" + adapter.getItemId(position));
                                }
                            });
                            showRecycler.setAdapter(adapter);
                        }


                    }
                });
    }

    //提示
    private void showTips(String tips) {
        ToastUtils.showShort(tips);
    }


    private String carNumber, total;
    private String payParam;
    private TextView back;


    /**
     * 使用付款码发起支付
     *
     * @param str 付款码
     */
    private void payMoney(String str) {

        // Checked before isPaying, so after a success a new scan reports that payment is done
        // rather than in progress.
        if (isPayedSuccess) {
            ToastUtils.showShort("已经支付成功！");
            return;
        }
        if (isPaying) {
            ToastUtils.showShort("正在支付中");
            return;
        } else {
            // Set before the request so codes arriving during the network call are turned away;
            // onError and onFinish clear it.
            isPaying = true;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject();
                //设置支付码给支付参数
                jsonObject.put("accountid", "" + acctId);
                jsonObject.put("stationCode", Constant.STATIONCODE);
                // The scanned payment code is sent as termListNo.
                jsonObject.put("termListNo", "" + str);
                // The same total is sent for all three money fields, e.g. "12.5" for each.
                jsonObject.put("amount", sumPrice);
                jsonObject.put("realTrMoney", sumPrice);
                jsonObject.put("trSumMoney", sumPrice);
                jsonObject.put("youDaoHao", youDaoHao);
                payParam = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // payParam goes as one JSON string parameter, next to the goods string received from
            // start.
            OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.PAY)
                    .tag(this)
                    .params("payParam", "" + payParam)
                    .params("goods", itemPay + "")
                    .execute(new StringCallBack() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            PrintLogCatUtils.i("TAG", "onSuccess 支付支付" + "\t" + response.body());

                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int status = jsonObject.getInt("status");
                                // msg is read before the status check, so a response without msg
                                // throws and ends in the error toast.
                                msg = jsonObject.getString("msg");
                                if (status == 200) {
                                    Gson gson = new Gson();
                                    paySuccessEntity = gson.fromJson(response.body(), PaySuccessEntity.class);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(PayActivity.this, "异常" + "\t" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            PrintLogCatUtils.i("TAG", "onError 支付支付" + "\t" + response.body());
                            // Both flags are cleared so that a new scan can try again.
                            isPayedSuccess = false;
                            isPaying = false;
                            Toast.makeText(PayActivity.this, "支付失败,请重新把付款码置于扫描区", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            Toast.makeText(PayActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            // Success is judged by a non-empty goods list, not by the status
                            // alone.
                            if (paySuccessEntity != null && paySuccessEntity.getData() != null && paySuccessEntity.getData().getGoods() != null && paySuccessEntity.getData().getGoods().size() != 0) {
                                isPayedSuccess = true;
                                Intent intent = new Intent(PayActivity.this, MainActivity.class);

                                Bundle bundle = new Bundle();
                                // The result is passed under paySuccessEntities inside the bundle
                                // extra.
                                bundle.putSerializable("paySuccessEntities", paySuccessEntity);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            } else {
                                isPayedSuccess = false;
                                Toast.makeText(PayActivity.this, "支付失败,请重新把付款码置于扫描区", Toast.LENGTH_SHORT).show();
                            }
                            // Clearing both fields readies the screen for the next scan; isPaying
                            // is cleared last so no code is accepted before the reset.
                            payText.setText("");
                            payEdit.setText("");
                            isPaying = false;
                        }
                    });
        }
    }


    /**
     * Only switches which logo shows the selection background; it does not change the payment
     * request.
     */
    @OnClick({R.id.wechatPay_logo, R.id.alipay_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechatPay_logo:
                wechatPayLogo.setBackgroundResource(R.mipmap.select_pay_logo);
                alipayLogo.setBackground(null);
                break;
            case R.id.alipay_logo:
                wechatPayLogo.setBackground(null);
                alipayLogo.setBackgroundResource(R.mipmap.select_pay_logo);
                break;
        }
    }

    /**
     * 格式化为保留两位小数，不足补0
     *
     * @param price 价格
     * @return
     */
    public String formatMoney(double price) {
        // The pattern gives at least one integer digit and exactly two decimals: 3 becomes "3.00"
        // and 0.5 becomes "0.50", rounded half-even by default.
        DecimalFormat df = new DecimalFormat("#0.00");
        String format = df.format(price);
        System.out.println(df.format(price));
        return format;
    }

}
