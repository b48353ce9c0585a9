/*
 * Drives the home screen: it fills a RecyclerView with three fixed section rows, places a goods
 * list fragment into the xfm_home_fl container, and shows the located city in the title. City
 * lookup runs through requestPermission, which asks for any missing location permissions and
 * starts the location presenter once all of them are held. When permission is denied or the city
 * comes back empty, a dialog can send the user to system settings, and isRefresh makes onResume
 * retry once they return. Pull-to-refresh and onResume share Handler message 101, which re-adds
 * the goods list fragment after three seconds. Adapter callbacks lead to scanning, channel pages,
 * or a user-detail request whose reply opens the capital page.
 */
package com.dradero.xfm.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.CarChannelActivity;
import com.dradero.xfm.activity.history.GoodsHistoryActivity;
import com.dradero.xfm.activity.home.adapter.HomeAdapter;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.activity.mine.CapitalInfoActivity;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.activity.mine.presenter.UserPresenter;
import com.dradero.xfm.activity.offline.StorePayActivity;
import com.dradero.xfm.activity.offline.bean.StorePayBean;
import com.dradero.xfm.activity.offline.presenter.BaiduLocationPresenter;
import com.dradero.xfm.activity.offline.view.ILocationView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.PermissionsUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ILocationView, AllView {

    /**
     * Request code sent with the location permission request and checked again in
     * onRequestPermissionsResult to pick out that reply.
     */
    public static final int PERMISSION_STATE = 111;
    /**
     * Each entry is checked, but only the ones not yet granted are asked for, and the location
     * presenter starts only when every one is held.
     */
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Request code for the QR scan; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_SCAN = 1111;

    @BindView(R.id.xfm_home_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.activity_home_fresh)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.xfm_home_barlayout)
    protected AppBarLayout barLayout;
    @BindView(R.id.xfm_home_search_bg)
    protected ImageView search_bg;
    @BindView(R.id.xfm_home_city_title)
    protected TextView txtTitleName;

    private LinearLayoutManager linearLayoutManager;
    private HomeAdapter homeAdapter;
    private ArrayList<GoodsListBean> beanList;
    private BaiduLocationPresenter baiduLocationPresenter;
    /**
     * Sends the user-detail request from lookCapital; its reply comes back through success or
     * onError.
     */
    private UserPresenter homePresenter;
    /**
     * Set true just before the user is sent to a settings screen, so onResume retries location
     * once on return; cleared by that retry or by Cancel in either dialog.
     */
    private boolean isRefresh = false;
    /**
     * Type given to lookCapital, held until the user-detail reply arrives and then passed to the
     * capital page under show_info_key.
     */
    private int lookType;

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onPause() {
        // Drops a pending refresh message so the fragment is not replaced while paused; onResume
        // posts it again if the spinner is still showing.
        handler.removeMessages(101);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-posts the three-second message removed in onPause, so an interrupted pull-to-refresh
        // still finishes and its spinner stops.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            handler.sendEmptyMessageDelayed(101, 3000);
        }
        // The null check skips the retry until init has created the presenter; the flag is cleared
        // first so a later resume does not ask again.
        if (isRefresh && baiduLocationPresenter != null) {
            isRefresh = false;
            requestPermission();
        }
    }

    public void requestPermission() {
        // If any permission is missing, this returns false after issuing the request, and location
        // then starts from onRequestPermissionsResult instead.
        if (getACCESS_COARSE_LOCATION(getActivity())) {
            baiduLocationPresenter.initBaiduLocation();
        }
    }

    public boolean getACCESS_COARSE_LOCATION(Activity activity) {
        return requestPermissions(activity, PERMISSIONS_LOCATION);
    }

    @Override
    public int setView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void findViews(View view) {
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(), view.findViewById(R.id.xfm_home_bar_h));

        // Sizes the search background to the action bar height plus the space_size_60 dimension,
        // both in pixels; for example, 168 plus 157.5 gives 325 once the float is truncated by the
        // cast.
        ViewGroup.LayoutParams searchParams = search_bg.getLayoutParams();
        searchParams.height = ImmersionBars.getInstance().getActionBarHeight(getActivity()) + (int) getResources().getDimension(R.dimen.space_size_60);
        search_bg.setLayoutParams(searchParams);
    }

    @Override
    protected void init() {
        homePresenter = new UserPresenter(getActivity(), this);
        //百度定位
        baiduLocationPresenter = new BaiduLocationPresenter(getActivity(), this);
        showCity();
    }

    @Override
    protected void initEvent() {
        // The list is created empty and shared with the adapter; loadData refills this same list
        // and needs homeAdapter, so it depends on initEvent having run first.
        beanList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeAdapter(getContext(), beanList, new HomeGoodsCallback());
        mRecyclerView.setAdapter(homeAdapter);

        //下拉刷新
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark,
                R.color.red, R.color.green);
        // A refresh only schedules message 101; three seconds later the handler replaces the goods
        // list fragment and hides the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                handler.sendEmptyMessageDelayed(101, 3000);
            }
        });

        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 while the app bar is fully expanded and negative once it scrolls
                // up, so swipe refresh is allowed only at the top and a drag on a collapsed bar is
                // not taken as a pull.
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        //点击城市重新定位
        txtTitleName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the city repeats the permission check and location lookup; when all
                // permissions are held, the result returns through onLocation.
                requestPermission();
            }
        });

    }

    @Override
    protected void loadData() {
        // Clearing instead of replacing keeps the adapter bound to the same list, so repeated
        // loads rebuild three rows rather than appending to old ones.
        if (beanList == null) {
            beanList = new ArrayList<>();
        } else {
            beanList.clear();
        }

        // Rows carry only a byte type code and are added in the order 18, 19, 22.
        GoodsListBean classify = new GoodsListBean((byte) 18);
        beanList.add(classify);

        GoodsListBean advert = new GoodsListBean((byte) 19);
        beanList.add(advert);

        GoodsListBean title = new GoodsListBean((byte) 22);
        beanList.add(title);

        homeAdapter.setAppList(beanList);
        homeAdapter.notifyDataSetChanged();

        addFragments();
    }

    public void addFragments() {
        // replace removes any goods list already in xfm_home_fl, so each load or refresh leaves
        // one new GoodsListFragment there.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.xfm_home_fl, GoodsListFragment.newInstance()).commit();
    }

    @OnClick({R.id.xfm_home_search_item, R.id.xfm_msg_layout})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_home_search_item:
                IntentUtil.gotoActivity(getActivity(), GoodsHistoryActivity.class);
                break;
        }
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with the code above is handled; a cancelled scan or a null intent
        // does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanned text is read from the codedContent extra and turned into store
                // fields, which are then passed to the store payment page under store_info_key.
                String content = data.getStringExtra("codedContent");
                StorePayBean payBean = getScanBean(content);
                Bundle bundle = new Bundle();
                bundle.putSerializable("store_info_key", payBean);
                IntentUtil.gotoActivity(getContext(), StorePayActivity.class, bundle);
            }
        }
    }

    private StorePayBean getScanBean(String url) {
        StorePayBean bean = new StorePayBean();
        // Each field is looked up by its own parameter name in the scanned text, so the three
        // values are read independently.
        String storeId = StringUtil.getValueByName(url, "storeId");
        String storeName = StringUtil.getValueByName(url, "storeName");
        String businessType = StringUtil.getValueByName(url, "businessType");
        bean.setStoreId(storeId);
        bean.setStoreName(storeName);
        bean.setBusinessType(businessType);

        return bean;
    }

    /**
     * Only message 101, posted by pull-to-refresh or by onResume, is acted on: it reloads the
     * goods list fragment and stops the spinner.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                addFragments();
                refreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void success(String msg, int requstType) {
        // Only request type 100 is routed to infoBack; any other success is ignored.
        if (requstType == 100) {
            infoBack(msg);
        }
    }

    private void infoBack(String msg) {
        // Closes the loading indicator that lookCapital opened before parsing, so it is dismissed
        // whether or not a user is parsed.
        LoadingProcessUtil.getInstance().closeProcess();
        Gson gson = new Gson();
        UserInfo user = gson.fromJson(msg, UserInfo.class);
        // A null result shows a retry toast; otherwise only lookType is passed on, and the parsed
        // user is not used further.
        if (user == null) {
            ToastUtil.showToastShort("请求失败，请稍后重试!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("show_info_key", lookType);
            IntentUtil.gotoActivity(getContext(), CapitalInfoActivity.class, bundle);
        }
    }

    @Override
    public void onError(String msg) {
        // A failed request only closes the loading indicator; no message is shown.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onLocation(LocationBean bean) {
        // A null bean and an empty city both open the failure dialog instead of overwriting the
        // title.
        if (bean != null && !TextUtils.isEmpty(bean.getCity())) {
            txtTitleName.setText(bean.getCity());
        } else {
            refreshAddress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_STATE) {
            // Checks the current grant state rather than grantResults; the loop stops at the first
            // permission that is still not granted.
            boolean isOK = true;
            for (String result : permissions) {
                if (ContextCompat.checkSelfPermission(getActivity(), result) != PackageManager.PERMISSION_GRANTED) {
                    isOK = false;
                }
                if (!isOK) {
                    break;
                }
            }
            if (isOK) {
                // All permissions are granted, so calling requestPermission again finds nothing
                // missing and starts the location presenter.
                requestPermission();
            } else {
                refreshPermission();
            }
        }
    }

    private void refreshPermission() {
        // Cancel sets the title to the no-area text; the confirm button sets isRefresh and opens
        // the app permission settings so onResume can retry.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "定位权限",
                "定位权限获取失败，是否手动授权？", "取消", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                isRefresh = false;
                txtTitleName.setText(getString(R.string.no_have_area));
                ToastUtil.showToastShort("为了您更好的体验，建议开启定位权限");
            }

            @Override
            public void btnRight(Bundle bundle) {
                isRefresh = true;
                PermissionsUtil.getInstance().openLocalPermissionsActivity(getActivity());
            }
        }, null);
        // Outside taps do not close the dialog, so the choice normally comes from one of its two
        // buttons.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    private void refreshAddress() {
        // Offers the same two choices as refreshPermission, but confirming opens the system
        // location source settings; the return is picked up by onResume through isRefresh.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "定位失败",
                "请检查权限是否设置或者网络是否良好", "取消", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                isRefresh = false;
                txtTitleName.setText(getString(R.string.no_have_area));
                ToastUtil.showToastShort("为了您更好的体验，建议开启定位权限");
            }

            @Override
            public void btnRight(Bundle bundle) {
                isRefresh = true;
                Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(gpsIntent, 887);
            }
        }, null);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    private boolean requestPermissions(Activity mActivity, String[] permissions) {
        // Below API 23, permissions are granted at install, so this returns true without making a
        // request.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> requestPermissionList = new ArrayList<>();
            for (String result : permissions) {
                // Collects only the permissions not yet granted; for example, if only
                // ACCESS_FINE_LOCATION is ungranted, a one-element array is requested.
                if (ContextCompat.checkSelfPermission(mActivity, result) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionList.add(result);
                }
            }
            if (requestPermissionList.isEmpty()) {
                return true;
            } else {
                String[] pers = new String[requestPermissionList.size()];
                pers = requestPermissionList.toArray(pers);
                // Uses the fragment's own requestPermissions, so the reply reaches this fragment's
                // onRequestPermissionsResult under PERMISSION_STATE; returning false tells the
                // caller to wait for it.
                requestPermissions(pers, PERMISSION_STATE);
                return false;
            }
        } else {
            return true;
        }
    }

    public void showCity() {
        // Shows the city last stored on the application object, or the no-area text while none is
        // known; getLocationBean must not return null here.
        String city = BApplication.getInstance().getLocationBean().getCity();
        if (TextUtils.isEmpty(city)) {
            txtTitleName.setText(getString(R.string.no_have_area));
        } else {
            txtTitleName.setText(city);
        }
    }

    //首页列表点击回调
    private class HomeGoodsCallback implements HomeAdapter.HomeCallBack {

        @Override
        public void gotoGoodsDetail(String attId) {

        }

        @Override
        public void scan() {
            // Logged-out users are sent to login instead; the camera check must return true before
            // the scanner opens, and its result comes back to onActivityResult under
            // REQUEST_CODE_SCAN.
            if (BApplication.getInstance().isLogin()) {
                if (PermissionsUtil.getInstance().getPERMISSIONS_CAMERA(getActivity())) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
            } else {
                IntentUtil.gotoActivity(getActivity(), LoginActivity.class);
            }
        }

        @Override
        public void checkItem(String name) {
            Bundle bundle = new Bundle();
            // The channel name from the adapter is passed to the channel page under
            // xfm_channel_key.
            bundle.putString("xfm_channel_key", name);
            IntentUtil.gotoActivity(getActivity(), CarChannelActivity.class, bundle);
        }

        @Override
        public void lookCapital(int type) {
            if (BApplication.getInstance().isLogin()) {
                // lookType is stored before the request so infoBack can forward it when the reply
                // arrives; the loading indicator shown here is closed by infoBack or onError.
                lookType = type;
                homePresenter.userDetail();
                LoadingProcessUtil.getInstance().showProcess(getActivity(), "加载中...");
            } else {
                IntentUtil.gotoActivity(getActivity(), LoginActivity.class);
            }
        }
    }
}
