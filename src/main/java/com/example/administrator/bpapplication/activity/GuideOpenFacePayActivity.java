/*
 * Static guide page. It goes full screen, binds its views, registers itself so
 * MyApplication.exit() closes it, and lets BackAndHomeUtils wire the back and home frames with the
 * countdown text and WelcomeActivity. It has no other logic.
 */
package com.example.administrator.bpapplication.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;

/**
 * 开通刷脸支付的引导页
 */
public class GuideOpenFacePayActivity extends BaseActivity {

    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.textView79)
    TextView textView79;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.count_down)
    TextView countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_guide_open_face_pay);
        // ButterKnife.bind must follow setContentView so the bound views exist when they are
        // passed to BackAndHomeUtils below.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        BackAndHomeUtils.backAndHome(this, backFramelayout, homeFramelayout, WelcomeActivity.class, countDown);
    }
}
