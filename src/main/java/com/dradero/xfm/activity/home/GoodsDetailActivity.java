/*
 * Shows one product and lets the user share it, mark it as a favourite, buy it or add it to the
 * cart. initData reads the goods id and type from the intent extras and asks GoodsDetailPresenter
 * for the detail. When logged in, it also asks CollectPresenter for the favourite state. Replies
 * come back through success with numeric tags. detailBack parses the JSON into goodsDetail and
 * fills in the prices, the title, the HTML description and the image pager. Buy and cart taps set
 * isShopping and open SelectorAttrDialogFragment. toBuy then receives a SKU and either opens
 * GoodsBuyActivity directly or first adds the SKU to the cart.
 */
package com.dradero.xfm.activity.home;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.collect.presenter.CollectPresenter;
import com.dradero.xfm.activity.collect.view.CollectView;
import com.dradero.xfm.activity.home.adapter.ImagePagerAdapter;
import com.dradero.xfm.activity.home.bean.GoodsAddBack;
import com.dradero.xfm.activity.home.bean.GoodsDetail;
import com.dradero.xfm.activity.home.bean.GoodsDetailSku;
import com.dradero.xfm.activity.home.presenter.GoodsDetailPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.shopping.ShoppingCartActivity;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.fragment.SelectorAttrDialogFragment;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoginIntentFactory;
import com.dradero.xfm.utils.dialog.ShareDialog;
import com.dradero.xfm.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends BaseV2Activity implements AllView,CollectView{
    @BindView(R.id.ac_goods_detail_status_bar)
    protected View statusBar;
    @BindView(R.id.activity_goods_detail_shopping_layout)
    protected LinearLayout shopping_layout;
    @BindView(R.id.activity_goods_detail_scrollView)
    protected ObservableScrollView mScrollView;
    @BindView(R.id.activity_goods_detail_viewpage)
    protected ViewPager imgsViewPager;
    @BindView(R.id.activity_goods_detail_page_sign)
    protected TextView numImg;
    @BindView(R.id.activity_goods_detail_price)
    protected TextView txtGoodsPrice;
    @BindView(R.id.activity_goods_detail_price1)
    protected TextView txtPrice;
    @BindView(R.id.activity_goods_detail_price2)
    protected TextView txtVipPrice;
    @BindView(R.id.activity_goods_detail_title)
    protected TextView txtGoodsTitle;
    @BindView(R.id.activity_goods_detail_buy)
    protected TextView tv_buy;
    @BindView(R.id.activity_goods_detail_shopping)
    protected TextView tv_shopping;
    @BindView(R.id.activity_goods_detail_webview)
    protected WebView webviewImgs;
    @BindView(R.id.activity_goods_detail_collect_show)
    protected TextView collect_show;
    @BindView(R.id.activity_goods_detail_collect_img)
    protected ImageView collect_img;

    private GoodsDetailPresenter goodsDetailPresenter;
    private CollectPresenter collectPresenter;
    /**
     * Set in initEvent to the screen width minus the bar heights; it is the scroll distance over
     * which the status bar fades from clear to opaque white.
     */
    private int imgContentHeight = 0;//图片展示区域高度
    /**
     * Set only by showCollect; it decides whether a tap on the favourite layout deletes or adds
     * the favourite.
     */
    private boolean isCollect = false;//是否收藏
    private String goodsId;
    /**
     * A non-empty value makes initData hide the cart entry and the add-to-cart button, leaving
     * only buy.
     */
    private String goodsType;
    /**
     * Set when a button is tapped, before the dialog opens, and read later by toBuy to choose the
     * path for the chosen SKU.
     */
    private boolean isShopping = false;//true为加入购物车，false为直接购买
    /**
     * One ImageView per album picture, handed to ImagePagerAdapter by addGoodsImgs.
     */
    private ArrayList<ImageView> imgViews = new ArrayList<>();
    /**
     * Replaced with a new dialog instance on each buy or cart tap.
     */
    private SelectorAttrDialogFragment fragment;
    /**
     * Keys of the intent extras read in initData.
     */
    public static final String GOODS_TYPE = "goodsType";
    public static final String GOODS_ID = "goodsId";

    //商品详情类
    GoodsDetail goodsDetail;
    //选中的商品规格
    GoodsDetailSku goodsDetailSku;

    @Override
    protected int getContentFragmentView(){
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the action-bar height that ImmersionBars reports, then
        // makes the pager a square whose sides both use index 0 of the window pixel size.
        ImmersionBars.getInstance().setViewSize(statusBar, ViewGroup.LayoutParams.MATCH_PARENT,ImmersionBars.getInstance().getActionBarHeight(this));
        ImmersionBars.getInstance().setViewSize(imgsViewPager, BApplication.getInstance().getWindowsPixSize()[0], BApplication.getInstance().getWindowsPixSize()[0]);
        WebSettings ws = webviewImgs.getSettings();
        // LOAD_DEFAULT lets the WebView use its cache as HTTP headers allow.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置webview支持javascript脚本
        ws.setJavaScriptEnabled(true);
        txtTitle.setText("商品详情");
    }

    @Override
    protected void initEvent() {
        // Each presenter gets this activity twice; their results arrive through success and
        // onError.
        goodsDetailPresenter = new GoodsDetailPresenter(this,this);
        collectPresenter = new CollectPresenter(this,this);
        // For example, a 1080 px wide screen with bars of 72 and 144 px gives 1080 − 72 − 144 =
        // 864.
        imgContentHeight = BApplication.getInstance().getWindowsPixSize()[0] - ImmersionBars.getInstance().getActionBarHeight(this) - ImmersionBars.getInstance().getTitleBarHeight(this);
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // y is the new vertical scroll offset, which drives the status-bar fade.
                setTitleDrawableAlpha(y);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();

        // Without extras, goodsId stays null and goodsType stays empty, so the cart controls show
        // and the detail request carries a null productId.
        if (bundle != null) {
            goodsId = bundle.getString(GOODS_ID);
            goodsType = bundle.getString(GOODS_TYPE);
        }

        if (!TextUtils.isEmpty(goodsType)) {
            shopping_layout.setVisibility(View.GONE);
            tv_shopping.setVisibility(View.GONE);
            tv_buy.setBackgroundResource(R.drawable.xfm_submit_red_bg);
        } else {
            shopping_layout.setVisibility(View.VISIBLE);
            tv_shopping.setVisibility(View.VISIBLE);
            tv_buy.setBackgroundResource(R.drawable.goods_detail_right_bg);
        }

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("productId", goodsId);
        goodsDetailPresenter.goodsDetail(mapParams);

        // The favourite state is requested only when logged in; otherwise isCollect stays false
        // and the favourite view keeps its layout look.
        if (BApplication.getInstance().isLogin()) {
            collectPresenter.getCollect(goodsId);
        }
    }

    /**
     * ButterKnife routes taps on these five views here.
     */
    @Override
    @OnClick({R.id.activity_goods_detail_share_layout, R.id.activity_goods_detail_collect_layout, R.id.activity_goods_detail_buy, R.id.activity_goods_detail_shopping, R.id.activity_goods_detail_shopping_layout})
    protected void onClickEvent(View v) {
        //没登录不能点击，先去登录
        if (!isLogin()) {
            gotoLogin();
            return;
        }
        // Every branch below runs only for a logged-in user.
        switch (v.getId()) {
            case R.id.activity_goods_detail_share_layout:
                showShareGoods();
                break;
            case R.id.activity_goods_detail_collect_layout:
                // Picks the action from the last shown state; the reply with tag 402 or 403
                // updates the display and isCollect through showCollect.
                if (isCollect) {
                    collectPresenter.deleteCollect(goodsId);
                } else {
                    collectPresenter.addCollect(goodsId);
                }
                break;
            case R.id.activity_goods_detail_buy:
                // isShopping is set before the dialog opens because toBuy reads it later; the flag
                // passed to the dialog is its opposite.
                isShopping = false;
                showSelectDialog(true);
                break;
            case R.id.activity_goods_detail_shopping:
                isShopping = true;
                showSelectDialog(false);
                break;
            case R.id.activity_goods_detail_shopping_layout:
                IntentUtil.gotoActivity(this, ShoppingCartActivity.class);
                break;
            default:
                break;
        }
    }

    private boolean isLogin(){
        return BApplication.getInstance().isLogin();
    }

    private void gotoLogin(){
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
    }

    /**
     * Does nothing until detailBack has set goodsDetail.
     */
    private void showShareGoods(){
        if (goodsDetail == null) {
            return;
        }
        Bundle b1 = new Bundle();
        b1.putString("url", "https://wap.shop.example/app-download.html");
        b1.putString("title", goodsDetail.getProductInfo().getName());

        if (TextUtils.isEmpty(goodsDetail.getProductInfo().getDescription())) {
            b1.putString("describe", getString(R.string.xfm_share_desc_null));
        } else {
            b1.putString("describe", goodsDetail.getProductInfo().getDescription());
        }
        // pic is set empty first and then overwritten by the branch below, so the key ends up
        // holding either the picture URL or an empty value.
        b1.putString("pic", "");
        if(TextUtils.isEmpty(goodsDetail.getProductInfo().getPic())) {
            b1.putString("pic", "");
        } else {
            b1.putString("pic", goodsDetail.getProductInfo().getPic());
        }
        // ShareDialog receives null as its second argument and the bundle built above.
        new ShareDialog(this, null, b1).show();
    }

    /**
     * 加入购物车
     */
    public void addCart() {

        // Needs goodsDetailSku to be set already; quantity is sent as the buy count in text, for
        // example 2 becomes "2".
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("productId", goodsId);
        mapParams.put("productSkuId", goodsDetailSku.getId());
        mapParams.put("quantity", goodsDetailSku.getBuyNum() + "");
        goodsDetailPresenter.addGoodsCar(mapParams);
    }

    /**
     * Sends the same three parameters as addCart, but through the presenter's addCar; it relies on
     * toBuy having stored goodsDetailSku first.
     */
    private void addShop() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", goodsId);
        map.put("productSkuId", goodsDetailSku.getId());
        map.put("quantity", goodsDetailSku.getBuyNum() + "");
        goodsDetailPresenter.addCar(map);
    }

    private void showSelectDialog(boolean isBuy) {
        // The dialog gets goodsDetail, which stays null until detailBack has run.
        fragment = SelectorAttrDialogFragment.getInstance(goodsDetail, isBuy);
        fragment.show(getSupportFragmentManager(), "属性");
    }

    public void toBuy(GoodsDetailSku goodsDetailSku) {
        // The SKU is stored before branching because addShop and buyGoods both read the field
        // instead of a parameter.
        this.goodsDetailSku = goodsDetailSku;
        if (isShopping) {
            addShop();
        } else {
            buyGoods();
        }
    }

    private void buyGoods() {
        Bundle bundle = new Bundle();
        // Copies the name, card type and product type from the product onto the SKU, so
        // GoodsBuyActivity receives them in one serialized object under car_sku_key.
        goodsDetailSku.setProductName(goodsDetail.getProductInfo().getName());
        goodsDetailSku.setCardType(goodsDetail.getProductInfo().getCardType());
        goodsDetailSku.setProductType(goodsDetail.getProductInfo().getProductType());
        bundle.putSerializable("car_sku_key", goodsDetailSku);
        IntentUtil.gotoActivity(this, GoodsBuyActivity.class, bundle);
    }

    /**
     * 加载图片资源
     */
    private void addGoodsImgs(String[] goodsImgs) {
        for (int i = 0; i < goodsImgs.length; i++) {
            ImageView imageview = new ImageView(this);
            String imgUrl = goodsImgs[i];
            imageview.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
            GlideImageUtil.loadImage(imageview, imgUrl);
            imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Inserts at index i, matching the picture order of the array.
            imgViews.add(i, imageview);
        }
        // The counter starts at 1/n; with no pictures it is hidden and no adapter is set.
        if (goodsImgs.length > 0) {
            // The colour is semi-transparent black, with 0x99 as the alpha byte of the ARGB value.
            GradientDrawableUtils.setBackgroundColor(numImg, 0x99000000, 50);
            numImg.setText("1/" + goodsImgs.length);
            imgsViewPager.setAdapter(new ImagePagerAdapter(imgViews));
            imgsViewPager.addOnPageChangeListener(new MyPageChangerListener(goodsImgs.length));
            numImg.setVisibility(View.VISIBLE);
        } else {
            numImg.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the counter text in step with the current page; length is the picture count fixed when
     * the listener is created.
     */
    private class MyPageChangerListener implements ViewPager.OnPageChangeListener {

        private int length;

        private MyPageChangerListener(int length) {
            this.length = length;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so with 3 pictures, moving to the second page shows 2/3.
            numImg.setText((position + 1) + "/" + length);
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Maps the scroll offset linearly onto alpha 0–255 with integer math; with imgContentHeight
     * 864, y 432 gives 255*432/864 = 127, and any y of 864 or more is clamped to 255.
     */
    private void setTitleDrawableAlpha(int y) {
        int alpha = 0;
        if (y < 0) {
            alpha = 0;
        } else {
            alpha = Math.max(Math.min(255 * y / imgContentHeight, 255), 0);
        }
        // Tints the status-bar view white at the computed alpha, so it becomes opaque as the page
        // scrolls past the images.
        statusBar.setBackgroundColor(Color.argb(alpha,255,255,255));
    }

    private void setDetailImg(String img) {
        // Wraps the HTML fragment in a page that centres the body and stretches every img to full
        // width with auto height, which keeps the aspect ratio.
        String html = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%;height:auto}</style></head><body>" + img + "</body></html>";
        // loadDataWithBaseURL renders the string itself, as UTF-8 text/html, instead of fetching a
        // URL.
        webviewImgs.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    //初始化价格、标题
    public void infText(GoodsDetail goodsDetail) {
        txtGoodsPrice.setText("￥" + goodsDetail.getProductInfo().getPrice());
        txtPrice.setText("￥" + goodsDetail.getProductInfo().getOriginalPrice());
        // ORs in the strike-through flag, keeping the existing paint flags, so the original price
        // shows crossed out.
        txtPrice.getPaint().setFlags(txtPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txtVipPrice.setText("￥" + goodsDetail.getProductInfo().getVipPrice());
        txtGoodsTitle.setText(goodsDetail.getProductInfo().getName());
    }

    //商品详情数据返回
    public void detailBack(String data) {
        // Replaces goodsDetail; share does nothing until this has run.
        goodsDetail = new Gson().fromJson(data, GoodsDetail.class);

        infText(goodsDetail);

        setDetailImg(goodsDetail.getProductInfo().getDetailMobileHtml());

        String imags = goodsDetail.getProductInfo().getAlbumPics();
        if (!TextUtils.isEmpty(imags)) {
            // The pictures are a comma-separated list, for example "a.jpg,b.jpg" gives two pager
            // pages.
            String[] arr = imags.split(",");
            addGoodsImgs(arr);
        }
    }

    //加入购物车返回，跳转到下单页
    public void addCarBack(String data) {
        // The reply's id is wrapped in a one-item list and passed as a JSON string under
        // car_obj_key, for example id "12" becomes ["12"]; buyGoods passes car_sku_key instead.
        GoodsAddBack godsAddBack = new Gson().fromJson(data, GoodsAddBack.class);
        Bundle bundle = new Bundle();
        List<String> ids = new ArrayList<>();
        ids.add(godsAddBack.getId());
        bundle.putSerializable("car_obj_key", new Gson().toJson(ids));
        IntentUtil.gotoActivity(this, GoodsBuyActivity.class, bundle);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void success(String data, int tag) {
        // Tag 102 and any unlisted tag are ignored.
        switch (tag){
            case 100://商品详情
                detailBack(data);
                break;
            case 101://添加至购物车
                addCarBack(data);
                break;
            case 102:
                break;
            case 401://检查收藏
                // Only an exact "false" or "true" changes the display; any other reply leaves it
                // as it is.
                if (TextUtils.equals(data, "false")) {
                    showCollect(false);
                } else if (TextUtils.equals(data, "true")) {
                    showCollect(true);
                }
                break;
            case 402://添加收藏
                showCollect(true);
                break;
            case 403://取消收藏
                showCollect(false);
                break;
            default:
                break;
        }
    }

    private void showCollect(boolean isShow){
        if (isShow) {
            isCollect = true;
            collect_show.setText("已收藏");
            collect_img.setBackgroundResource(R.mipmap.goods_collect_img);
        } else {
            isCollect = false;
            collect_show.setText("收藏");
            collect_img.setBackgroundResource(R.mipmap.goods_uncollect_img);
        }
        // Posts an event with code 10002 on every call, including the reply to the first check, so
        // subscribers hear of it even when the state has not changed.
        EventBus.getDefault().post(new EventBusBean(10002));
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }
}
