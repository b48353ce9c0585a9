/*
 * Shows one order's detail screen and lets the buyer copy the order number, cancel, pay, request a
 * refund, confirm receipt or open the linked store. initData reads the order number from the
 * intent and asks the presenter for the order detail, the verify code and the refund reasons. Each
 * result comes back through success with an integer flag that routes the payload to a renderer.
 * The parsed OrderDetail and its refund application are held in fields that the renderers and
 * click handlers share, so the buttons that read orderDetail only work after the flag-301 result
 * has arrived. After cancel, confirm receipt or a refund request succeeds, the detail is reloaded
 * and an EventBus event is posted so the order list refreshes too.
 */
package com.dradero.xfm.activity.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.CarStoreActivity;
import com.dradero.xfm.activity.home.bean.OmsOrderItem;
import com.dradero.xfm.activity.home.bean.OrderDetail;
import com.dradero.xfm.activity.home.bean.OrderReturnApply;
import com.dradero.xfm.activity.home.bean.OrderVerifyCode;
import com.dradero.xfm.activity.home.presenter.MyOrderPresenter;
import com.dradero.xfm.activity.home.view.MyOrderView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.bean.RefundBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.TimeUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.utils.ZXingUtils;
import com.dradero.xfm.utils.dialog.RefundDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseV2Activity implements MyOrderView {

    @BindView(R.id.order_detail_bianhao)//服务单号
    protected TextView tv_bianhao;

    @BindView(R.id.order_detail_buyer_refund)//退款申请理由
    protected TextView tv_refund;

    @BindView(R.id.order_detail_kuaidi_name)//服务顾问
    protected TextView kuaidi_name;

    @BindView(R.id.order_detail_kuaidi_phone)  //服务顾问电话
    protected TextView kuaidi_phone;

    @BindView(R.id.order_detail_kuadi_address) //服务顾问地址
    protected TextView kuadi_address;

    @BindView(R.id.order_detail_goods_pic) //产品图片
    protected ImageView goods_pic;

    @BindView(R.id.order_detail_goods_title) //产品标题
    protected TextView goods_title;

    @BindView(R.id.order_detail_goods_sub_title) //产品子标题
    protected TextView sub_title;

    @BindView(R.id.order_detail_goods_price) //产品价格
    protected TextView goods_price;

    @BindView(R.id.order_detail_goods_number) //产品数量
    protected TextView goods_number;

    @BindView(R.id.order_detail_buyer_remark) //买家备注
    protected TextView buyer_remark;

    @BindView(R.id.order_detail_total_price) //总价
    protected TextView total_price;

    @BindView(R.id.order_detail_ticket_price) //优惠卷
    protected TextView ticket_price;

    @BindView(R.id.order_detail_freight_price) //运费
    protected TextView freight_price;

    @BindView(R.id.order_detail_pay_price) //实付款
    protected TextView pay_price;

    @BindView(R.id.order_detail_xiadan_time) //下单时间
    protected TextView xiadan_time;

    @BindView(R.id.order_detail_pay_way) //支付方式
    protected TextView pay_way;

    @BindView(R.id.order_detail_pay_time_lay)
    protected LinearLayout pay_time_lay;

    @BindView(R.id.order_detail_pay_way_lay)
    protected LinearLayout pay_way_lay;

    @BindView(R.id.order_detail_deliver_time) //发货时间
    protected TextView deliver_time;

    @BindView(R.id.order_detail_pay_time) //付款时间
    protected TextView pay_time;

    @BindView(R.id.order_detail_finish_time) //成交时间
    protected TextView finish_time;

    @BindView(R.id.order_detail_finish_show) //时间显示
    protected TextView finish_show;

    @BindView(R.id.order_detail_finish_time_lay)
    protected LinearLayout finish_time_lay;

    @BindView(R.id.order_detail_btn_lay)
    protected LinearLayout btn_lay;

    @BindView(R.id.order_detail_btn_cancel) //取消订单
    protected TextView btn_cancel;

    @BindView(R.id.order_detail_btn_payment) //立即支付
    protected TextView btn_pay;

    @BindView(R.id.order_detail_status_type) //订单状态
    protected TextView showStatus;

    @BindView(R.id.order_detail_refund_layout)//申请退款layout
    protected RelativeLayout refund_layout;

    @BindView(R.id.order_detail_btn_send) //申请退款
    protected TextView btn_send;

    @BindView(R.id.order_detail_btn_submit)
    protected TextView btn_sunmit;

    @BindView(R.id.order_detail_car_remark_layout)
    protected LinearLayout car_layout; //车辆备注layout

    @BindView(R.id.order_detail_car_remark)
    protected TextView car_remark; //车辆备注

    @BindView(R.id.order_detail_code_layout)
    protected RelativeLayout code_layout; //二维码layout

    @BindView(R.id.order_detail_code_number) //服务码
    protected TextView code_number;

    @BindView(R.id.order_detail_code_time) //日期
    protected TextView code_time;

    @BindView(R.id.order_detail_code_img) //二维码
    protected ImageView code_img;

    @BindView(R.id.order_detail_code_status)
    protected ImageView code_status;

    @BindView(R.id.order_detail_type_layout)
    protected LinearLayout type_layout; //产品类型Layout

    /**
     * Order number passed in by the caller; reused for every detail reload, the pay screen bundle
     * and the refund request.
     */
    private String orderSn;
    /**
     * Intent extra key under which the caller passes the order number that initData reads.
     */
    public final static String CAR_OBJ_KEY = "car_obj_key";
    /**
     * Created in initEvent; initData calls it straight away, so initEvent has to run before
     * initData.
     */
    private MyOrderPresenter goodsDetailPresenter;

    /**
     * Filled only when the flag-304 result arrives; until then it is null, and that null is what
     * the refund dialog receives.
     */
    private ArrayList<RefundBean> refundBeans; //退款原因dialog数据
    /**
     * Set only by orderDetail(String), on the flag-301 result; every click handler except the copy
     * button reads it.
     */
    private OrderDetail orderDetail;  //订单详情

    /**
     * Refund application from the latest detail; null when none exists, which is how showApply1
     * and showApply2 choose between the refund button and the refund state text.
     */
    private OrderReturnApply returnApply;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        this.txtTitle.setText("订单详情");
    }

    @Override
    protected void initEvent() {
        goodsDetailPresenter = new MyOrderPresenter(this, this);
    }

    @Override
    protected void initData() {
        //获取跳转传递参数
        orderSn = getIntent().getStringExtra(CAR_OBJ_KEY);
        // The detail and verify-code requests share this map holding only orderSn; the
        // refund-reason request takes an empty map. Their results arrive in success as flags 301,
        // 306 and 304.
        Map<String, String> params = new HashMap<>();
        params.put("orderSn", orderSn);
        goodsDetailPresenter.orderDetail(params);
        goodsDetailPresenter.getVerifyCode(params);
        goodsDetailPresenter.refundReason(new HashMap<>());
    }

    @Override
    @OnClick(
            {R.id.order_detail_bianhao_copy,
                    R.id.order_detail_btn_cancel,
                    R.id.order_detail_btn_payment,
                    R.id.order_detail_btn_send, //申请退款
                    R.id.order_detail_btn_submit, //确认收货
                    R.id.order_detail_type_layout, //点击跳转商家
            })
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.order_detail_bianhao_copy:
                copyToClipboard(tv_bianhao.getText().toString());
                break;
            case R.id.order_detail_btn_cancel:
                // The loading indicator stays up until a detail reload reaches orderDetail(String)
                // or onError runs; cancel succeeds as flag 302, then onRefresh, then flag 301
                // closes it.
                LoadingProcessUtil.getInstance().showProcess(this); //显示加载中
                Map<String, String> params = new HashMap<>();
                // Cancel and confirm receipt identify the order by its id from the detail, not by
                // orderSn.
                params.put("orderId", orderDetail.getId());
                goodsDetailPresenter.orderCancel(params);
                break;
            case R.id.order_detail_btn_payment:
                // The pay screen gets the amount due, the order number, the business type and the
                // fixed "online" activity type.
                Bundle bundle = new Bundle();
                bundle.putString("pay_money_key", orderDetail.getPayAmount());
                bundle.putString("order_sn_key", orderSn);
                bundle.putString("order_type_key", orderDetail.getBusinessType());
                bundle.putString("activity_type_key", "online");
                IntentUtil.gotoActivity(this, OrderPayActivity.class, bundle);
                break;
            case R.id.order_detail_btn_send:
                showRefundDialog(refundBeans);
                break;
            case R.id.order_detail_btn_submit:
                LoadingProcessUtil.getInstance().showProcess(this); //显示加载中
                Map<String, String> params1 = new HashMap<>();
                params1.put("orderId", orderDetail.getId());
                goodsDetailPresenter.orderReceived(params1);
                break;
            case R.id.order_detail_type_layout:
                //从订单详情，点击被车现详情，跳转汽配城家详情界面
                OmsOrderItem beanList = orderDetail.getOrderItemList().get(0);
                if (beanList == null) {
                    return;
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("xfm_store_key", beanList.getProductId());
                    IntentUtil.gotoActivity(this, CarStoreActivity.class, bundle1);
                }
                break;
        }
    }

    /**
     * 复制数据到剪贴板
     *
     * @param text
     */
    private void copyToClipboard(String text) {
        // An empty order number copies nothing and shows no toast; the toast also only appears
        // when the clipboard service is available.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setPrimaryClip(ClipData.newPlainText("订单编号", text));
            ToastUtil.showToastShort("已复制到剪贴板");
        }
    }


    /**
     * Handles the flag-301 payload. It is the only place where orderDetail and returnApply are
     * set, so it runs again after each refresh and redraws the whole screen.
     */
    public void orderDetail(String data) {
        LoadingProcessUtil.getInstance().closeProcess();
        //收货地址
        orderDetail = new Gson().fromJson(data, OrderDetail.class);
        kuaidi_name.setText(orderDetail.getReceiverName());
        kuaidi_phone.setText(orderDetail.getBillReceiverPhone());
        String province = orderDetail.getReceiverProvince();
        String city = orderDetail.getReceiverCity();
        String region = orderDetail.getReceiverRegion();
        String detailAddress = orderDetail.getReceiverDetailAddress();
        // Parts are joined with no separator; a null part is written out as the text "null" by
        // string concatenation.
        kuadi_address.setText(province + city + region + detailAddress);

        //商品详情
        returnApply = orderDetail.getReturnApply();
        showGoodsInfo();
        showTimeAndBtn();
        // Only product type "xfm_c_100" shows the tappable store row and the car remark; every
        // other type hides both.
        if (TextUtils.equals(orderDetail.getProductType(), "xfm_c_100")) {
            type_layout.setVisibility(View.VISIBLE);
            car_layout.setVisibility(View.VISIBLE);
            car_remark.setText(orderDetail.getCarRemark());
        } else {
            type_layout.setVisibility(View.GONE);
            car_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders only the first order item, so orders with more items show just that one.
     */
    private void showGoodsInfo() {
        OmsOrderItem bean = orderDetail.getOrderItemList().get(0);
        GlideImageUtil.loadImageCrop(goods_pic, bean.getProductPic(), 5, R.color.image_bg, R.color.image_bg);
        goods_title.setText(bean.getProductName());
        sub_title.setText("规格：" + getSubTitle(bean.getProductAttr()));
        goods_price.setText("￥" + bean.getProductPrice());
        goods_number.setText("X " + bean.getProductQuantity());
        // An empty note leaves whatever text the layout or an earlier render set.
        if (!TextUtils.isEmpty(orderDetail.getNote())) {
            buyer_remark.setText(orderDetail.getNote());
        }

        //底部
        total_price.setText(StringUtil.getPrice(orderDetail.getTotalAmount()));
        // Coupon and freight are shown with a leading "- " and "+ " sign around the formatted
        // price.
        ticket_price.setText("- " + StringUtil.getPrice(orderDetail.getCouponAmount()));
        freight_price.setText("+ " + StringUtil.getPrice(orderDetail.getFreightAmount()));
        pay_price.setText(StringUtil.getPrice(orderDetail.getPayAmount()));
    }

    private void showTimeAndBtn() {
        //订单编号和复制
        tv_bianhao.setText(orderDetail.getOrderSn());
        // The status is compared as text, so a status of 2 becomes "2" and matches the
        // to-be-received branch in showTimeView.
        String status = String.valueOf(orderDetail.getStatus());
        //支付方式
        pay_way.setText(Util.getPayWay(String.valueOf(orderDetail.getPayType())));
        //时间
        if (orderDetail.getCreateTime() != null) {
            xiadan_time.setText(TimeUtil.getDateToString(orderDetail.getCreateTime().getTime()));
        }
        if (orderDetail.getPaymentTime() != null) {
            pay_time.setText(TimeUtil.getDateToString(orderDetail.getPaymentTime().getTime()));
        }
        if (orderDetail.getDeliveryTime() != null) {
            deliver_time.setText(TimeUtil.getDateToString(orderDetail.getDeliveryTime().getTime()));
        }
        if (orderDetail.getReceiveTime() != null) {
            finish_time.setText(TimeUtil.getDateToString(orderDetail.getReceiveTime().getTime()));
        }
        //进行状态区分
        showTimeView(status);
    }

    /**
     * Chooses visible rows and buttons from the status: "0" unpaid, "1" awaiting shipment, "2"
     * awaiting receipt, "3" finished, "6" refunded. Any other value, such as "4", falls through to
     * the closed branch. Statuses "1" and "2" leave the status text to showApply1 and showApply2.
     */
    private void showTimeView(String status) {
        if (TextUtils.equals(status, "0")) { //待付款
            showStatus.setText("等待买家付款");
            pay_way_lay.setVisibility(View.GONE);
            pay_time_lay.setVisibility(View.GONE);
            finish_time_lay.setVisibility(View.GONE);
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.GONE);
            btn_sunmit.setVisibility(View.GONE);
            refund_layout.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "1")) { //待发货
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.GONE);
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);
            btn_sunmit.setVisibility(View.GONE);
            // Here the cancel, pay and confirm buttons are hidden; showApply1 then decides about
            // the refund button and the status text.
            showApply1();
        } else if (TextUtils.equals(status, "2")) { //待收货
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.GONE);
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);
            // The confirm-receipt button is left to showApply2, because product type "xfm_p_100"
            // keeps it even though no refund is offered.
            showApply2();
        } else if (TextUtils.equals(status, "3")) { //交易成功
            showStatus.setText("交易完成");
            finish_show.setText("完成时间:");
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.GONE);
            refund_layout.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "6")) { //申请退款成功
            showStatus.setText("申请退款成功");
            finish_show.setText("退款时间:");
            pay_way_lay.setVisibility(View.GONE);
            pay_time_lay.setVisibility(View.GONE);
            finish_time_lay.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.GONE);
            refund_layout.setVisibility(View.VISIBLE);
            // This branch assumes the detail carries a refund application.
            tv_refund.setText(returnApply.getReason());
            // The refund application's receive time replaces the order's receive time in the
            // finish row; if it is missing, the order's receive time set earlier stays.
            if (returnApply.getReceiveTime() != null) {
                finish_time.setText(TimeUtil.getDateToString(returnApply.getReceiveTime().getTime()));
            }
        } else { //交易关闭
            showStatus.setText("交易关闭");
            finish_show.setText("关闭时间:");
            pay_way_lay.setVisibility(View.GONE);
            pay_time_lay.setVisibility(View.GONE);
            finish_time_lay.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.GONE);
            refund_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Awaiting shipment. Product type "xfm_p_100" never offers a refund. Otherwise, with no refund
     * application the refund button shows; with one, the whole button row is hidden and the refund
     * state replaces the status text.
     */
    private void showApply1() {
        if (TextUtils.equals(orderDetail.getProductType(), "xfm_p_100")) {
            btn_send.setVisibility(View.GONE);
            showStatus.setText("等待卖家发货");
            return;
        }

        if (returnApply == null) {
            btn_send.setVisibility(View.VISIBLE);
            showStatus.setText("等待卖家发货");
        } else {
            btn_lay.setVisibility(View.GONE);
            showSend();
        }
    }

    /**
     * Awaiting receipt. Product type "xfm_p_100" only offers confirm receipt. Otherwise, with no
     * refund application both refund and confirm buttons show; with one, both are hidden and the
     * refund reason panel is shown.
     */
    private void showApply2() {
        if (TextUtils.equals(orderDetail.getProductType(), "xfm_p_100")) {
            btn_sunmit.setVisibility(View.VISIBLE);
            refund_layout.setVisibility(View.GONE);
            btn_send.setVisibility(View.GONE);
            showStatus.setText("等待买家收货");
            return;
        }
        if (returnApply == null) {
            btn_send.setVisibility(View.VISIBLE);
            btn_sunmit.setVisibility(View.VISIBLE);
            refund_layout.setVisibility(View.GONE);
            showStatus.setText("等待买家收货");
        } else {
            btn_send.setVisibility(View.GONE);
            btn_sunmit.setVisibility(View.GONE);
            refund_layout.setVisibility(View.VISIBLE);
            showSend();
        }
    }

    /**
     * Maps the refund application status to the header text: 0 being processed, 1 returning goods,
     * 2 refund done, any other value rejected. The refund reason is filled in every case.
     */
    private void showSend() {
        if (returnApply.getStatus() == 0) { //申请退款的订单状态
            showStatus.setText("申请退款处理中");
        } else if (returnApply.getStatus() == 1) {
            showStatus.setText("申请退款退货中");
        } else if (returnApply.getStatus() == 2) {
            showStatus.setText("申请退款已完成");
        } else {
            showStatus.setText("申请退款已拒绝");
        }
        tv_refund.setText(returnApply.getReason());
    }

    /**
     * Parses the attribute JSON as a list of objects and joins each object's "value" with "/". For
     * example, [{"value":"red"},{"value":"L"}] gives "red/L", and a single entry gives no slash.
     * Input that parses to null gives an empty result.
     */
    private StringBuilder getSubTitle(String jsonData) {
        List<Map<String, String>> list = new Gson().fromJson(jsonData, List.class);
        StringBuilder str = new StringBuilder();
        if (list == null) {
            return str;
        }
        for (int i = 0; i < list.size(); i++) {
            str.append((Object) list.get(i).get("value"));
            if (i != (list.size() - 1)) {
                str.append("/");
            }
        }
        return str;
    }


    /**
     * Reloads only the order detail; the verify code and refund reasons are not requested again.
     * Event code 10002 tells other screens to reload the order list.
     */
    private void onRefresh() {
        Map<String, String> params = new HashMap<>();
        params.put("orderSn", orderSn);
        goodsDetailPresenter.orderDetail(params);
        //通知刷新订单列表
        EventBus.getDefault().post(new EventBusBean(10002));
    }


    @Override
    public void success(String data, int flag) {
        // Flags name the request that finished: 301 detail, 302 cancel, 303 confirm receipt, 304
        // refund reasons, 305 refund request, 306 verify code. Any other flag is ignored.
        switch (flag) {
            case 301:
                orderDetail(data);
                break;
            case 302:
                onRefresh();
                ToastUtil.showToastShort("取消成功！");
                break;
            case 303:
                onRefresh();
                ToastUtil.showToastShort("操作成功！");
                break;
            case 304:
                // Kept for the refund dialog; nothing is drawn now.
                refundBeans = dataConvert(data);
                break;
            case 305:
                onRefresh();
                ToastUtil.showToastShort("申请退款成功，请耐心等待！");
                break;
            case 306:
                showCode(data);
                break;
        }
    }

    private void showCode(String data) {
        // A null result hides the whole verify-code panel.
        OrderVerifyCode verifyCode = JsonUtil.parseJsonToBean(data, OrderVerifyCode.class);
        if (verifyCode == null) {
            code_layout.setVisibility(View.GONE);
        } else {
            code_layout.setVisibility(View.VISIBLE);
            code_number.setText(verifyCode.getVerifyCode());
            if (verifyCode.getExpiredDate() != null) {
                // Only the date part of the expiry is shown, followed by the expiry suffix; with
                // no expiry date the layout's text stays.
                code_time.setText(TimeUtil.getDateToYMD(verifyCode.getExpiredDate().getTime()) + " 到期");
            }

            // The QR image encodes the code URL, not the code number shown in text.
            generate2DCode(verifyCode.getCodeUrl());
            showCodeStatus(verifyCode.getCodeStatus());
        }
    }

    /**
     * Status 0 shows the code in dark text with the badge hidden but still taking space. Status 1
     * shows the used badge, and any other value shows the expired badge. Both of those grey the
     * text and add strike-through.
     */
    private void showCodeStatus(int status) {
        if (status == 0) {
            code_number.setTextColor(0xff333333);
            code_status.setVisibility(View.INVISIBLE);
        } else if (status == 1) {
            code_number.setTextColor(0xff999999);
            //中间添加横线
            code_number.getPaint().setFlags(code_number.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            code_status.setVisibility(View.VISIBLE);
            code_status.setBackgroundResource(R.mipmap.xfm_order_detail_used);
        } else {
            code_number.setTextColor(0xff999999);
            //中间添加横线
            code_number.getPaint().setFlags(code_number.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            code_status.setVisibility(View.VISIBLE);
            code_status.setBackgroundResource(R.mipmap.xfm_order_detail_losed);
        }
    }

    private void generate2DCode(final String code) {
        // The image size is zero before layout, so the QR bitmap is built only once the view has
        // been measured.
        code_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means each call draws the code once, instead of on
                // every later layout pass.
                code_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int imgHeight = code_img.getHeight();
                int imgWidth = code_img.getWidth();
                // The bitmap is sized to the measured view, so it fills the view exactly.
                Bitmap codeBitMap = ZXingUtils.createQRImage(code, imgWidth, imgHeight);
                Glide.with(OrderDetailActivity.this).load(codeBitMap).into(code_img);
            }
        });
    }

    //转换退款原因
    public ArrayList<RefundBean> dataConvert(String data) {
        Gson gson = new Gson();
        // A TypeToken keeps the element type, so Gson builds RefundBean objects instead of generic
        // maps. Null or empty input gives null.
        Type type = new TypeToken<ArrayList<RefundBean>>() {
        }.getType();
        ArrayList<RefundBean> orderList = gson.fromJson(data, type);
        return orderList;
    }

    @Override
    public void onError(String msg) {
        // Any failed request shows its message and closes the loading indicator opened by a
        // button.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Returns no layout manager for this screen.
        return null;
    }

    /**
     * 选择退款原因dialog
     *
     * @param beans
     */
    private void showRefundDialog(ArrayList<RefundBean> beans) {
        // The dialog returns the chosen reason id. The refund request sends it with orderSn, and
        // flag 305 then reloads the detail.
        new RefundDialog(this, beans, new RefundDialog.RefundCallback() {
            @Override
            public void refund(String reasonId) {
                Map<String, String> params = new HashMap<>();
                params.put("reason", reasonId);
                params.put("orderSn", orderSn);
                goodsDetailPresenter.requestRefund(params);
                // Shown after the request is issued; the detail reload that follows, or onError,
                // closes it.
                LoadingProcessUtil.getInstance().showProcess(OrderDetailActivity.this); //显示加载中
            }
        }, null).show();
    }

}
