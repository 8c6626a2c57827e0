/*
 * Opens the device camera as soon as the page is created, and again from the button. It turns the
 * returned thumbnail into a Base64 JPEG and posts it with the station code to the face-login
 * service. A reply with status 200 is read into LoginEntity, its main account id is stored in
 * Constant.ACCTID, and PayActivity starts with every extra this page was started with. Any other
 * status shows the server's errMsg and leaves the page open for another try.
 */
package com.example.administrator.bpapplication.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.LoginEntity;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.example.administrator.bpapplication.utils.StringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * 刷脸登录:拍照后上传照片,登录成功后带着订单去支付
 */
public class CameraActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to recognise the camera result.
     */
    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_camera);
        MyApplication.addActivity(this);
        findViewById(R.id.take_picture_btn).setOnClickListener(v -> takePicture());
        // The camera opens right away; the button is only for retakes.
        takePicture();
    }

    private void takePicture() {
        try {
            // Without EXTRA_OUTPUT, the camera app returns a small bitmap in the "data" extra
            // instead of saving a full-size file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
        } catch (ActivityNotFoundException e) {
            // When no app can take pictures, a toast is shown and the page stays, so the button
            // can be tried again.
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, so nothing is uploaded.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 90 in memory; these encoded bytes are what the server
            // receives.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the form
            // parameter.
            faceLogin(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
    }

    private void faceLogin(String image) {
        // The request is tagged with this page, so OkGo calls that cancel by tag can drop it.
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.FACELOGIN)
                .tag(this)
                .params("image", image)
                .params("stationCode", Constant.STATIONCODE)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is parsed twice: first as a JSONObject for status and
                            // errMsg, then by Gson into the full LoginEntity.
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 200) {
                                LoginEntity loginEntity = new Gson().fromJson(response.body(), LoginEntity.class);
                                // Constant.ACCTID is shared static state; ConfirmOrderActivity
                                // hands it to PayActivity.start when its pay button is pressed.
                                Constant.ACCTID = loginEntity.getData().getMainAcctId();
                                Intent intent = new Intent(CameraActivity.this, PayActivity.class);
                                // Copies all extras of the intent that opened this page, so the
                                // order data passed in reaches PayActivity unchanged.
                                intent.putExtras(getIntent());
                                startActivity(intent);
                                // Finishing here keeps the camera page out of the back stack
                                // behind payment.
                                finish();
                            } else {
                                Toast.makeText(CameraActivity.this, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Malformed JSON, a missing status key or a null data object all end
                            // here and show the generic login-failure toast.
                            e.printStackTrace();
                            Toast.makeText(CameraActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
