/*
 * Shows the store landing page: a tab strip and ViewPager with one ItemOfflineFragment per store
 * category, a popup grid that mirrors the tabs, and a city title fed by location. loadData fills
 * the title from the app's LocationBean and, while no categories are held, asks the
 * StoreListPresenter for the category list. The reply comes to success with flag 100, and
 * CategoryListBack parses it with Gson and rebuilds the pages, tabs and grid. Tapping the title
 * checks the location permissions and starts location, and onLocation refetches the categories. A
 * denied permission or failed location shows a confirm dialog; choosing the settings button sets
 * isRefresh so onResume retries.
 */
package com.dradero.xfm.activity.offline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.history.StoreSearchActivity;
import com.dradero.xfm.activity.home.adapter.ViewPagerAdapter;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.adapter.LookOfflineAdapter;
import com.dradero.xfm.activity.offline.bean.JmbStoreCategory;
import com.dradero.xfm.activity.offline.presenter.BaiduLocationPresenter;
import com.dradero.xfm.activity.offline.presenter.StoreListPresenter;
import com.dradero.xfm.activity.offline.view.ILocationView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseFragment;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.PermissionsUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.view.MyGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 落地页
 */
public class OfflineFragment extends BaseFragment implements AllListView,ILocationView{
    @BindView(R.id.activity_offline_stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.activity_offline_vp)
    protected ViewPager vp;
    @BindView(R.id.activity_offline_layout)
    protected LinearLayout layout;
    @BindView(R.id.activity_offline_img)
    protected ImageView img;
    @BindView(R.id.offline_city_title)
    protected TextView txtTitleName;//标题

    /**
     * Holds one page per category, in the same order as mTitles and mStatus.
     */
    private ArrayList<ItemOfflineFragment> mArrFragments;
    /**
     * Holds the category ids, index-aligned with mTitles, each passed to a page as its parentId.
     */
    private String[] mStatus;
    /**
     * Starts as an empty array, so before any categories arrive the page-building loop runs zero
     * times and no tabs are made.
     */
    private String[] mTitles = new String[0];
    private StoreListPresenter listPresenter;
    MyGridView item_offline_grid;
    private LookOfflineAdapter adapter;
    private PopupWindow popWindow;
    /**
     * Stays null until the first category reply. loadData only requests categories while this is
     * null or empty.
     */
    private List<JmbStoreCategory> dataList;//菜单
    private BaiduLocationPresenter baiduLocationPresenter;

    /**
     * Set when the user leaves for a settings screen from a dialog. onResume then retries location
     * once and clears it.
     */
    private boolean isRefresh=false;//是否刷新
    /**
     * Lets only one permission or location dialog show at a time. Each dialog button sets it back
     * to true.
     */
    private boolean isShow=true;
    /**
     * The page to restore after the pages are rebuilt.
     */
    private int checkIndex = 0;
    public OfflineFragment(){}

    public static OfflineFragment newInstance() {
        OfflineFragment fragment = new OfflineFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    /**
     * Request code for the runtime permission request. onRequestPermissionsResult only acts on
     * this code.
     */
    public static final int PERMISSION_STATE = 111;
    public static final String[] PERMISSIONS_LOCATION = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };
    @Override
    public int setView() {
        return R.layout.fragment_offline;
    }

    @Override
    protected void findViews(View view) {
        //设置状态栏高度
        ImmersionBars.getInstance().setStatusBarHeight(getActivity(),view.findViewById(R.id.offline_bar_h));
    }

    /* 初始化数据*/
    @Override
    protected void init() {
        listPresenter=new StoreListPresenter(getContext(),this);
        baiduLocationPresenter = new BaiduLocationPresenter(getActivity(),this);
    }

    /*每次返回当前的页面*/
    @Override
    public void onResume(){
        super.onResume();
        // The flag is cleared before retrying, so returning from settings triggers exactly one new
        // attempt.
        if(isRefresh&&baiduLocationPresenter!=null){
            isRefresh=false;
            requestPermission();
        }
    }
    /*获取地址*/
    public void requestPermission() {
        // Location starts at once only if every permission is already held. Otherwise the system
        // request is shown, and on success onRequestPermissionsResult calls back into this method.
        if (getACCESS_COARSE_LOCATION(getActivity())) {
            baiduLocationPresenter.initBaiduLocation();
        }
    }
    public boolean getACCESS_COARSE_LOCATION(Activity context) {
        // Checks every entry of PERMISSIONS_LOCATION, not just the coarse one.
        return requestPermissions(context, PERMISSIONS_LOCATION);
    }

    @Override
    protected void initEvent() {
        // The popup must exist before the dismiss listener is attached.
        initPopWindow();
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // However the popup closes (item tap or outside touch), the arrow icon goes back
                // to its open state.
                img.setBackgroundResource(R.mipmap.offline_open_icon);
            }
        });
    }

    /*加载数据*/
    @Override
    protected void loadData() {
        // An empty or null city shows the no_have_area text instead.
        String city= BApplication.getInstance().getLocationBean().getCity();
        if(TextUtils.isEmpty(city)){
            txtTitleName.setText(getString(R.string.no_have_area));
        }else{
            txtTitleName.setText(city);
        }
        // The current page is saved so CategoryListBack can return to it after rebuilding the
        // adapter.
        checkIndex = vp.getCurrentItem();
        // Categories are requested only while none are held, so returning to this page does not
        // refetch them.
        if(dataList==null||dataList.size()==0){
            listPresenter.storeCategoryList("","1");
            LoadingProcessUtil.getInstance().showProcess(getActivity());
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.activity_offline_layout,R.id.offline_search_layout, R.id.offline_city_title})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_offline_layout:/*选择地区*/
                // The popup only opens once categories exist and showArea has built the grid
                // adapter. The grid's selection is then synced to the current page first.
                if(dataList!=null&&dataList.size()>0&&vp!=null&&adapter!=null){
                    adapter.setSelectIndex(vp.getCurrentItem());
                    popWindow.showAsDropDown(tabLayout_1);
                    img.setBackgroundResource(R.mipmap.offline_close_icon);
                }
                break;
            case R.id.offline_search_layout: /*搜索*/
                IntentUtil.gotoActivity(getActivity(), StoreSearchActivity.class);
                break;
            case R.id.offline_city_title:/*定位*/
                requestPermission();
                break;
        }
    }

    private void initPopWindow(){
        // The popup layout is inflated without a parent. The grid inside is kept so showArea can
        // fill it later.
        View contextView = LayoutInflater.from(getContext()).inflate(R.layout.item_offline_popwindow, null);
        item_offline_grid=(MyGridView)contextView.findViewById(R.id.item_offline_grid);
        popWindow = new PopupWindow(contextView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置pop的进入和退出动画,setAnimationStyle里面的方法和xml中的属性相关联
        popWindow.setAnimationStyle(R.anim.anim_show);
        // 设置可获取焦点
        popWindow.setFocusable(true);
        // 设置点击弹窗外隐藏自身
        popWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popWindow.setBackgroundDrawable(dw);
    }

    /**
     * 设置vp
     *
     * @param data
     */
    @SuppressWarnings("unchecked")
    private void CategoryListBack(String data) {
        // The loading dialog is closed first, so it also goes away when the reply holds no
        // categories.
        LoadingProcessUtil.getInstance().closeProcess();
        // Gson gives null for an empty reply, and that case is covered by the null check below.
        ArrayList<JmbStoreCategory> arrayList = dataConvert(data);
        if(dataList==null) {
            dataList = new ArrayList<JmbStoreCategory>();
        }else {
            dataList.clear();
        }
        if(arrayList!=null&&arrayList.size()>0) {
            // dataList now points at the parsed list itself, replacing the list cleared above. For
            // example, two categories with ids a and b and names X and Y give mStatus {a,b} and
            // mTitles {X,Y}.
            dataList=arrayList;
            mTitles = new String[arrayList.size()];
            mStatus = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                mStatus[i] = arrayList.get(i).getId();
                mTitles[i] = arrayList.get(i).getName();
            }
        }
        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Each page gets its category id as the parentId, with an empty child id and keyword.
            // With the example above this gives two pages with parentId a and b.
            mArrFragments.add(ItemOfflineFragment.newInstance(mStatus[i], "", ""));
        }
        vp.setAdapter(new ViewPagerAdapter<>(getChildFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side of the visible one alive.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);
        // ViewPager limits the index to the valid range, so a saved index past the new page count
        // lands on the last page.
        vp.setCurrentItem(checkIndex);
        showArea(item_offline_grid);
    }
    /*地区*/
    private void showArea( MyGridView item_area_grid) {
        // A new grid adapter is built on every category reply over the current dataList. Selection
        // starts at 0 and onClickEvent resyncs it to the pager before each showing.
        adapter = new LookOfflineAdapter(getActivity(), dataList);
        item_area_grid.setAdapter(adapter);
        adapter.setSelectIndex(0);
        adapter.notifyDataSetChanged();
        item_area_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a grid cell moves the pager to the same index, since grid cells and
                // pages come from the same list order. Dismissing the popup then resets the arrow
                // icon through the dismiss listener.
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
                if (vp!=null) {
                    vp.setCurrentItem(position);
                }
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
        });
    }

    /*******************************************************************************************************************************************
     ***********************************************************  内部实现
     ******************************************************************************************************************************************/

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void success(String data, int flag) {
        switch (flag){
            // Flag 100 carries the category list JSON. Other flags are ignored here.
            case 100:
                CategoryListBack(data);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Only the loading dialog and a toast are handled. Existing tabs and categories stay as
        // they were, so a failed first load leaves dataList empty and the next loadData tries
        // again.
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(msg);
    }

    public ArrayList<JmbStoreCategory> dataConvert(String data) {
        Gson gson = new Gson();
        // A TypeToken is needed so Gson knows the list's element type. Malformed JSON makes
        // fromJson throw instead of returning.
        Type type = new TypeToken<ArrayList<JmbStoreCategory>>() {}.getType();
        ArrayList<JmbStoreCategory> categories= gson.fromJson(data, type);
        return categories;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // This page has no scrolling list of its own, so it returns null through the shared view
        // interface.
        return null;
    }
    /*******************************************************************************************************************************************************************************************
     ********************************************************************************** 地址回调start
     *********************************************************************************/
    @Override
    public void onLocation(LocationBean bean) {
        // A null bean or empty city counts as failure and shows the location dialog. Otherwise the
        // title is updated and the categories are requested again, without a loading dialog.
        if(bean==null||TextUtils.isEmpty(bean.getCity())){
            /*获取地址失败，提示用户检查权限和网络*/
            refreshAddress();
        }else{
            txtTitleName.setText(bean.getCity());
            listPresenter.storeCategoryList("","1");
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_STATE:
                // This rechecks the live grant state with checkSelfPermission instead of reading
                // grantResults, and stops at the first permission still missing.
                boolean isOk = true;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                        isOk = false;
                    if (!isOk) break;
                }
                if (!isOk) {
                    refreshPermission();
                }else{
                    // All granted, so requestPermission now finds nothing missing and starts
                    // location.
                    requestPermission();
                }
                break;
        }
    }

    private void refreshPermission() {
        // A second failure while a dialog is open is dropped instead of stacking another dialog.
        if(!isShow){return;}
        isShow=false;
        ConfirmDialog dialog = new ConfirmDialog(getActivity(),
                "定位权限", "定位权限获取失败，是否手动授权？", "取消",
                "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {

                    @Override
                    public void btnLeft(Bundle bundle) {
                        isShow=true;
                        // Declining leaves isRefresh false, so coming back later does not retry
                        // location.
                        isRefresh=false;
                        txtTitleName.setText(getString(R.string.no_have_area));
                        ToastUtil.showToastShort("为了您更好的体验，建议开启定位权限");
                    }

                    @Override
                    public void btnRight(Bundle bundle) {
                        isShow=true;
                        // onResume retries location when the user returns from the permission
                        // screen.
                        isRefresh=true;
                        PermissionsUtil.getInstance().openLocalPermissionsActivity(getActivity());
                    }
                }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void refreshAddress() {
        if(!isShow){return;}
        isShow=false;
        ConfirmDialog dialog = new ConfirmDialog(getActivity(),
                "定位失败", "请检查权限是否设置或者网络是否良好", "取消",
                "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {

                    @Override
                    public void btnLeft(Bundle bundle) {
                        // Same decline handling as the permission dialog: placeholder title, a
                        // toast, and no retry on resume.
                        isShow=true;
                        isRefresh=false;
                        txtTitleName.setText(getString(R.string.no_have_area));
                        ToastUtil.showToastShort("为了您更好的体验，建议开启定位权限");
                    }

                    @Override
                    public void btnRight(Bundle bundle) {
                        isShow=true;
                        isRefresh=true;
                        Intent intent=new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // In this class the retry after returning comes from onResume through
                        // isRefresh, not from the result for this request code.
                        startActivityForResult(intent, 887);
                    }
                }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private boolean requestPermissions(Activity context, String[] permissions) {
        // Below Android M permissions are granted at install, so this returns true and location
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestPermissionList = new ArrayList<String>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Collects only the permissions still missing. For example, if INTERNET is
                    // held and both location permissions are not, two permissions are requested.
                    requestPermissionList.add(permission);
                }
            }
            if (requestPermissionList.isEmpty()) {//权限都已经有了
                return true;
            } else {
                // After asking, it falls through to return false, so the caller waits for
                // onRequestPermissionsResult instead of starting location.
                requestPermissions(requestPermissionList.toArray(new String[requestPermissionList.size()]), PERMISSION_STATE);
            }
        } else {
            return true;
        }
        return false;

    }
    /*******************************************************************************************************************************************************************************************
     ********************************************************************************** 地址回调 end
     *********************************************************************************/

    /*******************************************************************************************************************************************
     ***********************************************************  内部实现 end
     ******************************************************************************************************************************************/

    public void setCheck(int index)
    {
        // If the pager is not bound yet the index is only stored. CategoryListBack later applies
        // checkIndex when it builds the pages, but loadData first overwrites it with the pager's
        // current item.
        checkIndex = index;
        if(vp != null)
            vp.setCurrentItem(checkIndex);
    }
}
