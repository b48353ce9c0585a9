/*
 * Shows one store product: it reads the product id from the launching intent, asks
 * StoreListPresenter for the details, and renders the JSON reply into the image pager, prices,
 * rating, specification list and purchase notes. The presenter reports back through success or
 * onError, and both paths close the loading indicator that initData opens. The parsed
 * StoreListBean is kept in a field so the submit button can pass it to the order confirmation
 * screen, or send the user to login first.
 */
package com.dradero.xfm.activity.channel;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.adapter.BuyNotesAdapter;
import com.dradero.xfm.activity.channel.adapter.MenuGoodsAdapter;
import com.dradero.xfm.activity.channel.bean.BuyNotes;
import com.dradero.xfm.activity.channel.bean.MenuGoods;
import com.dradero.xfm.activity.channel.bean.StoreListBean;
import com.dradero.xfm.activity.channel.presenter.StoreListPresenter;
import com.dradero.xfm.activity.home.adapter.ImagePagerAdapter;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.activity.offline.StoreOrderConfirmActivity;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StoreGoodsDetailActivity extends BaseV2Activity implements AllListView {

    /**
     * Intent extra key under which the caller passes the product id as a String.
     */
    public static final String CAR_OBJ_KEY = "car_obj_key";
    private String goodsId;
    @BindView(R.id.store_detail_viewpager)
    protected ViewPager imgsViewPager;
    @BindView(R.id.store_detail_page_sign)
    protected TextView numImg;
    @BindView(R.id.store_detail_name)
    protected TextView goods_name;
    @BindView(R.id.store_detail_sale)
    protected TextView goods_sale;
    @BindView(R.id.store_detail_price1)
    protected TextView goods_price1;
    @BindView(R.id.store_detail_price2)
    protected TextView goods_price2;
    @BindView(R.id.store_detail_vip_price)
    protected TextView vip_price;
    @BindView(R.id.store_detail_rating)
    protected RatingBar rating;
    @BindView(R.id.store_goods_detail_list1)
    protected MyListView store_list1;
    @BindView(R.id.store_goods_detail_list2)
    protected MyListView store_list2;
    @BindView(R.id.store_goods_detail_content)
    protected TextView menu_content;
    @BindView(R.id.store_detail_pay_price)
    protected TextView pay_price;
    @BindView(R.id.store_detail_show_price)
    protected TextView show_price;

    private StoreListPresenter storeListPresenter;
    private StoreListBean storeListBean;
    /**
     * Pages for the image pager, filled by addGoodsImgs in the same order as the comma-separated
     * image URLs.
     */
    private ArrayList<ImageView> imgViews=new ArrayList<>();

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_goods_detail;
    }

    @Override
    protected void initView() {
        // With no extras, goodsId stays null, and that null is what initData passes to the
        // presenter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString(CAR_OBJ_KEY);
        }
    }

    @Override
    protected void initEvent() {
        storeListPresenter = new StoreListPresenter(this, this);
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);
        // Needs goodsId from initView and the presenter from initEvent to have been set before
        // this runs.
        storeListPresenter.requestProductDetail(goodsId);
        LoadingProcessUtil.getInstance().showProcess(this);
    }

    @Override
    @OnClick({R.id.store_detail_back,R.id.store_detail_look_evaluate,R.id.store_detail_submit})
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.store_detail_back:
                onBackPressed();
                break;
            case R.id.store_detail_look_evaluate:
                break;
            // The bean handed on here is the one set by showStoreInfo; the next screen reads it
            // back under STORE_ORDER_KEY.
            case R.id.store_detail_submit:
                if (BApplication.getInstance().isLogin()){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("STORE_ORDER_KEY",storeListBean);
                    IntentUtil.gotoActivity(this,StoreOrderConfirmActivity.class,bundle);
                }else {
                    IntentUtil.gotoActivity(this,LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 加载图片
     */
    private void addGoodsImgs(String[] goodsImgs) {
        for (int i = 0; i < goodsImgs.length; i++) {
            ImageView imageview = new ImageView(this);
            String imgUrl = goodsImgs[i];
            imageview.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtil.loadImage(imageview, imgUrl);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Views are inserted at index i, matching the URL order, so pager page n shows
            // goodsImgs[n].
            imgViews.add(i, imageview);
        }
        // The counter starts at "1/N" because the pager opens on its first page, and the listener
        // keeps it in step from there; for example, three URLs show "1/3". With no URLs the
        // counter is hidden.
        if (goodsImgs.length > 0) {
            GradientDrawableUtils.setBackgroundColor(numImg, 0x99000000, 50);
            numImg.setText("1" + "/" + goodsImgs.length);
            imgsViewPager.setAdapter(new ImagePagerAdapter(imgViews));
            imgsViewPager.addOnPageChangeListener(new MyPageChangerListener(goodsImgs.length));
            numImg.setVisibility(View.VISIBLE);
        } else {
            numImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void success(String data, int flag) {
        // Only replies tagged 103 are rendered; any other flag is ignored here.
        if (flag==103){
            showStoreInfo(data);
        }
    }

    /**
     * 展示数据
     */
    private void showStoreInfo(String data) {
        // albumPics is a comma-separated URL list: "a.jpg,b.jpg" splits into two pager pages,
        // while an empty or null value skips the pager setup entirely.
        storeListBean = JsonUtil.parseJsonToBean(data, StoreListBean.class);
        String imags = storeListBean.getAlbumPics();
        if (!TextUtils.isEmpty(imags)) {
            String[] arr = imags.split(",");
            addGoodsImgs(arr);
        }
        goods_name.setText(storeListBean.getName());
        goods_price1.setText("￥"+storeListBean.getPrice());
        goods_price2.setText("￥"+storeListBean.getOriginalPrice());
        // OR-ing in the strike-through flag keeps the paint's existing flags, so the original
        // price is drawn crossed out without dropping flags already set.
        goods_price2.getPaint().setFlags(goods_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vip_price.setText("￥"+storeListBean.getVipPrice());
        goods_sale.setText("已售"+storeListBean.getSale());
        rating.setRating(storeListBean.getStarLevel());

        // The amount to pay is the VIP price only when a user is logged in and their isVip value
        // is 1; otherwise, including for logged-out users, it is the regular price. The login
        // check comes first, so getUserInfo is never consulted for a logged-out user.
        if (BApplication.getInstance().isLogin()&&BApplication.getInstance().getUserInfo().getIsVip()==1){
            pay_price.setText(StringUtil.getPrice(storeListBean.getVipPrice()));
        }else {
            pay_price.setText(StringUtil.getPrice(storeListBean.getPrice()));
        }

        menu_content.setText(storeListBean.getDescription());
        showMneuGoods();
        showBuyNotes();
        // Closed last, after every field is filled, so the indicator opened in initData stays up
        // while rendering runs.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * 菜单规格
     */
    private void showMneuGoods() {
        // specification holds a JSON array that dataConvert1 turns into MenuGoods rows for the
        // first list.
        ArrayList<MenuGoods> list=dataConvert1(storeListBean.getSpecification());
        MenuGoodsAdapter adapter=new MenuGoodsAdapter(this,list);
        store_list1.setAdapter(adapter);
    }

    /**
     * 购买须知
     */
    private void showBuyNotes() {
        // purchaseNotes is likewise a JSON array, turned into BuyNotes rows for the second list.
        ArrayList<BuyNotes> list=dataConvert2(storeListBean.getPurchaseNotes());
        BuyNotesAdapter adapter=new BuyNotesAdapter(this,list);
        store_list2.setAdapter(adapter);
    }

    @Override
    public void onError(String msg) {
        // The loading indicator is closed here too, so a failed request does not leave it showing.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }


    public ArrayList<MenuGoods> dataConvert1(String data) {
        Gson gson=new Gson();
        // The anonymous TypeToken subclass captures the full generic type ArrayList<MenuGoods>,
        // which a plain class literal cannot, so Gson builds MenuGoods elements rather than
        // generic maps.
        Type type=new TypeToken<ArrayList<MenuGoods>>(){}.getType();
        ArrayList<MenuGoods> menuList=gson.fromJson(data,type);
        return  menuList;
    }

    public ArrayList<BuyNotes> dataConvert2(String data) {
        Gson gson=new Gson();
        // Same TypeToken approach as dataConvert1, here producing BuyNotes elements.
        Type type=new TypeToken<ArrayList<BuyNotes>>(){}.getType();
        ArrayList<BuyNotes> notes=gson.fromJson(data,type);
        return  notes;
    }

    /**
     * Keeps the image counter in step with the pager; length is the image count fixed when the
     * pager was set up.
     */
    private class MyPageChangerListener implements ViewPager.OnPageChangeListener {

        private int length;

        private MyPageChangerListener(int size) {
            length=size;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, and the int sum is evaluated before string concatenation, so
            // position 2 with 5 images gives 3 and then "3/5".
            numImg.setText(position + 1 + "/" + length);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
