/*
 * Displays one store's details fetched by store id. From here the user can call the store, start
 * navigation in a map app, open screens for the licence picture and the QR code, and go to a
 * payment screen. initView takes the id from extras, initEvent creates the presenter, and initData
 * shows a loading indicator and asks the presenter for the store. The result comes back through
 * success, which hands the JSON to orderList to parse and fill the views, gallery and distance
 * label. Click handling stays inert until that parse has stored jmbStoreInfo, which every later
 * click reads.
 */
package com.dradero.xfm.activity.offline;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.offline.bean.JmbStoreInfo;
import com.dradero.xfm.activity.offline.bean.StorePayBean;
import com.dradero.xfm.activity.offline.presenter.StoreDetailPresenter;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.LocationUtils;
import com.dradero.xfm.utils.MapUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BigPicDialog;
import com.dradero.xfm.utils.dialog.MapDialog;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailActivity extends BaseV2Activity implements AllView {

    /**
     * The value stored under this extra key is read as the store id, not as an object.
     */
    public static final String CAR_OBJ_KEY = "car_obj_key";

    @BindView(R.id.store_detail_name)
    protected TextView store_name;
    @BindView(R.id.store_detail_rating)
    protected RatingBar store_rating;
    @BindView(R.id.store_detail_collect)
    protected TextView store_collect;
    @BindView(R.id.store_detail_img)
    protected ImageView store_img;
    @BindView(R.id.store_detail_address_show)
    protected TextView store_address;
    @BindView(R.id.store_detail_address_location)
    protected TextView store_loaction;
    @BindView(R.id.store_detail_time_show)
    protected TextView store_time;
    @BindView(R.id.store_detail_phone)
    protected TextView store_phone;
    @BindView(R.id.store_detail_gallery)
    protected LinearLayout mGallery;
    private int[] mImgIds;
    private LayoutInflater mInflater;
    /**
     * Created in initEvent and used by initData, so initEvent has to run first or the request call
     * meets a null presenter.
     */
    private StoreDetailPresenter goodsDetailPresenter;
    private String storeId;
    /**
     * Parsed store data, which stays null until the first successful response; onClickEvent checks
     * it before handling any click.
     */
    private JmbStoreInfo jmbStoreInfo;
    /**
     * Store coordinates copied from the response; they are used both for the distance label and
     * for the map apps.
     */
    private double latitude;
    private double longitude;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView() {
        txtTitle.setText("商家详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, storeId stays null and the request is sent with a null storeId
            // value.
            storeId = bundle.getString(CAR_OBJ_KEY);
        }
        //初始化控件
        mInflater = LayoutInflater.from(this);
        //初始化展示图片资源
        mImgIds = new int[]
                {
                        R.mipmap.xfm_store_img,
                        R.mipmap.xfm_store_img,
                        R.mipmap.xfm_store_img,
                        R.mipmap.xfm_store_img,
                        R.mipmap.xfm_store_img
                };
    }

    @Override
    protected void initEvent() {
        goodsDetailPresenter = new StoreDetailPresenter(this, this);
        // Long-pressing the address copies it to the clipboard once the store has loaded;
        // returning false leaves the event unconsumed.
        store_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (jmbStoreInfo != null) {
                    if (!TextUtils.isEmpty(jmbStoreInfo.getStoreAddress())) {
                        copyToClipboard(jmbStoreInfo.getStoreAddress());
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The indicator is closed in orderList on success or in onError on failure.
        LoadingProcessUtil.getInstance().showProcess(this);
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        goodsDetailPresenter.storeInfo(map);
    }

    @OnClick({R.id.store_detail_address_layout, R.id.stroe_detail_aptitude_layout,
            R.id.store_detail_code_layout, R.id.store_detail_phone, R.id.store_detail_submit})
    @Override
    protected void onClickEvent(View v) {
        // store info not loaded yet
        if (jmbStoreInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.store_detail_phone:
                IntentUtil.call(this, (jmbStoreInfo.getMobile()));
                break;
            case R.id.store_detail_address_layout:
                if (jmbStoreInfo != null) {
                    showDialog();
                }
                break;
            case R.id.stroe_detail_aptitude_layout:
                Bundle bundle = new Bundle();
                bundle.putString("img_obj_key", jmbStoreInfo.getLicencePic());
                IntentUtil.gotoActivity(this, StoreAuthActivity.class, bundle);
                break;
            case R.id.store_detail_code_layout:
                Bundle bundle2 = new Bundle();
                // Uses StoreCodeActivity's own keys so that screen finds the QR image URL and the
                // store name.
                bundle2.putString(StoreCodeActivity.IMG_CODE_KEY, jmbStoreInfo.getQrcodePic());
                bundle2.putString(StoreCodeActivity.NAME_CODE_KEY, jmbStoreInfo.getStoreName());
                IntentUtil.gotoActivity(this, StoreCodeActivity.class, bundle2);
                break;
            case R.id.store_detail_submit:
                Bundle bundle3 = new Bundle();
                // Only the store id and name go to the payment screen, wrapped in a StorePayBean
                // under store_info_key.
                StorePayBean bean = new StorePayBean();
                bean.setStoreId(jmbStoreInfo.getStoreId());
                bean.setStoreName(jmbStoreInfo.getStoreName());
                bundle3.putSerializable("store_info_key", bean);
                IntentUtil.gotoActivity(this, StorePayActivity.class, bundle3);
                break;
        }
    }

    /**
     * Parses the JSON store data into jmbStoreInfo, closes the loading indicator and fills each
     * view. The coordinates must be stored before getLocation runs, because it reads them.
     */
    public void orderList(String data) {
        LoadingProcessUtil.getInstance().closeProcess();
        jmbStoreInfo = new Gson().fromJson(data, JmbStoreInfo.class);
        store_name.setText(jmbStoreInfo.getStoreName());
        store_rating.setProgress(jmbStoreInfo.getStar());
        store_collect.setText("收藏数：" + jmbStoreInfo.getFavorite());
        GlideImageUtil.loadImageCrop(store_img, jmbStoreInfo.getFacadePic(), 5,
                R.mipmap.xfm_store_default, R.mipmap.xfm_store_default);
        store_address.setText(jmbStoreInfo.getStoreAddress());
        store_time.setText(jmbStoreInfo.getBusinessHours());
        store_phone.setText(jmbStoreInfo.getMobile());
        showStoreImg(jmbStoreInfo.getStoresPic());
        latitude = jmbStoreInfo.getLatitude();
        longitude = jmbStoreInfo.getLongitude();
        getLocation();
    }

    /**
     * Builds one image view for each comma-separated URL; an empty or null string hides the
     * gallery instead. For example, "a.jpg,b.jpg" yields two items, and tapping either one opens
     * its own URL in a BigPicDialog.
     */
    private void showStoreImg(String imgStr) {
        if (TextUtils.isEmpty(imgStr)) {
            mGallery.setVisibility(View.GONE);
            return;
        }
        mGallery.setVisibility(View.VISIBLE);
        final String[] imgs = imgStr.split(",");
        for (int i = 0; i < imgs.length; i++) {
            // Passing false keeps the inflated item out of the parent until addView below, while
            // still using the parent for layout params.
            View view = mInflater.inflate(R.layout.item_store_layout, mGallery, false);
            ImageView img = (ImageView) view.findViewById(R.id.item_store_image);
            GlideImageUtil.loadImage(img, imgs[i]);
            // A copy of the loop index that the click listener can capture, since Java requires
            // captured locals to be effectively final.
            final int finalI = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BigPicDialog(StoreDetailActivity.this, imgs[finalI]).show();
                }
            });
            mGallery.addView(view);
        }
    }

    @Override
    public void success(String data, int flag) {
        // Only responses tagged 100 are treated as store data; other flags are ignored.
        if (flag == 100) {
            orderList(data);
        }
    }

    @Override
    public void onError(String msg) {
        // Also closes the indicator opened in initData, so a failed request does not leave it
        // showing.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    //距离
    private void getLocation() {
        // Shows how far the store is from the saved location. An empty city in that saved location
        // hides the label and skips the calculation.
        LocationBean bean = BApplication.getInstance().getLocationBean();
        if (TextUtils.isEmpty(bean.getCity())) {
            store_loaction.setVisibility(View.GONE);
            return;
        }
        store_loaction.setVisibility(View.VISIBLE);
        String strLoc = "";
        // The distance is compared with 1000 and labelled m below it, so it is in metres; for
        // example, 850.7 becomes 850m because the cast to int truncates it.
        double ndLoc = LocationUtils.getDistance(bean.getLatitude(), bean.getLongitude(), latitude, longitude);
        if (ndLoc < 1000) {
            strLoc = "距您" + (int) ndLoc + "m";
        } else {
            // At 1000 or more, the distance is divided by 1000 and formatted. If the text ends in
            // .0, as with 2.0, those two characters are cut to give 2km; a value like 2.5 stays
            // 2.5km.
            String _str = StringUtil.getFormat1((float) (ndLoc / 1000));
            if (_str.endsWith(".0")) {
                strLoc = "距您" + TextUtils.substring(_str, 0, (_str.length() - 2)) + "km";
            } else {
                strLoc = "距您" + _str + "km";
            }
        }
        store_loaction.setText(strLoc);
    }

    /**
     * 弹出框
     */
    private void showDialog() {
        // Each option first checks that the map app's package is installed and otherwise shows a
        // toast. The navigation uses the store coordinates from the last parsed response and an
        // empty label.
        MapDialog mapDialog = new MapDialog(this);
        mapDialog.setOnMapOptionListener(new MapDialog.OnMapOptionListener() {
            @Override
            public void gotoTencentMap() {
                if (MapUtil.isAvilible(StoreDetailActivity.this, "com.tencent.map")) {
                    MapUtil.navigateTencet(StoreDetailActivity.this, latitude, longitude, "");
                } else {
                    ToastUtil.showToastShort("请下载腾讯地图");
                }

            }

            @Override
            public void gotoAMap() {
                if (MapUtil.isAvilible(StoreDetailActivity.this, "com.autonavi.minimap")) {
                    MapUtil.navigateAMap(StoreDetailActivity.this, latitude, longitude,
                            "");
                } else {
                    ToastUtil.showToastShort("请下载高德地图");
                }
            }

            @Override
            public void gotoBaiduMap() {
                if (MapUtil.isAvilible(StoreDetailActivity.this, "com.baidu.BaiduMap")) {
                    MapUtil.navigateBaiduMap(StoreDetailActivity.this, latitude, longitude, "");
                } else {
                    ToastUtil.showToastShort("请下载百度地图");
                }
            }
        });
        mapDialog.show();
    }

    /**
     * 复制到剪切板
     */
    private void copyToClipboard(String text) {
        // Null or empty text is ignored, and nothing is copied when the clipboard service is
        // unavailable.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            clip.setPrimaryClip(ClipData.newPlainText("退款流水号", text));
            ToastUtil.showToastShort("已复制到剪贴板");
        }
    }
}
