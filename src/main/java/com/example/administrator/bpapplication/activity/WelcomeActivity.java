/*
 * Runs the entry screen. It asks for location permission, takes Tencent location fixes and sends
 * each fix to a gas-station lookup. Once a station is found, it stores the station's shortened
 * code and gun count in Constant, stops location, and loads that station's advertisement and
 * gun-number list. The advertisement decides whether the top area shows an image banner or a
 * looping video, and an empty or failed reply falls back to a blank one-page banner. Taps on the
 * banner, the pay area or the member image open the next screens with the station data, but only
 * after a station has been resolved.
 */
package com.example.administrator.bpapplication.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.bpapplication.BuildConfig;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.entity.UnifiedLatAndLongEntity;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.GlideImageLoader;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.example.administrator.bpapplication.utils.StringCallBack;
import com.example.administrator.bpapplication.video.EmptyControlVideo;
import com.example.administrator.bpapplication.view.LoginSMVPDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements TencentLocationListener, OnBannerClickListener {

    @BindView(R.id.rly)
    RelativeLayout rly;

    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.member_login_image)
    ImageView memberLoginImage;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.upGrade)
    ImageView upGrade;
    @BindView(R.id.rlyContent)
    RelativeLayout rlyContent;
    @BindView(R.id.pay_by_self_image)
    ImageView payBySelfImage;
    @BindView(R.id.videoPlay)
    EmptyControlVideo videoPlayer;
    @BindView(R.id.edtEmpty)
    EditText edtEmpty;
    private LoginSMVPDialog loginSMVPDialog;
    /**
     * Stays -1 until getGasStation reads a gun count from a lookup reply; the click handlers treat
     * -1 as "no station yet" and do nothing.
     */
    private int oilgunsum = -1;
    /**
     * Station code after trimming in getGasStation; passed to the next screens as the "Code"
     * extra.
     */
    private String code;
    /**
     * Video address built by initBanner for type "1" before initVideoPlayer reads it.
     */
    private String url;
    private UnifiedLatAndLongEntity unifiedLatAndLongEntity;
    private String longitudeStr, latitudeStr;
    private TencentLocationManager mLocationManager;
    /**
     * Replaced only by a getGasHasFpnums reply with code 200, and handed to the next screens as an
     * integer list extra.
     */
    private ArrayList<Integer> gasHasFpnums = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-paging follows the visible lifecycle: it starts here and stops in onStop.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen resets the shared ACCTID and clears the hidden input field.
        Constant.ACCTID = "";
        edtEmpty.setText("");
        // With no station code stored yet, nothing is requested here; getGasStation makes the same
        // two requests once a station resolves.
        if (!TextUtils.isEmpty(Constant.STATIONCODE)) {
            getAdverTisement();
            getGasHasFpnums();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is dropped before the players are released, so the player no longer calls
        // back into this destroyed activity.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // Location still runs when no station was resolved before the screen closed.
        if (mLocationManager != null) {
            stopLocation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Code 0 is the one showGPSContacts uses; location starts whatever the grant results are.
        if (requestCode == 0) {
            startLocation();
        }
    }

    public void showGPSContacts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,};
            // Only coarse location is checked: if it is already granted, none of the other
            // permissions are requested here. Below Android M, permissions come with the install,
            // so location starts at once.
            if (checkSelfPermission(perms[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms, 0);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        showGPSContacts();
        getLocalVersionName(this);
        // TYPE_NULL keeps the soft keyboard from opening for this field, which is used only to
        // hold focus.
        edtEmpty.setInputType(InputType.TYPE_NULL);
        if (BuildConfig.DEBUG) {
            // Debug builds only: a long press on the root layout opens SettingUrlActivity, and
            // returning false leaves the event unconsumed.
            findViewById(R.id.rly).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startActivity(new Intent(WelcomeActivity.this, SettingUrlActivity.class));
                    return false;
                }
            });
        }
        // The dialog is created on the first tap and reused after that. Its dismiss listener gives
        // focus back to edtEmpty and turns the dialog's focus off, which show here turns on again.
        findViewById(R.id.slogin).setOnClickListener(v -> {
            if (loginSMVPDialog == null) {
                loginSMVPDialog = new LoginSMVPDialog(this);
                loginSMVPDialog.setOnDismissListener(dialog -> {
                    edtEmpty.setFocusable(true);
                    edtEmpty.setFocusableInTouchMode(true);
                    edtEmpty.requestFocus();
                    loginSMVPDialog.Focusable(false);
                });
            }
            loginSMVPDialog.Focusable(true);
            loginSMVPDialog.show();
        });
        // Banner pages change every 3000 ms.
        this.banner.setDelayTime(3000);
    }

    /**
     * Only the first element of "data" is used. An empty array gives the blank banner. An empty
     * body or a JSON error leaves whatever the banner already shows.
     */
    private void getAdverTisement() {
        OkGo.<String>get(ServiceUrl.BASEURL + ServiceUrl.ADVERTISEMENT)
                .params("stationCode", Constant.STATIONCODE).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONArray data = new JSONObject(response.body()).getJSONArray("data");
                        if (data != null && data.length() > 0) {
                            JSONObject dataJSONObject = data.getJSONObject(0);
                            initBanner(dataJSONObject);
                        } else {
                            emptyBanner();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                emptyBanner();
            }
        });
    }

    private void startLocation() {
        // GCJ02 is the coordinate system of the values later sent to the station lookup.
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        TencentLocationRequest request = TencentLocationRequest.create();
        // Fixes are asked for every 5000 ms until a station is resolved from one.
        request.setInterval(5000);
        mLocationManager.requestLocationUpdates(request, this);
    }

    private void stopLocation() {
        // 停止定位
        mLocationManager.removeUpdates(this);
    }

    /**
     * Type "2" shows every uri as a banner image, and type "1" plays only the first uri as video.
     * Each address is BASEURL with "/md" removed plus the uri. Any other type changes neither
     * view, and an empty uri list gives the blank banner.
     */
    private void initBanner(JSONObject dataJSONObject) throws JSONException {
        JSONArray uriArray = dataJSONObject.getJSONArray("uri");
        if (uriArray != null && uriArray.length() > 0) {
            String type = dataJSONObject.optString("type");
            ArrayList<String> arrayList = new ArrayList<>();
            if (TextUtils.equals("2", type)) {
                bannerVisible();
                for (int i = 0; i < uriArray.length(); i++) {
                    arrayList.add(ServiceUrl.BASEURL.replace("/md", "") + uriArray.getString(i));
                }
                this.banner.setImages(arrayList).setOnBannerClickListener(this::OnBannerClick).setImageLoader(new GlideImageLoader()).start();
                this.banner.updateBannerStyle(0);
            } else if (TextUtils.equals("1", type)) {
                videoPlayer.setVisibility(View.VISIBLE);
                this.banner.setVisibility(View.INVISIBLE);
                url = ServiceUrl.BASEURL.replace("/md", "") + uriArray.getString(0);
                initVideoPlayer();
            }
        } else {
            emptyBanner();
        }
    }

    /**
     * A single empty-string entry gives the banner one page, so a tap still reaches OnBannerClick
     * and opens the pay screen.
     */
    private void emptyBanner() {
        bannerVisible();
        this.banner.setImages(Arrays.asList("")).setOnBannerListener(this::OnBannerClick).setImageLoader(new GlideImageLoader()).start();
        this.banner.updateBannerStyle(0);
    }

    private void bannerVisible() {
        banner.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.INVISIBLE);
    }

    /**
     * url must already be set by initBanner; the empty string passes no title.
     */
    private void initVideoPlayer() {
        videoPlayer.setUp(url, true, "");
        //设置循环
        videoPlayer.setLooping(true);
        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //开始播放
        videoPlayer.startPlayLogic();
    }

    /**
     * The request sends the coordinates stored in Constant. onFinish runs after both success and
     * error and reads the unifiedLatAndLongEntity field, so an entity from an earlier successful
     * reply is also taken up. Only the first station in the list is used.
     */
    private void getGasStation(String longitude, String latitude) {
        longitudeStr = longitude;
        latitudeStr = latitude;
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.gasStation)
                .tag(this)
                .params("longitude", Constant.LONGITUDE)
                .params("latitude", Constant.LATITUDE)
                .execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("TAG", "经纬度 onSuccess\t" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    // A status other than 200 leaves the previously parsed entity in place.
                    if (status == 200) {
                        Gson gson = new Gson();
                        unifiedLatAndLongEntity = gson.fromJson(response.body(), UnifiedLatAndLongEntity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WelcomeActivity.this, "异常\t" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.i("TAG", "经纬度 onError\t" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (unifiedLatAndLongEntity != null && unifiedLatAndLongEntity.getData() != null && unifiedLatAndLongEntity.getData().size() != 0) {
                    oilgunsum = unifiedLatAndLongEntity.getData().get(0).getOilgunsum();
                    String name = unifiedLatAndLongEntity.getData().get(0).getName();
                    code = unifiedLatAndLongEntity.getData().get(0).getCode();
                    // keep only the last four characters of the station code
                    if (code.length() >= 5) {
                        code = code.substring(code.length() - 4);
                    }
                    Constant.STATIONCODE = code;
                    Constant.OILGUNSUM = oilgunsum;
                    // Updates stop before the follow-up requests, so no further lookups start once
                    // a station is known.
                    stopLocation();
                    getAdverTisement();
                    getGasHasFpnums();
                }
            }
        });
    }

    /**
     * Uses the station code stored at call time. The list is replaced only when the reply's code
     * is 200; any other reply or a JSON error keeps the earlier numbers.
     */
    public void getGasHasFpnums() {
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.GASHASFPNUMS)
                .params("stationCode", Constant.STATIONCODE)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                gasHasFpnums.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    gasHasFpnums.add(data.getInt(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.upGrade, R.id.member_login_image, R.id.rlyContent, R.id.pay_by_self_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upGrade:
                Beta.checkUpgrade();
                break;
            case R.id.member_login_image:
                // -1 means no station has resolved yet, so the tap is ignored.
                if (oilgunsum == -1) {
                    return;
                }
                startActivity(new Intent(this, MemberLoginActivity.class).putExtra("Code", code).putExtra("oilGunSum", oilgunsum)
                        .putIntegerArrayListExtra("gasHasFpnums", gasHasFpnums));
                break;
            case R.id.pay_by_self_image:
            case R.id.rlyContent:
                startPaySelfActivity();
                break;
        }
    }

    private void startPaySelfActivity() {
        // Same guard as the member image: without a resolved station, nothing opens.
        if (oilgunsum == -1) {
            return;
        }
        Intent intent = new Intent(this, PayBySelfActivity.class);
        intent.putExtra("oilGunSum", oilgunsum);
        intent.putExtra("Code", code);
        intent.putIntegerArrayListExtra("gasHasFpnums", gasHasFpnums);
        startActivity(intent);
    }

    /**
     * Writes the numeric versionCode into the same TextView that getLocalVersionName writes to, so
     * whichever runs last decides what is shown; onCreate calls only getLocalVersionName.
     */
    public int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            Log.i("TAG", "本软件的版本号。。" + localVersion + "\t");
            versionCode.setText(String.valueOf(localVersion));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Shows "V" plus the version name, so "1.2.0" is shown as "V1.2.0". If the package is not
     * found, it returns "" and leaves the text unchanged.
     */
    public String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            Log.d("TAG", "本软件的版本号。。" + localVersion);
            versionCode.setText("V" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    @Override
    public void OnBannerClick(int position) {
        startPaySelfActivity();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorNo, String reason) {
        // String.valueOf of a double is never empty, so in effect any fix with ERROR_OK is used.
        if (errorNo == TencentLocation.ERROR_OK && !TextUtils.isEmpty(String.valueOf(tencentLocation.getLongitude())) && !TextUtils.isEmpty(String.valueOf(tencentLocation.getLatitude()))) {
            Constant.LONGITUDE = String.valueOf(tencentLocation.getLongitude());
            Constant.LATITUDE = String.valueOf(tencentLocation.getLatitude());
            // Location is needed only once: updates stop when getGasStation resolves a station,
            // so a failed lookup is tried again with the next fix, and a later station change
            // requires another startLocation call.
            getGasStation(Constant.LONGITUDE, Constant.LATITUDE);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
