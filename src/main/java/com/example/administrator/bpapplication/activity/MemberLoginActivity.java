/*
 * Member login by scanned code or by face. Text typed into a field that shows no soft keyboard is
 * copied into scanText and, after a 2-second delay through a Handler, posted as a QR_CODE login to
 * the user-info endpoint. A clickable tip opens the face-pay guide. When the screen arrives with
 * an order bundle, the face button forwards that order to CameraActivity and a successful scan
 * login forwards it to PayActivity, both through startPayActivity. Without a bundle, a successful
 * login opens PayBySelfActivity with the incoming extras and the car licence.
 */
package com.example.administrator.bpapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.LoginEntity;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.example.administrator.bpapplication.utils.StringCallBack;
import com.example.administrator.bpapplication.utils.TimerUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 普通商品支付
 */

public class MemberLoginActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    @BindView(R.id.scan_edit)
    EditText scanEdit;
    @BindView(R.id.scan_text)
    TextView scanText;

    @BindView(R.id.llyFaceLogin)
    LinearLayout llyFaceLogin;
    @BindView(R.id.tvTips)
    TextView tvTips;

    @BindView(R.id.count_down)
    TextView countDown;


    private TextView back;
    /**
     * flag, data and the order strings are filled only from the incoming bundle, so without one
     * they keep 0 or null.
     */
    private int flag;
    private List<ShoppingCarEntity> data;
    private LoginEntity loginEntity;
    private String msg, errMsg;
    private int status;
    private String totalNumber, total;//总数量 | 总价格
    private String itemPay, acctId, carNumber, youDaoHao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_member_login);
        ButterKnife.bind(this);
        BackAndHomeUtils.backAndHome(this, backFramelayout, homeFramelayout, WelcomeActivity.class,countDown);
        MyApplication.addActivity(this);
        back = findViewById(R.id.textView79);

        // Copies the order out of the incoming bundle and attaches the face-login click listener;
        // with no bundle it returns early and the face area gets no listener.
        faceClick();

        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(new SpanUtils()
                .append("还没开通人脸? ")
                .append("点击开通")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        startActivity(new Intent(MemberLoginActivity.this, GuideOpenFacePayActivity.class));
                    }
                })
                .setUnderline()
                .setForegroundColor(getResources().getColor(R.color.color_F67650))
                .create());

        // TYPE_NULL keeps the soft keyboard from opening, so text reaches this field only through
        // key events.
        scanEdit.setInputType(InputType.TYPE_NULL);

        //文本输入框监听事件

        scanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /*
                传值
                 */
                scanText.setText("" + editable.toString());
                Log.i("TAG", "substring 外 扫码添加购物车\t" + editable.toString());
                // A delayed lookup is queued only when isFastClick returns false; it runs 2000 ms
                // later on whatever text scanText holds by then.
                boolean fastClick = TimerUtils.isFastClick();
                Log.i("TAG", "else fastClick\t" + fastClick);


                if (!fastClick) {
                    // Characters that arrive during the delay keep adding to scanText, and
                    // handleMessage later drops the extra queued 0 messages, so one scan sends one
                    // request.
                    handler.sendEmptyMessageDelayed(0, 2000);
                    Log.i("TAG", "if  fastClick\t" + fastClick);
                }


            }
        });
    }

    private void faceClick() {
        // 接收bundle
        Bundle arg = getIntent().getBundleExtra("bundle");
        if (arg == null) return;
        data = (List<ShoppingCarEntity>) arg.getSerializable("data");
        // flag defaults to 1 when the bundle lacks it.
        flag = arg.getInt("flag", 1);
        // sumNumber is read from the intent extras, not from the bundle, because startPayActivity
        // writes it there.
        totalNumber = getIntent().getStringExtra("sumNumber");
        total = arg.getString("total");
        itemPay = arg.getString("itemPay");
        acctId = arg.getString("acctId");
        carNumber = arg.getString("carNumber");
        youDaoHao = arg.getString("youDaoHao");
        llyFaceLogin.setOnClickListener(v -> {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("isFacePay", false);
            // The wechat parameter is copied from this screen's own intent and defaults to 0, the
            // same as in the PayActivity path.
            intent.putExtra(getString(R.string.params_wechat_str), getIntent().getIntExtra(getString(R.string.params_wechat_str), 0));
            startPayActivity(intent,totalNumber,total, itemPay, acctId, carNumber, youDaoHao);
            // This screen closes right after the camera screen starts, so going back from the
            // camera screen does not return here.
            finish();
        });
    }

    /**
     * Writes sumNumber and sumPrice as plain extras and the rest into a nested "bundle" extra, the
     * same layout faceClick reads. The "" + concatenation turns a null into the text "null": a
     * missing itemPay arrives as "null", while sumNumber and sumPrice pass through unchanged and
     * may be null.
     */
    private void startPayActivity(Intent intent, String totalNumber, String total, String itemPay, String acctId, String carNumber, String youDaoHao) {
        intent.putExtra("sumNumber", totalNumber);
        intent.putExtra("sumPrice", total);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) data);
        bundle.putString("total", "" + total);
        bundle.putString("itemPay", "" + itemPay);
        bundle.putString("acctId", "" + acctId);
        bundle.putString("carNumber", "" + carNumber);
        bundle.putString("youDaoHao", "" + youDaoHao);
        bundle.putInt("flag", flag);
        //bundle 传参
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that creates the activity,
     * which is the main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0://200 | 扫码传值 ----扫码接口

                    // The text is read before both views are cleared; clearing scanEdit fires
                    // afterTextChanged once more, this time with empty text.
                    getUserInfo(scanText.getText().toString());
                    scanText.setText("");
                    scanEdit.setText("");

                    // Removes any other 0 messages queued by later characters of the same scan.
                    handler.removeMessages(0);

                    break;
                case 1:
                    // Message 1 cancels a pending lookup without sending one.
                    handler.removeMessages(0);
                    break;

            }
        }
    };

    /*
    用户登录接口
     */
    private void getUserInfo(String phone) {
        // Reset so that a failed request or unreadable body leaves status at 0, and onFinish then
        // shows the failure toast.
        status = 0;
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.USERINFO)
                .tag(this)
                .params("type", "QR_CODE")
                .params("userName", "" + phone)
                .params("stationCode", Constant.STATIONCODE)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("TAG", "onSuccess  用户接口\t" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());//最外层
                            status = jsonObject.getInt("status");//请求码 200 请求成功
                            msg = jsonObject.getString("msg");//"msg": "成功 || 失败",
                            errMsg = jsonObject.getString("errMsg");//"errMsg": "null || [原因：]具体原因提示语",

                            if (status == 200) {
                                Gson gson = new Gson();
                                loginEntity = gson.fromJson(response.body(), LoginEntity.class);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("TAG", "onError  用户接口\t" + response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        if (status == 200 && loginEntity != null && loginEntity.getData() != null) {
                            //acctId: string 主账户编号
                            String acctId = loginEntity.getData().getMainAcctId();
                            Constant.ACCTID = acctId;
                            showTips("登录成功");
                            // 从欢迎页进来还没有订单:带着欢迎页给的站点信息去购物
                            if (getIntent().getBundleExtra("bundle") == null) {
                                //carlicence: string 车牌号
                                startActivity(new Intent(MemberLoginActivity.this, PayBySelfActivity.class).putExtras(getIntent())
                                        .putExtra("carlicence", loginEntity.getData().getCarlicence()));
                                finish();
                                return;
                            }

                            Intent intent = new Intent(MemberLoginActivity.this, PayActivity.class);

                            intent.putExtra(getString(R.string.params_wechat_str),getIntent().getIntExtra(getString(R.string.params_wechat_str), 0));
                            startPayActivity(intent,totalNumber,total, itemPay, acctId, carNumber, youDaoHao);

                            finish();


                        } else if (status == 401) {
                            // On 401, errMsg holds the server's reason, set in onSuccess.
                            Toast.makeText(MemberLoginActivity.this, "" + errMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MemberLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan still waiting for its pause logs in no one once the screen is gone.
        handler.removeMessages(0);
    }

    private void showTips(String tips) {
        Toast.makeText(this, "" + tips, Toast.LENGTH_SHORT).show();
    }
}
