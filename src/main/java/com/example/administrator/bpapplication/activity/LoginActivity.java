/*
 * Phone-number login screen: the login button checks that the typed number is non-empty and 11
 * characters long, then posts it with type MOBILE and the station code to the user-info endpoint.
 * onSuccess stores status, msg and errMsg in fields and, only on status 200, parses the whole body
 * into a LoginEntity. onFinish then reads those fields to choose between opening the self-pay
 * screen, showing the server's errMsg, or showing a generic failure toast. The second button opens
 * the member login screen instead.
 */
package com.example.administrator.bpapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.LoginEntity;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.example.administrator.bpapplication.utils.StringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.test_text)
    TextView testText;
    @BindView(R.id.member_login_btn)
    Button memberLoginBtn;
    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    @BindView(R.id.back_image)
    ImageView backImage;
    private TextView back;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.home_image)
    ImageView homeImage;


    /**
     * Only 200 leads to a login and 401 shows errMsg; any other value gives the generic failure
     * toast, including the 0 left when the request fails or the body cannot be read.
     */
    private int status;
    private String msg, errMsg;
    private LoginEntity loginEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // Hands the back and home frames and the countDown text to BackAndHomeUtils, with
        // WelcomeActivity as the target class.
        BackAndHomeUtils.backAndHome(this,backFramelayout ,homeFramelayout,WelcomeActivity.class,countDown);
        back = findViewById(R.id.textView79);

    }

    @OnClick({R.id.button, R.id.member_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button://用户登录

                String phone = editText.getText().toString();

                if (!"".equals(phone)) {

                    // Only the length is checked, so any 11-character input such as "12345678901"
                    // reaches the server, while 10 or 12 characters get the format toast.
                    if (phone.length() == 11) {
                        //接口 调用
                        getUserInfo(phone);
                    } else {
                        Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(this, "输入的手机号不能为空", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.member_login_btn:
                //会员登录

                startActivity(new Intent(this, MemberLoginActivity.class));
                break;
        }
    }

    /*
    用户登录接口
     */
    private void getUserInfo(String phone) {
        // Resetting status before each request stops a 200 from an earlier attempt from deciding
        // the outcome of this one.
        status = 0;
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.USERINFO)
                .tag(this)
                .params("type", "MOBILE")
                .params("userName", "" + phone)
                .params("stationCode", Constant.STATIONCODE)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("TAG", "onSuccess  用户接口\t" + response.body());

                        try {
                            // getInt and getString throw JSONException when a key is missing;
                            // control then jumps to the catch, keeping whatever fields were
                            // already assigned, and the entity stays unparsed.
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

                        // All three checks are needed: the entity is only set when status was 200,
                        // and its data part may still be absent from the body.
                        if (status == 200 && loginEntity != null && loginEntity.getData() != null) {
                            //acctId: string 主账户编号
                            String acctId = loginEntity.getData().getMainAcctId();
                            // Stores the account id in the shared static field so any other class
                            // can read it without an extra.
                            Constant.ACCTID = acctId;
                            //carlicence: string 车牌号
                            String carlicence = loginEntity.getData().getCarlicence();

                            showTips("登录成功");

                            Intent intent = new Intent(LoginActivity.this, PayBySelfActivity.class);//用户支付 界面

                            intent.putExtra("acctId", "" + acctId);
                            // A null licence and an empty one both produce an empty carlicence
                            // extra, so the self-pay screen always receives the key.
                            if(!"".equals(carlicence)&& carlicence != null){
                                intent.putExtra("carlicence", "" + carlicence);
                            }else{
                                intent.putExtra("carlicence", "" );
                            }
                            startActivity(intent);

                            // Closing this screen means that going back from the self-pay screen
                            // skips the login.
                            finish();


                        } else if (status == 401) {
                            Toast.makeText(LoginActivity.this, "" + errMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    private void showTips(String tips) {
        Toast.makeText(this, "" + tips, Toast.LENGTH_SHORT).show();
    }
}
