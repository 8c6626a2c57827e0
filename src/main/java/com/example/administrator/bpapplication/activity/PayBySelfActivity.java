/*
 * Runs a self-checkout screen that builds one cart, dataCar, from barcode scans, catalogue picks
 * and a single unpaid fuel transaction from a pump, then hands the cart to checkout. Scanner text
 * in scanEdit or the popup field goes to findGood, which delays the lookup through a handler
 * message to addScanToShopCar. Catalogue tiles from getGoodsInfo open a quantity dialog, and pump
 * tabs from getOilGun lead to getOilGunInfo and addOrder. Every cart change ends in getDiscount,
 * which stores disCountEntity, refreshes the totals and itemsPay, and opens the cart popup. A
 * checkout request, type -1, then continues to Caclulation and ConfirmOrderActivity.
 */
package com.example.administrator.bpapplication.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.bpapplication.MyApplication;
import com.example.administrator.bpapplication.R;
import com.example.administrator.bpapplication.adapter.BaseAdapter;
import com.example.administrator.bpapplication.adapter.MutiChoiceAdapter;
import com.example.administrator.bpapplication.adapter.OilItemAdapter;
import com.example.administrator.bpapplication.adapter.PayBySelfAdapter;
import com.example.administrator.bpapplication.adapter.ShoppingCarAdapter;
import com.example.administrator.bpapplication.entity.AddScanEntity;
import com.example.administrator.bpapplication.entity.CarProvinceEntity;
import com.example.administrator.bpapplication.entity.DisCountEntity;
import com.example.administrator.bpapplication.entity.GoodsInfoEntity;
import com.example.administrator.bpapplication.entity.MutiChoiceEntity;
import com.example.administrator.bpapplication.entity.NoPayListEntity;
import com.example.administrator.bpapplication.entity.OilGunAdapterEntity;
import com.example.administrator.bpapplication.entity.OilItemEntity;
import com.example.administrator.bpapplication.entity.PayBySelfEntity;
import com.example.administrator.bpapplication.entity.ScanEntity;
import com.example.administrator.bpapplication.entity.ShoppingCarEntity;
import com.example.administrator.bpapplication.entity.UnifiedLatAndLongEntity;
import com.example.administrator.bpapplication.fragment.OilGunFragment;
import com.example.administrator.bpapplication.utils.BackAndHomeUtils;
import com.example.administrator.bpapplication.utils.CancelTitleAndStatus;
import com.example.administrator.bpapplication.utils.Constant;
import com.example.administrator.bpapplication.utils.PrintLogCatUtils;
import com.example.administrator.bpapplication.utils.ServiceUrl;
import com.example.administrator.bpapplication.utils.StringCallBack;
import com.example.administrator.bpapplication.utils.TakePhotoPopWin;
import com.example.administrator.bpapplication.utils.TimerUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pgyersdk.crash.PgyCrashManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives location updates through TencentLocationListener. The first usable location starts a
 * station lookup, and the updates are then stopped.
 */
public class PayBySelfActivity extends BaseActivity implements TencentLocationListener {

    @BindView(R.id.back_framelayout)
    FrameLayout backFramelayout;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.home_framelayout)
    FrameLayout homeFramelayout;
    @BindView(R.id.home_image)
    ImageView homeImage;
    private TextView back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Grid adapter for the catalogue tiles, made in getGoodsInfo once the catalogue has been
     * parsed.
     */
    private PayBySelfAdapter goodsAdapter;
    /**
     * Cart popup. It is null until the first showPopFormBottom call and is reused after that, so
     * every use elsewhere checks it for null first.
     */
    private TakePhotoPopWin takePhotoPopWin;
    /**
     * Running cart total in yuan. The add and remove paths adjust it step by step, and
     * getTotalPrice overwrites it with a full recount, so it is only as current as the last of
     * those calls.
     */
    private double totalPrice = 0;
    /**
     * Station catalogue from getGoodsInfo. getItems and addScanToShopCar match cart rows to it by
     * item NAME.
     */
    private GoodsInfoEntity goodsInfoEntity;
    /**
     * One item list per catalogue category that has items, in the same order as the grid tiles, so
     * a tile position indexes it directly. Each item's shopNumber mirrors its cart quantity, so
     * the quantity dialog opens with the current counts.
     */
    private List<List<GoodsInfoEntity.DataBean.RETDETAILSBean.ITEMSBean>> itemsBeans = new ArrayList<>();
    /**
     * Pump count of the nearest station, taken from the first entry of the getGasStation response.
     */
    private int oilgunsum;
    private UnifiedLatAndLongEntity unifiedLatAndLongEntity;
    @BindView(R.id.tablayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * One tab page per group of up to eight pumps, filled on a background task by getOilGun.
     */
    private ArrayList<OilGunAdapterEntity> oilGunAdapterEntities;
    private BaseAdapter adapter;
    @BindView(R.id.count_down)
    TextView countDown;

    @BindView(R.id.shopping_car)
    ImageView shoppingCar;
    @BindView(R.id.imageView7)
    TextView imageView7;
    @BindView(R.id.scan_text)
    TextView scanText;

    /**
     * Total units in the cart, shown on the badge imageView7 and in the popup. A fuel row counts
     * as one unit.
     */
    private int number = 0;
    @BindView(R.id.sum_price)
    TextView sumPrice;
    List<MutiChoiceEntity> dataTemp = new ArrayList<>();
    List<AddScanEntity> scanString = new ArrayList<>();
    /**
     * Rows of the quantity dialog. showCustomizeDialog clears and refills it on each open, and its
     * confirm handler reads it by index alongside the category list.
     */
    List<MutiChoiceEntity> data = new ArrayList<>();
    /**
     * The cart. A fuel row has type 0 and is placed at index 0, and goods rows have type 1.
     * getItems, getItemsPay and getItemOilPay build their JSON in this order, and the discount
     * result is matched back to the rows by index.
     */
    List<ShoppingCarEntity> dataCar = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Adapter for the popup's cart list over dataCar. Cart rows are dropped through
     * adapterCar.remove, and the list is redrawn through its notify calls.
     */
    private ShoppingCarAdapter adapterCar = new ShoppingCarAdapter(R.layout.shopping_car_item_layout, dataCar);
    private CarProvinceEntity carProvinceEntity;
    private String carNumber;
    private TencentLocationManager mLocationManager;
    private String acctId;
    /**
     * True while a fuel transaction is in the cart. addOrder refuses a second one, and deleting
     * the fuel row in the popup clears the flag.
     */
    private boolean isAddOil = false;
    /**
     * Unpaid transactions of the pump looked up last. getOilGunInfo sets it to null before each
     * request, so a failed lookup cannot show an older pump's list.
     */
    private NoPayListEntity noPayListEntity;
    // The unpaid list of the pump whose fuel is in the cart; a later pump tap replaces noPayListEntity.
    private NoPayListEntity oilOrderEntity;
    /**
     * JSON array of the discounted cart, built by getItemsPay after each usable discount result
     * and passed to the confirm screen as itemPay.
     */
    private String itemsPay = "";
    /**
     * Vertical offset passed to showAtLocation when the cart popup is shown.
     */
    private int dp2px;
    /**
     * Latest discount result. getDiscount sets it to null before each request, so it stays null
     * while a request runs and after a request that failed.
     */
    private DisCountEntity disCountEntity;
    @BindView(R.id.clyShopCar)
    ConstraintLayout clyShopCar;
    /**
     * Window attributes used to dim the screen to 0.7 alpha while the cart popup shows, and to
     * restore alpha 1 when the popup closes.
     */
    private WindowManager.LayoutParams params;
    private String carlicence;
    @BindView(R.id.preview_price)
    TextView previewPrice;
    /**
     * FDCSSEQ of the fuel transaction in the cart. addOrder compares each tapped transaction
     * against it, and deleting the fuel row resets it to null.
     */
    private String fdcsseqTemp;
    /**
     * Value of the discount response's flag field, passed to the confirm screen.
     */
    private int flag;
    @BindView(R.id.scan_edit)
    EditText scanEdit;
    @BindView(R.id.calculation_btn)
    Button calculationBtn;
    /**
     * Pump and nozzle of the fuel in the cart as FPNUM_NOZZLENUM, for example "3_2". It stays
     * empty while no fuel has been added.
     */
    private String youDaoHao = "";

    /**
     * Exposes the scan field to other components.
     */
    public EditText getScanEdit() {
        return scanEdit;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Drops any other queued lookup, so a burst of scanner text ends in one
                    // request. That request reads scanText as it stands at this moment.
                    removeMessages(0);
                    Log.i("TAG", "执行后时间:\t" + System.currentTimeMillis() + "商品条码\t" + scanText.getText().toString());
                    addScanToShopCar(scanText.getText().toString());
                    // Clears the fields right away. Clearing scanEdit fires its watcher with empty
                    // text, and addScanToShopCar ignores empty text.
                    clearScanText();
                    break;
                case 1:
                    removeMessages(0);
                    break;
                case 2:
                    scanEdit.setText("");
                    removeMessages(2);
                    break;
            }
            // While the popup is open, focus goes to the popup's field so the next scan is typed
            // there.
            if (null != takePhotoPopWin && takePhotoPopWin.isShowing()) {
                haveFocus(takePhotoPopWin.getEditText());
            } else {
                haveFocus(scanEdit);
            }
            onUserInteraction();
        }
    };

    /**
     * Resets scanText, scanEdit and the popup's field so the next scan starts from empty text.
     */
    private void clearScanText() {
        scanText.setText("");
        scanEdit.setText("");
        if (null != takePhotoPopWin) {
            takePhotoPopWin.getEditText().setText("");
        }
    }

    /**
     * Result of the last barcode lookup. getScanItems reads its first RET_DETAILS entry.
     */
    private ScanEntity scanEntity;

    /**
     * Looks up one barcode and adds one unit of it to the cart. The request posts the barcode and
     * the station code. onSuccess only parses the reply, and onFinish, which runs after success or
     * error, does the cart work, so a failed lookup ends in the failure toast there.
     */
    private  void  addScanToShopCar(String barcode)
    {

        // Empty text sends no request, for example when the watcher fires after a field is
        // cleared.
        if (!"".equals(barcode)) {
            // Cleared first so that a failed or non-200 response cannot reuse the previous
            // product.
            scanEntity = null;
            Log.i("TAG", "substring 内 扫码添加购物车" + "\t" + scanText.getText().toString());
            OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.BARCODESCAN).tag(this).params("barcode", barcode + "").params("stationCode", Constant.STATIONCODE)
                    .execute(new StringCallBack() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("TAG", "onSuccess 扫码添加商品" + "\t" + response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int status = jsonObject.getInt("status");
                                // Any other status leaves scanEntity null, which onFinish treats
                                // as a failed add.
                                if (status == 200) {
                                    Gson gson = new Gson();
                                    scanEntity = gson.fromJson(response.body(), ScanEntity.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.i("TAG", "onError  扫码添加商品" + "\t" + response.body());
                            clearScanText();
                        }


                        @Override
                        public void onFinish() {
                            super.onFinish();
                            try {
                                if (null != scanEntity && null != scanEntity.getData() && null != scanEntity.getData().getRET_DETAILS() && scanEntity.getData().getRET_DETAILS().size() != 0) {
                                    // Removes an earlier scan of the same product name from
                                    // addScanList, so the newest response replaces it.
                                    if (null != addScanList && addScanList.size() != 0) {
                                        for (int i = 0; i < addScanList.size(); i++) {
                                            if (scanEntity.getData().getRET_DETAILS().get(0).getNAME().equals(addScanList.get(i).getData().getRET_DETAILS().get(0).getNAME())) {
                                                addScanList.remove(i);
                                            }

                                        }
                                    }


                                    // Products already in the catalogue are kept out of
                                    // addScanList, because getItems finds them through
                                    // goodsInfoEntity. Only products missing from the catalogue
                                    // are kept, so getItems can describe them from the scan
                                    // result.
                                    boolean isHaveGood = false;
                                    if (null != goodsInfoEntity && null != goodsInfoEntity.getData() && null != goodsInfoEntity.getData().getRET_DETAILS() && goodsInfoEntity.getData().getRET_DETAILS().size() != 0) {
                                        for (int i = 0; i < goodsInfoEntity.getData().getRET_DETAILS().size(); i++) {
                                            for (int j = 0; j < goodsInfoEntity.getData().getRET_DETAILS().get(i).getITEMS().size(); j++) {
                                                if (scanEntity.getData().getRET_DETAILS().get(0).getNAME().equals(goodsInfoEntity.getData().getRET_DETAILS().get(i).getITEMS().get(j).getNAME())) {
                                                    isHaveGood = true;
                                                }
                                            }
                                        }
                                    }
                                    Log.i("TAG", "isHaveGood" + "\t" + isHaveGood);
                                    if (!isHaveGood) {
                                        addScanList.add(scanEntity);
                                    }
                                    // The new row's quantity starts at 1. If the cart already
                                    // holds this name, that row is removed and its count plus one
                                    // is used. For example, a drink at 2 becomes a single row at
                                    // 3, moved to the end of the cart.
                                    int numberTemp = 1;
                                    for (int j = 0; j < dataCar.size(); j++) {
                                        if (dataCar.get(j).getName().equals(scanEntity.getData().getRET_DETAILS().get(0).getNAME())) {
                                            numberTemp = dataCar.get(j).getNumber();
                                            numberTemp++;
                                            adapterCar.remove(j);
                                        }
                                    }
                                    {

                                        Log.i("TAG", "扫码添加商品" + "\t" + "dataCar.size() if   " + "添加之前" + dataCar.size() + "价格\t" + scanEntity.getData().getRET_DETAILS().get(0).getPRICE() + "\t" + "单位" + "\t" + scanEntity.getData().getRET_DETAILS().get(0).getUNITNAME());
                                        // A first argument of 1 makes this a goods row, which
                                        // getTotalPrice prices as price times quantity.
                                        dataCar.add(new ShoppingCarEntity(1
                                                , scanEntity.getData().getRET_DETAILS().get(0).getPRICE()
                                                , scanEntity.getData().getRET_DETAILS().get(0).getNAME()
                                                , numberTemp, "", scanEntity.getData().getRET_DETAILS().get(0).getSPEC()
                                                , scanEntity.getData().getRET_DETAILS().get(0).getUNITNAME()));
                                        double price = Double.parseDouble(scanEntity.getData().getRET_DETAILS().get(0).getPRICE());
                                        // Adds the price of one unit, since one scan adds one
                                        // unit.
                                        totalPrice = totalPrice + price;
                                        //折扣需要

                                        for (int k = 0; k < dataCar.size(); k++) {
                                            //购物车商品逐一查询
                                            for (int m = 0; m < itemsBeans.size(); m++) {
                                                //商品内项
                                                for (int n = 0; n < itemsBeans.get(m).size(); n++) {
                                                    // Copies each cart quantity into the matching
                                                    // catalogue item, so the quantity dialog opens with
                                                    // the cart's counts.
                                                    if (dataCar.get(k).getName().equals(itemsBeans.get(m).get(n).getNAME())) {
                                                        //购物车购买与 商品内项比较  相同即赋值为购买数
                                                        itemsBeans.get(m).get(n).setShopNumber(dataCar.get(k).getNumber() + "");

                                                    }
                                                }
                                            }
                                        }

                                        // The badge counts units, so one scan adds one.
                                        number++;
                                        imageView7.setText(number + "");
                                        // Requests a discount for the whole cart. Its onFinish
                                        // refreshes both totals and opens the cart popup.
                                        getTotalDiscount(1, totalPrice, 0);
                                        showTips("添加商品成功");

                                    }

                                } else {

                                    Log.i("TAG", "扫码添加商品" + "\t" + "dataCar.size() else" + dataCar.size());
                                    // Reached when the lookup failed or returned no product
                                    // details.
                                    Toast.makeText(PayBySelfActivity.this, "添加商品失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (null != takePhotoPopWin && takePhotoPopWin.isShowing()) {
                                haveFocus(takePhotoPopWin.getEditText());
                            } else {
                                haveFocus(scanEdit);
                            }
                            // Clears the fields after every lookup, successful or not, so the next
                            // scan is not added to the end of this barcode.
                            clearScanText();
                        }
                    });

        } else {
            Log.i("TAG", "扫码失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus goes back to the scan field whenever the screen returns, so scanner input does not
        // go to another view.
        haveFocus(scanEdit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location may still be running when no usable fix came before the screen closed.
        if (null != mLocationManager) {
            stopLocation();
        }
    }

    /**
     * Sets up the screen. Views are bound before anything uses them, location is started or its
     * permissions requested, pump tabs are built from the oilGunSum extra, and the catalogue
     * request starts. acctId and carlicence come from the launching intent, and carlicence is
     * later sent as CAR_LICENCE on the fuel row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelTitleAndStatus.setNoTitleAndStatus(this);
        setContentView(R.layout.activity_pay_by_self);
        ButterKnife.bind(this);
        showGPSContacts();
        getOilGun(getIntent().getIntExtra("oilGunSum", 0));
        back = findViewById(R.id.textView79);
        acctId = getIntent().getStringExtra("acctId");
        carNumber = getIntent().getStringExtra("carlicence");

        haveFocus(scanEdit);
        Toast.makeText(this, "请把商品条码置于扫描区", Toast.LENGTH_LONG).show();

        // A scanner that types into scanEdit causes one text change per character. Each change
        // goes to findGood, whose delayed message lets the whole barcode arrive before the lookup.
        scanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                findGood(editable.toString());
            }
        });
        // previewPrice holds the total before discount, so it is drawn struck through beside the
        // discounted sumPrice.
        previewPrice.setPaintFlags(previewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        MyApplication.addActivity(this);
        BackAndHomeUtils.backAndHome(this, backFramelayout, homeFramelayout, WelcomeActivity.class, countDown);
        getGoodsInfo(Constant.STATIONCODE);
        //结算
        calculationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a discount request is running. Without this check, each tap
                // would start another request, and each of those would go on to checkout.
                if (isDiscounting) {
                    return;
                }
                String items = getItems(1);
                // Recounts the cart total and sends it in cents as the text of a double, e.g. 12.5
                // yuan becomes "1250.0". Type -1 makes the finished discount continue to
                // Caclulation.
                getDiscount(Constant.STATIONCODE, items + "", getTotalPrice() * 100 + "", -1);
            }
        });
        //购物车
        clyShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens only when the cart has rows. An empty cart shows a toast
                // instead.
                if (null != dataCar && dataCar.size() != 0) {
                    showPopFormBottom(view, scanEdit);
                } else {
                    Toast.makeText(PayBySelfActivity.this, "购物车空空如也,赶快去选购商品吧", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the scanned text into scanText. Unless TimerUtils.isFastClick() reports a call
     * moments before, it schedules message 0 one second later. The handler reads scanText when the
     * message runs, so the lookup uses whatever text is there then, not the text passed in here.
     */
    private void findGood(String barcode) {
        scanText.setText(barcode);
        Log.i("TAG", "substring 外 扫码添加购物车" + "\t" + barcode);
        // 判断是否发出商品条码信息
        boolean fastClick = TimerUtils.isFastClick();
        Log.i("TAG", "else fastClick\t" + fastClick);
        if (!fastClick) {
            handler.sendEmptyMessageDelayed(0, 1000);
            Log.i("TAG", "if  fastClick\t" + fastClick);
        }
    }

    /**
     * Prepares checkout from the latest discount. The total in sumPrice is cut back to its number,
     * and each cart row takes its discounted quantity, amount and discount value from the GOODS
     * entry at the same index. The confirm screen is then opened. Any exception is reported to
     * PgyCrashManager and shown as a toast instead of closing the screen.
     */
    private void Caclulation() {
        //用于显示 计算后价格  跳转下个页面  获取商品参数
        //计算后 数量  金额 折扣额度 参数
        try {
            if (dataCar.size() != 0) {

                String subString = "";
                //使用聚合折扣计算结果页面价格显示
                String s = sumPrice.getText().toString();
                // Text of three characters or fewer, such as a sumPrice blanked after a failed
                // discount, leaves the total as an empty string.
                if (s.length() > 3) {
                    subString = s.substring(1, s.length() - 2);
                }
                for (int i = 0; i < dataCar.size(); i++) {

                    // Rows are copied only when the discount result has exactly as many GOODS
                    // entries as the cart has rows, because the two are matched by position.
                    if (null != disCountEntity && null != disCountEntity.getData()
                            && null != disCountEntity.getData().getGOODS() && disCountEntity.getData().getGOODS().size() != 0
                            && disCountEntity.getData().getGOODS().size() == dataCar.size()) {
                    //购物车内的商品数量,折扣计算
                        dataCar.get(i).setDiscountNum(disCountEntity.getData().getGOODS().get(i).getNUM());
                        dataCar.get(i).setAmout(disCountEntity.getData().getGOODS().get(i).getITEMAMOUNT());
                        dataCar.get(i).setDISCOUNT_VALUE(disCountEntity.getData().getGOODS().get(i).getDISC_VALUE());
                        Log.i("TAG", "结算  for" + "\t" + dataCar.size() + "\t" + "disCount" + "\t" + disCountEntity.getData().getGOODS().size() + "\t" + "数量" + disCountEntity.getData().getGOODS().get(i).getNUM() + "\t" + "金额" + disCountEntity.getData().getGOODS().get(i).getITEMAMOUNT());

                    }
                }
                Log.i("TAG", "subString" + "\t" + subString);
                startConFirmOrderActivity(subString);
            } else {
                Toast.makeText(PayBySelfActivity.this, "购物车为空,赶紧去选购商品吧", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(e);
            Toast.makeText(PayBySelfActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Passes the cart and the checkout values to ConfirmOrderActivity in one bundle under the
     * extra named bundle. dataCar goes in as a Serializable list, and the + "" concatenation turns
     * null strings into "null".
     */
    private void startConFirmOrderActivity(String subString){
        Intent intent = new Intent(PayBySelfActivity.this, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) dataCar);
        bundle.putString("total", subString + "");
        bundle.putString("totalNumber", number + "");
        bundle.putString("itemPay", itemsPay + "");
        bundle.putString("carNumber", carNumber + "");
        bundle.putString("youDaoHao", youDaoHao + "");
        bundle.putInt("flag",flag);

        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
    /**
     * Makes the field focusable and focuses it, then sets TYPE_NULL so the field takes plain
     * key-event input from the scanner.
     */
    private void haveFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Asks the server for the station at the device location and keeps the first station's pump
     * count in oilgunsum. The request posts Constant.LONGITUDE and Constant.LATITUDE. A non-200
     * status or an empty list leaves oilgunsum unchanged.
     */
    private void getGasStation(String longitude, String latitude) {
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.gasStation).tag(this)
                .params("longitude", Constant.LONGITUDE).params("latitude", Constant.LATITUDE).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("TAG", "经纬度 onSuccess" + "\t" + response.body());

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        Gson gson = new Gson();
                        unifiedLatAndLongEntity = gson.fromJson(response.body(), UnifiedLatAndLongEntity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.i("TAG", "经纬度 onError" + "\t" + response.body());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (null != unifiedLatAndLongEntity && null != unifiedLatAndLongEntity.getData() && unifiedLatAndLongEntity.getData().size() != 0) {
                        oilgunsum = unifiedLatAndLongEntity.getData().get(0).getOilgunsum();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Starts location once the permission dialog returns, whether or not any permission was
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startLocation();
    }

    /**
     * On Android 6 and later, only coarse location is checked. If it is missing, all six
     * permissions are requested and onRequestPermissionsResult starts location. In every other
     * case location starts at once.
     */
    public void showGPSContacts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (checkSelfPermission(perms[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms, 0);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }

    }

    /**
     * Registers this activity for updates every 5000 ms, with coordinates in the GCJ-02 system.
     * Updates continue until stopLocation is called.
     */
    private void startLocation() {
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        TencentLocationRequest locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(5000);
        mLocationManager.requestLocationUpdates(locationRequest, this);
    }

    /**
     * Unregisters this activity. It is called after the first usable location and in onDestroy.
     */
    private void stopLocation() {
        mLocationManager.removeUpdates(this);
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorNo, String reason) {
        // ERROR_OK is a valid fix. Updates stop after the first usable one, so the station
        // lookup runs once.
        if (errorNo == TencentLocation.ERROR_OK) {
            if (!TextUtils.isEmpty(String.valueOf(tencentLocation.getLongitude())) &&

                    !TextUtils.isEmpty(String.valueOf(tencentLocation.getLatitude()))) {
                getGasStation(String.valueOf(tencentLocation.getLongitude()),
                        String.valueOf(tencentLocation.getLatitude()));
                stopLocation();
            }

        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Returns the real display height minus the height that getMetrics reports, which is the part
     * of the screen the app window does not get, e.g. 1920 - 1800 = 120 px. If the reflection call
     * fails, the real height stays 0 and the result is negative.
     */
    public int getBottomKeyboardHeight() {
        int[] accurateScreenDpi = getAccurateScreenDpi();
        int keyboardHeight = accurateScreenDpi[1];
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int contentHeight = dm.heightPixels;
        return keyboardHeight - contentHeight;
    }

    /**
     * Reads the full display size with Display.getRealMetrics, called through reflection, and
     * returns it as {width, height} in pixels. On any failure both values stay 0.
     */
    public int[] getAccurateScreenDpi() {
        int[] screenWH = new int[2];
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWH[0] = dm.widthPixels;
            screenWH[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenWH;
    }

    /**
     * Builds a JSON array of the cart rows whose name matches the last scan result. The quantity
     * comes from the cart and the other fields from scanEntity's first detail entry, so a scan
     * result must be present.
     */
    private String getScanItems() {
        //调用支付接口参数

        String str = "";
        for (int i = 0; i < dataCar.size(); i++) {

            if (scanEntity.getData().getRET_DETAILS().get(0).getNAME().equals(dataCar.get(i).getName())) {
                try {

                    //封装json
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("OILBS", "2");
                    jsonObject.put("NUM", dataCar.get(i).getNumber() + "");
                    jsonObject.put("NAME", scanEntity.getData().getRET_DETAILS().get(0).getNAME() + "");
                    jsonObject.put("GOODSID", scanEntity.getData().getRET_DETAILS().get(0).getGOODSID() + "");
                    // The line amount is unit price times quantity in BigDecimal, e.g. "3.5" times
                    // 2 gives "7.0".
                    jsonObject.put("ITEMAMOUNT", new BigDecimal(dataCar.get(i).getPrice()).multiply(new BigDecimal(dataCar.get(i).getNumber())).toString() + "");

                    jsonObject.put("DEPTID", scanEntity.getData().getRET_DETAILS().get(0).getDEPTID() + "");
                    jsonObject.put("BARCODEID", scanEntity.getData().getRET_DETAILS().get(0).getBARCODEID() + "");
                    jsonObject.put("SPEC", scanEntity.getData().getRET_DETAILS().get(0).getSPEC() + "");
                    jsonObject.put("UNITNAME", scanEntity.getData().getRET_DETAILS().get(0).getUNITNAME() + "");
                    jsonObject.put("PRICERATE", scanEntity.getData().getRET_DETAILS().get(0).getPRICERATE() + "");
                    jsonObject.put("PRICE", scanEntity.getData().getRET_DETAILS().get(0).getPRICE() + "");
                    jsonObject.put("NORMALPRICE", scanEntity.getData().getRET_DETAILS().get(0).getNORMALPRICE() + "");
                    jsonObject.put("SALETAXRATE", scanEntity.getData().getRET_DETAILS().get(0).getSALETAXRATE() + "");

                    // Each object is followed by a comma. The last comma is cut off below.
                    str = str + jsonObject + ",";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String temp = "";
        // Returns an empty string when no row matched. Otherwise the objects are wrapped in square
        // brackets.
        if (str.length() > 1) {
            temp = str.substring(0, str.length() - 1);
            PrintLogCatUtils.i("TAG", "商品折扣" + "\t" + temp);
        }
        if (!"".equals(temp)) {
            temp = "[" + temp + "]";
        }
        PrintLogCatUtils.i("TAG", "扫码添加 商品折扣" + " " + "总的" + "\t" + temp + "空空");
        return temp;
    }

    /**
     * Builds the items JSON for the discount request from list prices. For each cart row in order,
     * it adds one object per catalogue item with the same name and one per addScanList entry with
     * the same name, all marked OILBS 2. The fuel objects from getItemOil then go in front. An
     * empty cart gives an empty string, which getDiscount treats as a cart reset.
     */
    private String getItems(int type) {
        //调用支付接口参数

        String str = "";
        for (int i = 0; i < dataCar.size(); i++) {
            if (null != goodsInfoEntity && null != goodsInfoEntity.getData() && null != goodsInfoEntity.getData().getRET_DETAILS() && goodsInfoEntity.getData().getRET_DETAILS().size() != 0) {
                for (int j = 0; j < goodsInfoEntity.getData().getRET_DETAILS().size(); j++) {
                    for (int k = 0; k < goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().size(); k++) {
                        if (goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getNAME().equals(dataCar.get(i).getName())) {
                            try {

                                //封装json
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("OILBS", "2");
                                jsonObject.put("NAME", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getNAME() + "");
                                jsonObject.put("NUM", dataCar.get(i).getNumber() + "");
                                jsonObject.put("GOODSID", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getGOODSID() + "");
                                jsonObject.put("ITEMAMOUNT", new BigDecimal(dataCar.get(i).getPrice()).multiply(new BigDecimal(dataCar.get(i).getNumber())).toString() + "");
                                jsonObject.put("DEPTID", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getDEPTID() + "");
                                jsonObject.put("BARCODEID", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getBARCODEID() + "");
                                jsonObject.put("SPEC", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getSPEC() + "");
                                jsonObject.put("UNITNAME", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getUNITNAME() + "");
                                jsonObject.put("PRICERATE", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getPRICERATE() + "");
                                jsonObject.put("PRICE", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getPRICE() + "");
                                jsonObject.put("NORMALPRICE", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getNORMALPRICE() + "");
                                jsonObject.put("SALETAXRATE", goodsInfoEntity.getData().getRET_DETAILS().get(j).getITEMS().get(k).getSALETAXRATE() + "");
                                str = str + jsonObject + ",";

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (null != addScanList && addScanList.size() != 0) {
                for (int j = 0; j < addScanList.size(); j++) {

                    if (addScanList.get(j).getData().getRET_DETAILS().get(0).getNAME().equals(dataCar.get(i).getName())) {
                        try {

                            //封装json
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("OILBS", "2");
                            jsonObject.put("NUM", dataCar.get(i).getNumber() + "");
                            jsonObject.put("NAME", addScanList.get(j).getData().getRET_DETAILS().get(0).getNAME() + "");
                            jsonObject.put("GOODSID", addScanList.get(j).getData().getRET_DETAILS().get(0).getGOODSID() + "");
                            jsonObject.put("ITEMAMOUNT", new BigDecimal(dataCar.get(i).getPrice()).multiply(new BigDecimal(dataCar.get(i).getNumber())).toString() + "");

                            jsonObject.put("DEPTID", addScanList.get(j).getData().getRET_DETAILS().get(0).getDEPTID() + "");
                            jsonObject.put("BARCODEID", addScanList.get(j).getData().getRET_DETAILS().get(0).getBARCODEID() + "");
                            jsonObject.put("SPEC", addScanList.get(j).getData().getRET_DETAILS().get(0).getSPEC() + "");
                            jsonObject.put("UNITNAME", addScanList.get(j).getData().getRET_DETAILS().get(0).getUNITNAME() + "");
                            jsonObject.put("PRICERATE", addScanList.get(j).getData().getRET_DETAILS().get(0).getPRICERATE() + "");
                            jsonObject.put("PRICE", addScanList.get(j).getData().getRET_DETAILS().get(0).getPRICE() + "");
                            jsonObject.put("NORMALPRICE", addScanList.get(j).getData().getRET_DETAILS().get(0).getNORMALPRICE() + "");
                            jsonObject.put("SALETAXRATE", addScanList.get(j).getData().getRET_DETAILS().get(0).getSALETAXRATE() + "");

                            str = str + jsonObject + ",";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }

        }
        String temp = "";
        if (str.length() > 1) {
            temp = str.substring(0, str.length() - 1);
            PrintLogCatUtils.i("TAG", "商品折扣"+"商品折扣" + "\t" + temp);
        }
        // getItemOil ends each of its objects with a comma, so putting it before the goods gives
        // correct separators, e.g. "[{fuel},{drink}]". With no goods, the trailing comma is cut
        // off instead.
        String itemOil = getItemOil();
        Log.i("TAG", "油品油品之前" + "\t" + itemOil);
        if (!"".equals(temp)) {
            temp = "[" + itemOil + temp + "]";
        } else if (!"".equals(itemOil)) {
            temp = "[" + itemOil.substring(0, itemOil.length() - 1) + "]";
        }
        PrintLogCatUtils.i("TAG", "商品折扣" + " " + "总的" + "\t" + temp);
        PrintLogCatUtils.i("TAG", "油品油品之后" + "\t" + itemOil);

        return temp;
    }

    /**
     * Builds the payment JSON from the discount result rather than from the cart, and adds
     * DISC_VALUE and PROMLIST. Each goods row takes the GOODS entry at its own cart index, and
     * only when the counts agree; fuel comes from getItemOilPay. Only getDiscount calls it, after
     * a non-empty result, and it needs that result because it reads disCountEntity directly.
     */
    private String getItemsPay() {
        //调用支付接口参数

        String str = "";
        Log.i("TAG", "支付参数" + "\t" + "dataCar.size()" + "\t" + dataCar.size() + "\t" + "disCountEntity   size" + "\t" + disCountEntity.getData().getGOODS().size());
        for (int i = 0; i < dataCar.size(); i++) {

            if (dataCar.get(i).getType() == 1) {

                if (dataCar.size() == disCountEntity.getData().getGOODS().size()) {

                    try {

                        //封装json
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("OILBS", "2");
                        jsonObject.put("NAME", disCountEntity.getData().getGOODS().get(i).getNAME() + "");
                        jsonObject.put("NUM", disCountEntity.getData().getGOODS().get(i).getNUM() + "");
                        jsonObject.put("GOODSID", disCountEntity.getData().getGOODS().get(i).getGOODSID() + "");
                        jsonObject.put("ITEMAMOUNT", disCountEntity.getData().getGOODS().get(i).getITEMAMOUNT() + "");
                        jsonObject.put("DISC_VALUE", disCountEntity.getData().getGOODS().get(i).getDISC_VALUE() + "");
                        jsonObject.put("DEPTID", disCountEntity.getData().getGOODS().get(i).getDEPTID() + "");
                        jsonObject.put("BARCODEID", disCountEntity.getData().getGOODS().get(i).getBARCODEID() + "");
                        jsonObject.put("SPEC", disCountEntity.getData().getGOODS().get(i).getSPEC() + "");
                        jsonObject.put("UNITNAME", disCountEntity.getData().getGOODS().get(i).getUNITNAME() + "");
                        jsonObject.put("PRICERATE", disCountEntity.getData().getGOODS().get(i).getPRICERATE() + "");
                        jsonObject.put("PRICE", disCountEntity.getData().getGOODS().get(i).getPRICE() + "");
                        jsonObject.put("NORMALPRICE", disCountEntity.getData().getGOODS().get(i).getNORMALPRICE() + "");
                        jsonObject.put("SALETAXRATE", disCountEntity.getData().getGOODS().get(i).getSALETAXRATE() + "");
                        jsonObject.put("PROMLIST", disCountEntity.getData().getGOODS().get(i).getPROMLIST() + "");
                        str = str + jsonObject + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String temp = "";
        if (str.length() > 1) {
            temp = str.substring(0, str.length() - 1);
            PrintLogCatUtils.i("TAG", "商品折扣 折扣后的" + "\t" + temp);
        }
        String itemOil = getItemOilPay(carNumber);
        if (!"".equals(temp)) {
            temp = "[" + itemOil + temp + "]";
        } else if (!"".equals(itemOil)) {
            temp = "[" + itemOil.substring(0, itemOil.length() - 1) + "]";
        }
        PrintLogCatUtils.i("TAG", "商品折扣 总的 折扣后的" + "\t" + temp);
        return temp;
    }

    /**
     * Builds one OILBS 1 object for the fuel in the cart from oilOrderEntity, the pump list saved
     * when the fuel was added. Cart rows are matched to it by FDCS_ADDOIL_LOG_ID. NUM is the
     * pumped volume and ITEMAMOUNT is the pump's AMOUNT, and each object ends with a comma for
     * getItems to join.
     */
    private String getItemOil() {
        NoPayListEntity noPayListEntity = oilOrderEntity;
        String str = "";
        for (int i = 0; i < dataCar.size(); i++) {
            if (null != noPayListEntity && null != noPayListEntity.getData() && null != noPayListEntity.getData().getRET_DETAILS() && noPayListEntity.getData().getRET_DETAILS().size() != 0) {
                for (int k = 0; k < noPayListEntity.getData().getRET_DETAILS().size(); k++) {
                    if (noPayListEntity.getData().getRET_DETAILS().get(k).getFDCS_ADDOIL_LOG_ID().equals(dataCar.get(i).getFdcs_addoil_log_id())) {
                        try {

                            //封装json
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("OILBS", "1");
                            jsonObject.put("NUM", noPayListEntity.getData().getRET_DETAILS().get(k).getVOLCOUNT() + "");
                            jsonObject.put("GOODSID", noPayListEntity.getData().getRET_DETAILS().get(k).getGOODSID() + "");
                            jsonObject.put("ITEMAMOUNT", new BigDecimal(noPayListEntity.getData().getRET_DETAILS().get(k).getAMOUNT()).toString() + "");
                            jsonObject.put("DEPTID", noPayListEntity.getData().getRET_DETAILS().get(k).getDEPTID() + "");
                            jsonObject.put("BARCODEID", noPayListEntity.getData().getRET_DETAILS().get(k).getBARCODEID() + "");
                            jsonObject.put("SPEC", noPayListEntity.getData().getRET_DETAILS().get(k).getSPEC() + "");
                            jsonObject.put("UNITNAME", noPayListEntity.getData().getRET_DETAILS().get(k).getUNITNAME() + "");
                            jsonObject.put("PRICERATE", noPayListEntity.getData().getRET_DETAILS().get(k).getPRICERATE() + "");
                            jsonObject.put("NAME", noPayListEntity.getData().getRET_DETAILS().get(k).getPRODNAME() + "");
                            //此处应填入初始价格
                            jsonObject.put("NORMALPRICE", noPayListEntity.getData().getRET_DETAILS().get(k).getUNITPRICE() + "");
                            jsonObject.put("FDCS_ADDOIL_LOG_ID", noPayListEntity.getData().getRET_DETAILS().get(k).getFDCS_ADDOIL_LOG_ID() + "");
                            jsonObject.put("PRICE", noPayListEntity.getData().getRET_DETAILS().get(k).getUNITPRICE() + "");
                            str = str + jsonObject + ",";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stops at the first matching transaction, so each cart row yields at most
                        // one object.
                        break;
                    }
                }

            }
        }
        PrintLogCatUtils.i("TAG", "商品折扣 " + " 油品" + "\t" + str);
        return str;
    }

    /**
     * Builds the fuel object for payment in the same way as getItemOil, and adds FDCSSEQ, FPNUM,
     * the car licence and the discount fields DISC_VALUE, SALETAXRATE and PROMLIST. The discount
     * fields come from the GOODS entry at the fuel row's index in dataCar. A null SALETAXRATE is
     * sent as an empty string.
     */
    private String getItemOilPay(String carNum) {
        NoPayListEntity noPayListEntity = oilOrderEntity;
        String str = "";
        for (int i = 0; i < dataCar.size(); i++) {
            if (null != noPayListEntity && null != noPayListEntity.getData() && null != noPayListEntity.getData().getRET_DETAILS() && noPayListEntity.getData().getRET_DETAILS().size() != 0) {
                for (int k = 0; k < noPayListEntity.getData().getRET_DETAILS().size(); k++) {
                    if (noPayListEntity.getData().getRET_DETAILS().get(k).getFDCS_ADDOIL_LOG_ID().equals(dataCar.get(i).getFdcs_addoil_log_id())) {
                        try {

                            //封装json
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("OILBS", "1");
                            jsonObject.put("NUM", noPayListEntity.getData().getRET_DETAILS().get(k).getVOLCOUNT() + "");
                            jsonObject.put("NAME", noPayListEntity.getData().getRET_DETAILS().get(k).getPRODNAME() + "");
                            jsonObject.put("GOODSID", noPayListEntity.getData().getRET_DETAILS().get(k).getGOODSID() + "");
                            jsonObject.put("ITEMAMOUNT", new BigDecimal(noPayListEntity.getData().getRET_DETAILS().get(k).getAMOUNT()).toString() + "");
                            jsonObject.put("DISC_VALUE", disCountEntity.getData().getGOODS().get(i).getDISC_VALUE() + "");
                            jsonObject.put("DEPTID", noPayListEntity.getData().getRET_DETAILS().get(k).getDEPTID() + "");
                            jsonObject.put("BARCODEID", noPayListEntity.getData().getRET_DETAILS().get(k).getBARCODEID() + "");
                            jsonObject.put("SPEC", noPayListEntity.getData().getRET_DETAILS().get(k).getSPEC() + "");
                            jsonObject.put("UNITNAME", noPayListEntity.getData().getRET_DETAILS().get(k).getUNITNAME() + "");
                            jsonObject.put("PRICERATE", noPayListEntity.getData().getRET_DETAILS().get(k).getPRICERATE() + "");
                            if (null != disCountEntity.getData().getGOODS().get(i).getSALETAXRATE()){
                                jsonObject.put("SALETAXRATE", disCountEntity.getData().getGOODS().get(i).getSALETAXRATE() + "");
                            }else {
                                jsonObject.put("SALETAXRATE","");
                            }

                            //此处应填入初始价格
                            jsonObject.put("NORMALPRICE", noPayListEntity.getData().getRET_DETAILS().get(k).getUNITPRICE() + "");
                            jsonObject.put("FDCS_ADDOIL_LOG_ID", noPayListEntity.getData().getRET_DETAILS().get(k).getFDCS_ADDOIL_LOG_ID() + "");
                            jsonObject.put("PRICE", noPayListEntity.getData().getRET_DETAILS().get(k).getUNITPRICE() + "");
                            jsonObject.put("FDCSSEQ", noPayListEntity.getData().getRET_DETAILS().get(k).getFDCSSEQ() + "");
                            jsonObject.put("FPNUM", noPayListEntity.getData().getRET_DETAILS().get(k).getFPNUM() + "");
                            jsonObject.put("CAR_LICENCE", carNum + "");
                            jsonObject.put("PROMLIST", disCountEntity.getData().getGOODS().get(i).getPROMLIST() + "");
                            str = str + jsonObject + ",";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        PrintLogCatUtils.i("TAG", "商品折扣 " + " 油品 " + " 折扣后的" + "\t" + str);

        return str;
    }

    public ArrayList<OilGunAdapterEntity> getOilGunAdapterEntities() {
        return oilGunAdapterEntities;
    }

    /**
     * Builds the pump tabs, eight pumps to a page. Each page is an OilGunFragment for its range of
     * pumps and also receives the gasHasFpnums intent extra. Titles and fragments are made in a
     * background task and handed to the tab layout and ViewPager in its onSuccess. A count of 0
     * builds nothing.
     */
    private void getOilGun(int oilGunSum) {
        if (oilGunSum == 0) {
            return;
        }
        // One tab per started group of eight, e.g. 20 pumps give ceil(2.5) = 3 tabs.
        int length = (int) Math.ceil(oilGunSum / 8.0);
        final String[] titles = new String[length];
        oilGunAdapterEntities = new ArrayList<>();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Nullable
            @Override
            public String doInBackground() throws Throwable {
                // Each pass overwrites its group's title, so the group's last pump ends the title,
                // e.g. 20 pumps give "1-8", "9-16" and "17-20". Only the first six groups, 48
                // pumps, get titles.
                for (int i = 1; i <= oilGunSum; i++) {
                    if (i <= 8) {
                        titles[0] = "1-" + i;
                    } else if (i <= 16) {
                        titles[1] = "9-" + i;
                    } else if (i <= 24) {
                        titles[2] = "17-" + i;
                    } else if (i <= 32) {
                        titles[3] = "25-" + i;
                    } else if (i <= 40) {
                        titles[4] = "33-" + i;
                    } else if (i <= 48) {
                        titles[5] = "41-" + i;
                    }
                }
                for (int i = 0; i < titles.length; i++) {
                    // The first missing title ends the pages. This happens for any group after the
                    // sixth.
                    if (titles[i] == null) break;
                    // The page's first and last pump are parsed back from the title and passed to
                    // its fragment.
                    String[] split = titles[i].split("-");
                    OilGunAdapterEntity oilGunAdapterEntity = new OilGunAdapterEntity();
                    oilGunAdapterEntity.setTitle(titles[i]);
                    oilGunAdapterEntity.setFragment(OilGunFragment.newInstance(Integer.parseInt(split[0]), Integer.parseInt(split[1]), getIntent().getIntegerArrayListExtra("gasHasFpnums")));
                    oilGunAdapterEntities.add(i, oilGunAdapterEntity);
                }

                return "";
            }

            @Override
            public void onSuccess(@Nullable String result) {
                tabLayout.setTabData(titles);
                // Keeps up to four pages on each side of the current one alive, so swiping does
                // not rebuild them.
                viewPager.setOffscreenPageLimit(4);
                adapter = new BaseAdapter(getSupportFragmentManager(), oilGunAdapterEntities);
                viewPager.setAdapter(adapter);
            }
        });
        // A tab tap moves the pager, and a page change moves the tab and records pagerCurrent,
        // which keeps the two in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                pagerCurrent = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Index of the page on screen, updated on every page change.
     */
    public int pagerCurrent = 0;

    /**
     * Returns the number of pumps on the pages before the current one, e.g. page 2 gives 16.
     */
    public int getViewPagerCurrent() {
        return 8 * pagerCurrent;
    }

    /**
     * Fetches the unpaid fuel transactions of pump fpNum. If any come back, they are shown in the
     * dialog built by getOilUnPayList; otherwise a tip dialog asks for another pump.
     */
    public void getOilGunInfo(int fpNum) {
        noPayListEntity = null;
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.NOTPAYLIST).tag(this)
                .params("code", Constant.STATIONCODE).params("fpnum", fpNum + "").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                PrintLogCatUtils.i("TAG", "onSuccess 油品 未支付列表信息:" + "\t" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        Gson gson = new Gson();
                        noPayListEntity = gson.fromJson(response.body(), NoPayListEntity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                PrintLogCatUtils.i("TAG", "onError 油品 未支付列表信息:" + "\t" + response.body());

            }


            @Override
            public void onFinish() {

                super.onFinish();
                PrintLogCatUtils.i("TAG", "onError 油品 未支付列表信息: noPayListEntity" + "\t" + noPayListEntity + "");

                try {
                    // A failed request, a non-200 status or an empty list ends in the tip dialog,
                    // because noPayListEntity was cleared before the request.
                    if (null != noPayListEntity && null != noPayListEntity.getData() && null != noPayListEntity.getData().getRET_DETAILS() && noPayListEntity.getData().getRET_DETAILS().size() != 0) {


                        List<OilItemEntity> oilData = new ArrayList<>();
                        for (int i = 0; i < noPayListEntity.getData().getRET_DETAILS().size(); i++) {
                            OilItemEntity oilItemEntity = new OilItemEntity(
                                    noPayListEntity.getData().getRET_DETAILS().get(i).getPRODNAME()
                                    , noPayListEntity.getData().getRET_DETAILS().get(i).getUNITPRICE(),
                                    noPayListEntity.getData().getRET_DETAILS().get(i).getVOLCOUNT(),
                                    noPayListEntity.getData().getRET_DETAILS().get(i).getAMOUNT(),
                                    noPayListEntity.getData().getRET_DETAILS().get(i).getNOZZLENUM(),
                                    noPayListEntity.getData().getRET_DETAILS().get(i).getFPNUM(),
                                    noPayListEntity.getData().getRET_DETAILS().get(i).getFDCS_ADDOIL_LOG_ID());
                            // FDCSSEQ is set apart from the constructor. addOrder uses it to tell
                            // transactions apart.
                            oilItemEntity.setFDCSSEQ(noPayListEntity.getData().getRET_DETAILS().get(i).getFDCSSEQ());
                            oilData.add(oilItemEntity);
                        }
                        getOilUnPayList(oilData);

                    } else {
                        setTips("该油机数据为空,请重新选择油机");
                        Log.i("TAG", "else" + "\t" );

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a modal message dialog. Touches outside it do not close it, and its confirm button
     * does.
     */
    private void setTips(String tipsContent) {
        //错误 对话框
        final MaterialDialog dialog = new MaterialDialog.Builder(PayBySelfActivity.this)
                .customView(R.layout.no_oil_data_layout, false)
                .backgroundColor(Color.alpha(Color.WHITE))
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .show();
        View contentView = dialog.getCustomView();
        TextView tips = contentView.findViewById(R.id.textView71);
        tips.setText("" + tipsContent);
        TextView textView = contentView.findViewById(R.id.confirm_btn);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Lists a pump's unpaid transactions in a dialog. The add icon puts the tapped transaction in
     * the cart through addOrder. The pay button does the same and, when something was added,
     * requests a discount with type -1 so the flow goes on to checkout.
     */
    private void getOilUnPayList(final List<OilItemEntity> oilData) {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(PayBySelfActivity.this)
                .customView(R.layout.oil_layout, false)
                .backgroundColor(Color.alpha(Color.GRAY))
                .canceledOnTouchOutside(false)
                .show();

        View customView = materialDialog.getCustomView();
        ImageView imageView = customView.findViewById(R.id.clear_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
            }
        });
        Button button = customView.findViewById(R.id.confirm_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
            }
        });
        RecyclerView recyclerView = customView.findViewById(R.id.recycler_item);

        // A touch on the list calls startCountDown, except for taps that TimerUtils reports as too
        // fast.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TimerUtils.isFastClick()) {
                        startCountDown();
                    }
                }

                return false;
            }
        });
        final OilItemAdapter oilItemAdapter = new OilItemAdapter(R.layout.oil_shop_item_layout, oilData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PayBySelfActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(oilItemAdapter);
        oilItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.imageView11:

                        addOrder(position, oilData, materialDialog);

                        break;
                    case R.id.pay:
                        if (addOrder(position, oilData, materialDialog)) {
                            //再次计算优惠
                            //拼装优惠参数
                            String items = getItems(1);
                            // totalPrice already includes the fuel amount that addOrder added, and
                            // it is sent in cents.
                            getDiscount(Constant.STATIONCODE, items + "", totalPrice * 100 + "", -1);
                        }

                        break;
                }
            }
        });

    }

    /**
     * Scan results for products missing from the catalogue. getItems reads it to describe those
     * cart rows.
     */
    List<ScanEntity> addScanList = new ArrayList<>();

    /**
     * Adds the tapped fuel transaction to the cart and returns true only when it did. A different
     * transaction while fuel is already in the cart is refused with a tip. Tapping the transaction
     * already in the cart only reopens the cart popup. Every path that returns normally dismisses
     * the dialog.
     */
    private boolean addOrder(int position, List<OilItemEntity> oilData, MaterialDialog materialDialog) {
        boolean hasAdd = false;
        try {
            String unitprice = oilData.get(position).getUNITPRICE();
            String prodname = oilData.get(position).getPRODNAME();
            String volcount = oilData.get(position).getVOLCOUNT();
            String fdcs_addoil_log_id = oilData.get(position).getFDCS_ADDOIL_LOG_ID();
            Log.i("TAG", "流水号" + "\t" + "position" + fdcs_addoil_log_id);

            String fdcsseq = oilData.get(position).getFDCSSEQ();
            // TextUtils.equals is used, so a null fdcsseqTemp matches only a null FDCSSEQ.
            if (!TextUtils.equals(fdcsseq, fdcsseqTemp) && isAddOil) {
                hasAdd = false;
                setTips("购物车已有一笔油品订单,不能再添加");
                materialDialog.dismiss();
                showPopFormBottom(clyShopCar, scanEdit);
                return hasAdd;
            } else if (TextUtils.equals(fdcsseq, fdcsseqTemp)) {
                isAddOil = true;
                materialDialog.dismiss();
                showPopFormBottom(clyShopCar, scanEdit);
                return hasAdd;
            } else if (isAddOil) {
                setTips("购物车已有一笔油品订单,不能再添加");
                hasAdd = false;
            } else {
                hasAdd = true;
                // For example, FPNUM 3 and NOZZLENUM 2 give "3_2".
                youDaoHao = oilData.get(position).getFPNUM() + "_" + oilData.get(position).getNOZZLENUM();
                fdcsseqTemp = oilData.get(position).getFDCSSEQ();
                // From here on, getItemOil, getItemOilPay and getTotalPrice read this saved list
                // instead of whatever pump was looked up later.
                oilOrderEntity = noPayListEntity;
                // The cart is rebuilt with the fuel row first and the earlier rows after it. This
                // keeps fuel at index 0 for the popup's delete handler and for matching by index
                // against the discount result.
                final List<ShoppingCarEntity> temp = new ArrayList<>();
                if (dataCar.size() != 0) {
                    for (int j = 0; j < dataCar.size(); j++) {
                        temp.add(dataCar.get(j));
                    }
                }
                dataCar.clear();
                // Type 0 marks a fuel row. Its quantity is 1 whatever the volume, and the log id
                // links it back to the pump list.
                ShoppingCarEntity shoppingCarEntity = new ShoppingCarEntity(fdcs_addoil_log_id, 0, unitprice, prodname, 1, "", unitprice + "元/L", volcount + "L");
                shoppingCarEntity.setYouDaoHao(youDaoHao);
                dataCar.add(shoppingCarEntity);
                Log.i("TAG", "流水号" + "\t" + dataCar.get(0).getFdcs_addoil_log_id());
                isAddOil = true;

                // Adds the transaction's AMOUNT as it stands, not price times volume.
                double value = Double.parseDouble(oilData.get(position).getAMOUNT());
                totalPrice = totalPrice + value;
                number++;
                imageView7.setText(number + "");
                for (int k = 0; k < temp.size(); k++) {
                    dataCar.add(temp.get(k));
                }
                adapterCar.notifyDataSetChanged();
                // Requests a discount for the new cart. Its onFinish opens the cart popup.
                getTotalDiscount(0, totalPrice, 1);
                showTips("添加油品成功");
            }
            materialDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasAdd;
    }

    /**
     * Shows a short toast through ToastUtils to confirm an add.
     */
    private void showTips(String tips) {
        //用于显示 点击确认后购物车添加 toast
        ToastUtils.showShort(tips);
    }


    /**
     * Opens a quantity dialog for one catalogue category. Rows start from each item's shopNumber,
     * and plus and minus change only the dialog. Confirm writes every row's quantity back to the
     * category and replaces that product's cart row, leaving out rows at 0. The badge count is
     * then recounted over the whole cart and a discount is requested.
     */
    private void showCustomizeDialog(List<GoodsInfoEntity.DataBean.RETDETAILSBean.ITEMSBean> itemsBean) {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(PayBySelfActivity.this)
                .customView(R.layout.mutichoice_layout, false)
                .backgroundColor(Color.alpha(Color.GRAY))
                .canceledOnTouchOutside(false)
                .show();

        View customView = materialDialog.getCustomView();
        final RecyclerView recyclerView = customView.findViewById(R.id.recycler_item);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PayBySelfActivity.this);

        recyclerView.setLayoutManager(linearLayoutManager);
        data.clear();
        for (int i = 0; i < itemsBean.size(); i++) {
            // A missing image URL is passed as an empty string.
            if (itemsBean.get(i).getIMGURL() != null) {
                data.add(new MutiChoiceEntity(itemsBean.get(i).getPRICE(), itemsBean.get(i).getNAME(), itemsBean.get(i).getITEMNUM(), itemsBean.get(i).getSPEC(), itemsBean.get(i).getUNITNAME(), itemsBean.get(i).getIMGURL(), itemsBean.get(i).getITEMNUM()));
            } else {
                data.add(new MutiChoiceEntity(itemsBean.get(i).getPRICE(), itemsBean.get(i).getNAME(), itemsBean.get(i).getITEMNUM(), itemsBean.get(i).getSPEC(), itemsBean.get(i).getUNITNAME(), "", itemsBean.get(i).getITEMNUM()));
            }
        }
        //数量显示
        for (int j = 0; j < itemsBean.size(); j++) {
            // Starting quantities come from the category items, which hold the cart quantity of
            // products already in the cart.
            data.get(j).setShopNumber(itemsBean.get(j).getShopNumber());
            Log.i("TAG", "data size" + "\t" + data.size() + "\t" + "dataTemp size" + "\t" + itemsBean.get(j).getShopNumber());
        }
        final MutiChoiceAdapter adapter = new MutiChoiceAdapter(R.layout.mutichoice_item_image_layout, data);

        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TimerUtils.isFastClick()) {
                        startCountDown();
                    }
                }

                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Price and count are read back from the row's views, so those TextViews must hold
                // plain numbers.
                TextView itemPrice = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.price);
                double unitPrice = Double.parseDouble(itemPrice.getText().toString());
                TextView numberText = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.textView19);
                int numberItem = Integer.parseInt(numberText.getText().toString());

                switch (view.getId()) {
                    case R.id.imageView11:
                        //数量点加号

                        numberItem++;
                        break;
                    case R.id.imageView12:
                        // Minus stops at 1, so a row that started above 0 cannot be taken out of
                        // the cart from this dialog.
                        if (numberItem <= 1) {
                            Toast.makeText(PayBySelfActivity.this, "商品数量不能少于1", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        numberItem--;
                        break;
                }

                // Only the dialog's rows change here; the catalogue and the counter follow on confirm.
                data.get(position).setShopNumber(numberItem + "");
                numberText.setText(numberItem + "");
            }
        });
        ImageView imageView = customView.findViewById(R.id.clear_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
                Log.i("TAG", "清除按钮");
            }
        });
        Button confirmBtn = customView.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialDialog.dismiss();
                Log.i("TAG", "确认按钮");
                String name;
                String price;
                String shopNumber;
                int count;
                String size;
                String unitname;
                for (int j = 0; j < data.size(); j++) {

                    name = data.get(j).getName();
                    price = data.get(j).getPrice();
                    shopNumber = data.get(j).getShopNumber();
                    // The category item keeps the quantity, so the dialog reopens with it.
                    itemsBean.get(j).setShopNumber(shopNumber);
                    count = Integer.parseInt(shopNumber);
                    size = data.get(j).getSize();
                    unitname = data.get(j).getUnitname();

                    // Any cart row with this name is removed before the product is added again at
                    // the end, so confirming replaces the row instead of adding a second one.
                    for (int i = 0; i < dataCar.size(); i++) {
                        if (dataCar.get(i).getName().equals(name)) {
                            adapterCar.remove(i);
                        }
                    }
                    // A quantity of 0 leaves the product out of the cart.
                    if (count != 0) {
                        dataCar.add(new ShoppingCarEntity(1, price, name, count, "", size, unitname));
                    }
                }
                // Recounted from scratch over all rows, fuel included, e.g. fuel at 1 plus drinks
                // at 2 gives 3.
                number = 0;
                for (int k = 0; k < dataCar.size(); k++) {
                    number += dataCar.get(k).getNumber();
                }

                imageView7.setText(number + "");
                // This local hides the field of the same name. getTotalPrice updates the field as
                // well.
                double totalPrice = getTotalPrice();
                Log.i("TAG", "总价总价原价" + "\t" + totalPrice);
                getTotalDiscount(1, totalPrice, 1);
                //toast 添加成功
                ToastUtils.showShort("添加商品成功");
            }
        });
    }

    private double getTotalPrice() {
        NoPayListEntity noPayListEntity = oilOrderEntity;

        // The total is rebuilt from scratch. Goods add price times quantity; fuel adds its pump
        // AMOUNT, matched by fuel log id, skipping blank amounts.
        totalPrice = 0;
        for (int i = 0; i < dataCar.size(); i++) {
            if (dataCar.get(i).getType() == 1) {
                String price = dataCar.get(i).getPrice();
                int count = dataCar.get(i).getNumber();

                double value = Double.parseDouble(price);
                // For example, price "3.50" at quantity 2 adds 7.0.
                totalPrice = totalPrice + value * count;
            } else {
                if (null != noPayListEntity && null != noPayListEntity.getData() && null != noPayListEntity.getData().getRET_DETAILS() && noPayListEntity.getData().getRET_DETAILS().size() != 0) {
                    for (int j = 0; j < noPayListEntity.getData().getRET_DETAILS().size(); j++) {
                        if (noPayListEntity.getData().getRET_DETAILS().get(j).getFDCS_ADDOIL_LOG_ID().equals(dataCar.get(i).getFdcs_addoil_log_id())) {
                            String amount = noPayListEntity.getData().getRET_DETAILS().get(j).getAMOUNT();
                            // A blank or missing AMOUNT adds nothing instead of failing the parse.
                            if (amount != null && !"".equals(amount)) {
                                double value = Double.parseDouble(amount);
                                totalPrice = totalPrice + value;
                            }

                        }
                    }

                }
            }
        }
        return totalPrice;
    }

    /**
     * Builds the items JSON and requests a discount with the total in cents, e.g. 12.5 becomes
     * "1250.0". type is passed on to getDiscount.
     */
    private void getTotalDiscount(int type, double totalPrice, int entryMode) {
        String items = getItems(type);
        getDiscount(Constant.STATIONCODE, items + "", totalPrice * 100 + "", type);

    }

    /**
     * True from the start of a discount request until its onFinish. The settle handlers return
     * early while it is set.
     */
    private boolean isDiscounting = false;

    /**
     * Requests the discount for items and amount, and applies the result in onFinish. Cart rows
     * get their discounted amounts, sumPrice and previewPrice are set, itemsPay is rebuilt and the
     * cart popup opens. An empty items string sends no request and resets the badge and price
     * displays instead.
     */
    private void getDiscount(String code, String items, String amount, final int type) {
        // Empty items means an empty cart. The badge and both totals are cleared here and in the
        // popup, and isDiscounting is left as it is.
        if (TextUtils.isEmpty(items)) {
            number = 0;
            imageView7.setText("");
            //隐藏 底部价格
            sumPrice.setVisibility(View.GONE);
            previewPrice.setVisibility(View.GONE);
            //同步数量 大框
            if (null != takePhotoPopWin) {
                takePhotoPopWin.setNumTest("");
                takePhotoPopWin.setPreviewPriceStr("");
                takePhotoPopWin.setSumPriceStr("");

                takePhotoPopWin.setPreViewPriceStrVisible(false);
                takePhotoPopWin.setSumPriceStrVisible(false);
            }


            return;
        }
        if (null != takePhotoPopWin) {
            takePhotoPopWin.setPreViewPriceStrVisible(true);
            takePhotoPopWin.setSumPriceStrVisible(true);
        }
        // The flag is set before the request so that the settle handlers ignore taps until
        // onFinish resets it. The last result is dropped, so a failed request applies none.
        isDiscounting = true;
        disCountEntity = null;
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.DISCOUNT).tag(this)
                .params("stationCode", code + "")
                .params("amount", amount + "")
                .params("items", items).execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                PrintLogCatUtils.i("TAG", "onSuccess  折扣计算" + "\t" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    // flag is read before status, so a response without flag throws here and
                    // leaves disCountEntity null. A flag that is present is kept even when the
                    // status is not 200.
                    flag = jsonObject.getInt("flag");
                    Log.i("TAG", "支付类型 flag" + "\t" + flag);

                    if (status == 200) {
                        Gson gson = new Gson();
                        disCountEntity = gson.fromJson(response.body(), DisCountEntity.class);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                PrintLogCatUtils.i("TAG", "onError  折扣计算" + "\t" + response.body());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    // The result is used only when it lists goods. Otherwise both totals are
                    // blanked below.
                    if (null != disCountEntity && null != disCountEntity.getData() && null != disCountEntity.getData().getGOODS() && disCountEntity.getData().getGOODS().size() != 0) {

                        Log.i("TAG", "disCountEntity" + "\t" + disCountEntity.getData().getGOODS().size() + "\t" + "dataCar size" + "\t" + dataCar.size());
                        if (dataCar.size() != 0) {
                            for (int j = 0; j < disCountEntity.getData().getGOODS().size(); j++) {
                                // A row is updated only when the counts agree and the names at
                                // that index match, so the server's GOODS must come back in cart
                                // order.
                                if (dataCar.size() == disCountEntity.getData().getGOODS().size()) {
                                    if (dataCar.get(j).getName().equals(disCountEntity.getData().getGOODS().get(j).getNAME())) {
                                        dataCar.get(j).setDiscout(disCountEntity.getData().getGOODS().get(j).getITEMAMOUNT());
                                        //折让额度
                                        dataCar.get(j).setDiscountValue(TextUtils.isEmpty(disCountEntity.getData().getGOODS().get(j).getDISC_VALUE()) ? "0.00" : disCountEntity.getData().getGOODS().get(j).getDISC_VALUE());
                                        // Redraws only that row of the popup list.
                                        adapterCar.notifyItemChanged(j);
                                    }
                                }

                            }
                        }

                        // AMOUNT is in cents and is divided by 100 for display.
                        String amount = disCountEntity.getData().getAMOUNT();
                        double amountCents = Double.parseDouble(amount);
                        // The displayed total is built as the currency sign, the amount in yuan, a
                        // tab and the unit character, e.g. AMOUNT "1250" gives "￥12.5\t元".
                        // Caclulation strips that back to "12.5" with substring(1, length - 2), so
                        // this layout must stay in step with it.
                        sumPrice.setText("￥" + amountCents / 100 + "\t" + "元");
                        // Sums discounted amount plus discount value over the rows, which gives
                        // the total before discount, e.g. 10.00 + 2.00 = 12, shown as "￥12\t元".
                        double temp = 0;

                        if (dataCar.size() != 0) {
                            for (int j = 0; j < dataCar.size(); j++) {
                                // Rows lacking either value, such as rows the result could not be
                                // matched to, add nothing.
                                String discout = dataCar.get(j).getDiscout();
                                String discountValue = dataCar.get(j).getDiscountValue();
                                //折让额度
                                if (null != discountValue && discout != null) {
                                    double discountedAmount = Double.parseDouble(discout);
                                    double discount = Double.parseDouble(discountValue);
                                    temp = temp + discount + discountedAmount;
                                }

                            }

                        }
                        previewPrice.setText("￥" + formatMoney(temp) + "\t" + "元");

                        Log.i("TAG", "折扣计算 原价 temp\tif" + temp+"dataCar\t"+dataCar.size());
                        Log.i("TAG", "折扣计算 原价 temp\tif" + totalPrice+"dataCar\t"+dataCar.size());
                        //dataCar.size()==0是 不消失 这时设置可见
                        sumPrice.setVisibility(View.VISIBLE);
                        previewPrice.setVisibility(View.VISIBLE);
                        //折扣后结果
                        itemsPay = getItemsPay();
                        PrintLogCatUtils.i("TAG", "支付信息 itemsPay" + "\t" + itemsPay);

                    } else {
                        //没有折扣结果 不显示旧的价格
                        sumPrice.setText("");
                        // Both totals are blanked so that a failed request does not leave the
                        // previous prices on screen.
                        previewPrice.setText("");
                    }
                    // An empty cart hides both totals.
                    if (dataCar.size() == 0) {
                        sumPrice.setVisibility(View.INVISIBLE);
                        previewPrice.setVisibility(View.INVISIBLE);
                    }
                    // Opening the popup here is how every add or change shows the cart once its
                    // prices are known.
                    if (null != dataCar && dataCar.size() != 0) {
                        showPopFormBottom(clyShopCar, scanEdit);
                    } else {
                        Toast.makeText(PayBySelfActivity.this, "购物车空空如也,赶快去选购商品吧", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Type -1 marks a checkout request, from the settle button or the popup's
                // calculation listener. Only then, and only with a discount result, does a
                // finished discount lead on to Caclulation and the confirm screen.
                if (-1 == type && null != disCountEntity) {
                    Caclulation();
                }
                // Cleared last, after any checkout step, so the settle buttons respond again.
                isDiscounting = false;
            }
        });
    }

    /**
     * 保留两位小数点 强转
     *
     * @param money
     * @return
     */
    public String formatMoney(double money){
        // Formats with the default locale's number format and at most two decimal places, e.g.
        // 3.456 gives "3.46" and 12.0 gives "12". Grouping separators follow the locale, such as
        // "1,234.5" in English.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        String format = nf.format(money);
        System.out.println(nf.format(money));
        return format;
    }
    /**
     * Loads the station catalogue and builds the tile grid. onSuccess only parses the reply.
     * onFinish turns categories with items into tiles in a background task, resets every item's
     * shopNumber to its ITEMNUM, and sets up a three-column grid in the task's onSuccess. Without
     * a catalogue, a toast asks the user to check the network.
     */
    private void getGoodsInfo(String code) {
        OkGo.<String>post(ServiceUrl.BASEURL + ServiceUrl.goodsInfo).tag(this)
                .params("code", code + "").execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                PrintLogCatUtils.i("TAG", "商品 onSuccess" + "\t" + response.body());

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        Gson gson = new Gson();
                        goodsInfoEntity = gson.fromJson(response.body(), GoodsInfoEntity.class);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                PrintLogCatUtils.i("TAG", "商品 onError" + "\t" + response.body());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (null != goodsInfoEntity && null != goodsInfoEntity.getData() && null != goodsInfoEntity.getData().getRET_DETAILS() && goodsInfoEntity.getData().getRET_DETAILS().size() != 0) {
                        // A fresh list, filled in the same loop as the tiles, so tile positions
                        // and itemsBeans indexes agree.
                        itemsBeans = new ArrayList<>();
                        final List<PayBySelfEntity> data = new ArrayList<>();
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                            @Nullable
                            @Override
                            public Object doInBackground() throws Throwable {
                                for (int i = 0; i < goodsInfoEntity.getData().getRET_DETAILS().size(); i++) {
                                    if (goodsInfoEntity.getData().getRET_DETAILS().get(i).getITEMS() != null && goodsInfoEntity.getData().getRET_DETAILS().get(i).getITEMS().size() != 0) {
                                        // Each category tile shows the first item's price
                                        // formatted by formatMoney.
                                        data.add(new PayBySelfEntity(formatMoney(Double.valueOf(goodsInfoEntity.getData().getRET_DETAILS().get(i).getITEMS().get(0).getPRICE())),
                                                goodsInfoEntity.getData().getRET_DETAILS().get(i).getIMGHREF()
                                                , goodsInfoEntity.getData().getRET_DETAILS().get(i).getGOODSNAME()));
                                        itemsBeans.add(goodsInfoEntity.getData().getRET_DETAILS().get(i).getITEMS());
                                    }
                                }
                                for (int i = 0; i < itemsBeans.size(); i++) {
                                    for (int j = 0; j < itemsBeans.get(i).size(); j++) {
                                        // Each item's starting quantity is its ITEMNUM until the
                                        // cart changes it.
                                        itemsBeans.get(i).get(j).setShopNumber(itemsBeans.get(i).get(j).getITEMNUM());
                                    }
                                }
                                return null;
                            }

                            @Override
                            public void onSuccess(@Nullable Object result) {
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(PayBySelfActivity.this, 3);
                                recycler.setLayoutManager(gridLayoutManager);
                                goodsAdapter = new PayBySelfAdapter(R.layout.pay_by_self_item_layout, data);
                                // A tap on a tile or on one of its child views opens that
                                // category's quantity dialog.
                                goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        addToShoppingCar(adapter, position, itemsBeans.get(position));
                                    }
                                });
                                goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        addToShoppingCar(adapter, position, itemsBeans.get(position));

                                    }
                                });
                                recycler.setAdapter(goodsAdapter);
                            }
                        });


                    } else {
                        showTips("暂无数据,请确保网络已连接");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the quantity dialog for the tapped category's items.
     */
    private void addToShoppingCar(BaseQuickAdapter adapter, int position, List<GoodsInfoEntity.DataBean.RETDETAILSBean.ITEMSBean> itemsBeans) {
        //多项选择
        showCustomizeDialog(itemsBeans);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Only the default view state is saved. The cart and discount fields are not put into the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Shows the cart popup at the bottom of the screen. The popup and its listeners are made on
     * the first call only. Every call refreshes the popup's prices and count, binds adapterCar to
     * its list with a new row handler, and posts the show to a view's queue.
     */
    public void showPopFormBottom(final View view, EditText editText) {
        if (null == takePhotoPopWin) {
            // The popup receives the current total texts when it is made. Later calls pass them
            // through its setters.
            takePhotoPopWin = new TakePhotoPopWin(editText, PayBySelfActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, sumPrice.getText().toString().trim(), previewPrice.getText().toString().trim());
            takePhotoPopWin.setOnCalculationListener(new TakePhotoPopWin.OnCalculationListener() {
                @Override
                public void clickCalculation() {
                    // The same guard and type -1 checkout request as the settle button.
                    if (isDiscounting) {
                        return;
                    }
                    String items = getItems(1);
                    getDiscount(Constant.STATIONCODE, items + "", getTotalPrice() * 100 + "", -1);
                }

                @Override
                public void textChange(String string) {
                    // Non-empty text from the popup is sent to findGood, and the field is cleared
                    // for the next scan.
                    if (!TextUtils.isEmpty(string)) {

                        findGood(string);
                        takePhotoPopWin.getEditText().setText("");
                    }
                }
            });
            // One watcher for the popup's field, added when the popup is made.
            takePhotoPopWin.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the popup field into scanText, which the delayed lookup reads.
                    scanText.setText(s.toString());
                    findGood(s.toString());
                }
            });
        }
        // Copies the current totals and badge text into the popup each time it opens.
        takePhotoPopWin.setPreviewPriceStr(previewPrice.getText().toString().trim());
        takePhotoPopWin.setSumPriceStr(sumPrice.getText().toString().trim());
        takePhotoPopWin.setNumTest(imageView7.getText().toString());
        final View contentView = takePhotoPopWin.getContentView();
        final TextView totalNumber = contentView.findViewById(R.id.textView16);
        haveFocus(takePhotoPopWin.getEditText());


        // Line showing the total unit count in the popup.
        totalNumber.setText("共计" + number + "件商品");

        recyclerView = contentView.findViewById(R.id.recycler);
        // A list touch restarts the countdown, except for taps that TimerUtils treats as too fast.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TimerUtils.isFastClick()) {
                        startCountDown();
                    }
                }
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contentView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Binds the cart adapter, then scrolls to the last row, where newly added goods appear.
        recyclerView.setAdapter(adapterCar);
        //回到最底部数量
        recyclerView.smoothScrollToPosition(adapterCar.getItemCount() - 1);
        // Handles plus, minus and delete on a cart row. It then recounts the total with
        // getTotalPrice, requests a discount and copies the remaining cart quantities into the
        // catalogue items. Plus and minus change the row quantity and the badge by one, and minus
        // stops at 1.
        adapterCar.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TextView nameText = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.textView17);
                TextView priceText = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.price);
                double unitPrice = 0;
                // A row without price text counts as price 0.
                if (!priceText.getText().toString().isEmpty()) {
                    unitPrice = Double.parseDouble(priceText.getText().toString());
                }
                TextView numberText = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.textView19);
                int numberItem = Integer.parseInt(numberText.getText().toString());
                switch (view.getId()) {
                    case R.id.imageView11:
                        Log.i("TAG", "PopWin add_image" + "\t" + position);
                        number++;
                        numberItem++;
                        //购物车 总金额计算
                        totalPrice = totalPrice + unitPrice;
                        //购物车数量加
                        dataCar.get(position).setNumber(numberItem);

                        break;
                    case R.id.imageView12:
                        Log.i("TAG", "PopWin less_image" + "\t" + position);
                        if (numberItem <= 1) {
                            Toast.makeText(PayBySelfActivity.this, "商品数量不能少于1", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        number--;
                        numberItem--;
                        totalPrice = totalPrice - unitPrice;
                        //购物车数量减
                        dataCar.get(position).setNumber(numberItem);

                        break;
                    case R.id.imageView10:
                        // Deleting the fuel row at index 0 clears isAddOil and fdcsseqTemp so that
                        // another transaction can be added.
                        if (position == 0 && dataCar.get(0).getType() == 0) {
                            isAddOil = false;
                            fdcsseqTemp = null;
                            Log.i("TAG", "移除油品" + "\t" + dataCar.size());
                        } else {
                            Log.i("TAG", "移除油品  非油品" + "\t" + dataCar.size());
                        }


                        //移除购物车
                        adapter.remove(position);
                        totalPrice = totalPrice - numberItem * unitPrice;


                        //移除商品 返回商品列表 数量更新需要移除的商品
                        number = number - numberItem;
                        numberItem = 0;
                        // Catalogue items with the removed name go back to their ITEMNUM quantity.
                        for (int i = 0; i < itemsBeans.size(); i++) {
                            for (int j = 0; j < itemsBeans.get(i).size(); j++) {
                                Log.i("TAG", "商品被删除" + "\t" + nameText.getText().toString() + "\t" + itemsBeans.get(i).get(j).getNAME());
                                if (nameText.getText().toString().equals(itemsBeans.get(i).get(j).getNAME())) {
                                    itemsBeans.get(i).get(j).setShopNumber(itemsBeans.get(i).get(j).getITEMNUM() + "");
                                }
                            }
                        }
                        break;
                }

                // The total is recounted from the cart instead of relying on the adjusted
                // totalPrice.
                getTotalDiscount(1, getTotalPrice(), 1);
                for (int k = 0; k < dataCar.size(); k++) {
                    for (int i = 0; i < itemsBeans.size(); i++) {
                        for (int j = 0; j < itemsBeans.get(i).size(); j++) {
                            if (dataCar.get(k).getName().equals(itemsBeans.get(i).get(j).getNAME())) {
                                itemsBeans.get(i).get(j).setShopNumber(dataCar.get(k).getNumber() + "");

                            }
                        }
                    }
                }
                imageView7.setText(number + "");
                TextView totalNumber = contentView.findViewById(R.id.textView16);
                totalNumber.setText("共计" + number + "件商品");
                numberText.setText("" + numberItem);
            }
        });
        Log.i("TAG", "dp2px" + "\t" + dp2px);
        // The show is posted on the shopping_car view, so it runs after the work already queued
        // there. The window is then dimmed to 0.7 alpha.
        findViewById(R.id.shopping_car).post(new Runnable() {
            @Override
            public void run() {
                takePhotoPopWin.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px);
                //设置Pop弹出时背景透明化
                params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
            }
        });
        // Restores full window opacity when the popup closes.
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);

            }
        });
    }

}
