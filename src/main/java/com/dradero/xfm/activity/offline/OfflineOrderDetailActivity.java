/*
 * Shows the detail screen for one offline order and runs the actions its status allows. initView
 * reads the order id from the intent extras, initEvent creates the presenter, and initData uses
 * that presenter to request the order, so initData depends on initEvent having run first. The
 * presenter answers through success with a numeric tag (101 order info, 102 cancel, 103 use, 104
 * refund) or through onError. Tag 101 parses the JSON into listBean and repaints the status, the
 * buttons and the verification code. The action tags refetch the order and post an event. The
 * cancel and submit handlers read listBean, so they rely on a loaded order.
 */
package com.dradero.xfm.activity.offline;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.StoreInfoActivity;
import com.dradero.xfm.activity.home.OrderPayActivity;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.offline.bean.OfflineListBean;
import com.dradero.xfm.activity.offline.presenter.OfflineListPresenter;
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
import com.dradero.xfm.utils.ZXingUtils;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.utils.dialog.RefundDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OfflineOrderDetailActivity extends BaseV2Activity implements AllListView {
    /**
     * Intent extras key holding the order id read in initView.
     */
    public static final String OFFLINE_ORDER_KEY = "offline_order_key";
    @BindView(R.id.xfm_order_detail_status_icon)
    protected ImageView status_img;
    @BindView(R.id.xfm_order_detail_status_name)
    protected TextView status_name;
    @BindView(R.id.offline_order_detail_store_name)
    protected TextView store_name;
    @BindView(R.id.offline_order_detail_goods_img)
    protected ImageView goods_img;
    @BindView(R.id.offline_order_detail_goods_name)
    protected TextView goods_name;
    @BindView(R.id.offline_order_detail_goods_quantity)
    protected TextView goods_quantity;
    @BindView(R.id.offline_order_detail_goods_money)
    protected TextView goods_money;
    @BindView(R.id.offline_order_detail_number)
    protected TextView tv_number;
    @BindView(R.id.offline_order_detail_create_time)
    protected TextView create_time;
    @BindView(R.id.offline_order_detail_pay_time_layout)
    protected LinearLayout pay_layout;
    @BindView(R.id.offline_order_detail_pay_time)
    protected TextView pay_time;
    @BindView(R.id.offline_order_detail_code_layout)
    protected RelativeLayout code_layout;
    @BindView(R.id.offline_order_detail_code_status)
    protected ImageView code_status;
    @BindView(R.id.offline_order_detail_code_number)
    protected TextView code_number;
    @BindView(R.id.offline_order_detail_code_time)
    protected TextView code_time;
    @BindView(R.id.offline_order_detail_code_img)
    protected ImageView code_img;
    @BindView(R.id.offline_order_detail_bottom_layout)
    protected LinearLayout bottom_layout;
    @BindView(R.id.offline_order_detail_cancel)
    protected TextView btn_cancel;
    @BindView(R.id.offline_order_detail_submit)
    protected TextView btn_submit;

    /**
     * Stays null when the intent has no extras; it is still passed to the presenter for loading
     * and cancelling.
     */
    private String orderId;
    /**
     * Null until the first successful tag 101 reply; it is replaced only when parsing gives a
     * non-null bean, so a bad reply keeps the previous order.
     */
    private OfflineListBean listBean;
    private OfflineListPresenter offlinePresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_offline_order_detail;
    }

    @Override
    protected void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderId = b.getString(OFFLINE_ORDER_KEY);
        }
    }

    @Override
    protected void initEvent() {
        offlinePresenter = new OfflineListPresenter(this, this);
    }

    @Override
    protected void initData() {
        offlinePresenter.getOfflineOrderInfo(orderId);
        // The loading dialog opened here is closed by the tag 101 branch of success or by onError.
        LoadingProcessUtil.getInstance().showProcess(this);
    }

    @Override
    @OnClick({R.id.offline_order_detail_cancel, R.id.offline_order_detail_submit, R.id.offline_order_detail_copy, R.id.offline_order_detail_store_layout, R.id.xfm_order_detail_back})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_order_detail_back:
                onBackPressed();
                break;
            case R.id.offline_order_detail_store_layout://门店信息

                showStoreInfo();
                break;
            // Status 0 (unpaid) cancels the order and status 1 (paid) opens the refund dialog; any
            // other status does nothing here.
            case R.id.offline_order_detail_cancel://取消/退款
                if (listBean.getStatus() == 0) {
                    cancelOrder();
                } else if (listBean.getStatus() == 1) {
                    applyMoney();
                }
                break;
            // Status 0 opens the payment screen; status 1 asks for confirmation before verifying
            // the code; other statuses do nothing.
            case R.id.offline_order_detail_submit://支付/使用
                if (listBean.getStatus() == 0) {
                    payMoney();
                } else if (listBean.getStatus() == 1) {
                    usingOrder();
                }
                break;
            case R.id.offline_order_detail_copy:
                // Copies whatever the order number view shows; before the order loads that text is
                // empty and copyToClipboard returns early.
                copyToClipboard(tv_number.getText().toString());
                break;
        }
    }

    private void usingOrder() {
        showSubmitDialog();
    }

    private void showSubmitDialog() {
        // The left button does nothing, so only the right button sends the verification request,
        // keyed by the code id; its reply arrives as tag 103.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "温馨提示", "使用后货款将转到商家账户哦", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {

            }

            @Override
            public void btnRight(Bundle bundle) {
                offlinePresenter.verifyOfflineOrder(listBean.getCodeId());
                LoadingProcessUtil.getInstance().showProcess(OfflineOrderDetailActivity.this, "使用中...");
            }
        }, null);
        // Touching outside the dialog does not dismiss it, so the user has to press one of the two
        // buttons.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    private void payMoney() {
        // Amount, order number and business type come from the loaded order, and the literal
        // "offline" goes under activity_type_key.
        Bundle b = new Bundle();
        b.putString("pay_money_key", listBean.getPayAmount());
        b.putString("order_sn_key", listBean.getOrderSn());
        b.putString("order_type_key", listBean.getBusinessType());
        b.putString("activity_type_key", "offline");
        IntentUtil.gotoActivity(this, OrderPayActivity.class, b);
    }

    private void applyMoney() {
        List<RefundBean> list = getRefundList();
        // The dialog callback gets only the chosen reason's name; it is sent as "reason" together
        // with the order number, and the reply comes back as tag 104.
        new RefundDialog(this, list, new RefundDialog.RefundCallback() {
            @Override
            public void refund(String name) {
                Map<String, String> map = new HashMap<>();
                map.put("reason", name);
                map.put("orderSn", listBean.getOrderSn());
                offlinePresenter.requestRefund(map);
                LoadingProcessUtil.getInstance().showProcess(OfflineOrderDetailActivity.this);
            }
        }, null).show();
    }

    private void cancelOrder() {
        // Cancels by the id from the intent rather than a field of listBean; the reply comes back
        // as tag 102.
        offlinePresenter.cancelOfflineOrder(orderId);
        LoadingProcessUtil.getInstance().showProcess(OfflineOrderDetailActivity.this, "正在取消...");
    }

    /**
     * 门店详情
     */
    private void showStoreInfo() {
        // Pressing the store area before the order has loaded does nothing.
        if (listBean == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("car_store_key", listBean.getStoreId());
        IntentUtil.gotoActivity(this, StoreInfoActivity.class, b);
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
    public void success(String result, int tag) {
        // Each tag matches one presenter request. For example, a successful use reply (103)
        // reloads the offline list, shows a toast, closes the loader and refetches this order, and
        // the refetch then returns as 101 and repaints the screen.
        switch (tag) {
            case 101:
                LoadingProcessUtil.getInstance().closeProcess();
                // closeProcess runs before parsing, so a reply that fails to parse still removes
                // the loader but leaves the screen and listBean unchanged.
                OfflineListBean parsed = JsonUtil.parseJsonToBean(result, OfflineListBean.class);
                if (parsed == null)
                    return;
                listBean = parsed;
                showOrderDetail();
                break;
            case 102:
                // Cancel and use also reload the offline list through the presenter; the refund
                // branch (104) does not.
                offlinePresenter.requestOfflineList();
                ToastUtil.showToastShort("取消成功!");
                LoadingProcessUtil.getInstance().closeProcess();
                onRefresh();
                break;
            case 104:
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("申请退款成功，请耐心等待！");
                onRefresh();
                break;
            case 103:
                offlinePresenter.requestOfflineList();
                ToastUtil.showToastShort("使用成功!");
                LoadingProcessUtil.getInstance().closeProcess();
                onRefresh();
                break;
        }
    }

    /**
     * Refetches this order, which returns as tag 101 and repaints the screen, and posts event
     * 10002 on the default EventBus for other subscribers.
     */
    private void onRefresh() {
        offlinePresenter.getOfflineOrderInfo(orderId);
        EventBus.getDefault().post(new EventBusBean(10002));
    }

    private void showOrderDetail() {
        store_name.setText(listBean.getStoreName());
        GlideImageUtil.loadImage(goods_img, listBean.getPic());
        goods_name.setText(listBean.getName());
        goods_quantity.setText("数量：" + listBean.getQuantity());
        goods_money.setText("总价：" + StringUtil.getPrice(listBean.getPayAmount()));
        tv_number.setText(listBean.getOrderSn());
        // A null create time leaves the create time view showing its previous text.
        if (listBean.getCreateTime() != null) {
            create_time.setText(TimeUtil.getDateToString(listBean.getCreateTime().getTime()));
        }
        // The payment time row is hidden for unpaid orders and whenever the payment time is
        // missing.
        if (listBean.getStatus() == 0 || listBean.getPaymentTime() == null) {
            pay_layout.setVisibility(View.GONE);
        } else {
            pay_layout.setVisibility(View.VISIBLE);
            pay_time.setText(TimeUtil.getDateToString(listBean.getPaymentTime().getTime()));
        }
        // Status codes map as 0 unpaid, 1 paid (see showNullReturn), 2 used, 3 expired, 4 closed
        // and 5 refunded; any other value is shown as closed. The bottom buttons stay visible only
        // for status 0, and for status 1 unless a refund request is pending.
        if (listBean.getStatus() == 0) {//待付款
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_dfk);
            status_name.setText("待付款");
            bottom_layout.setVisibility(View.VISIBLE);
            btn_cancel.setText("取消订单");
            btn_submit.setText("立即付款");
        } else if (listBean.getStatus() == 1) {//已付款
            showNullReturn();
        } else if (listBean.getStatus() == 2) {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_dpj);
            status_name.setText("已使用");
            bottom_layout.setVisibility(View.GONE);
        } else if (listBean.getStatus() == 3) {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_ygb);
            status_name.setText("已过期");
            bottom_layout.setVisibility(View.GONE);
        } else if (listBean.getStatus() == 4) {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_ygb);
            status_name.setText("已关闭");
            bottom_layout.setVisibility(View.GONE);
        } else if (listBean.getStatus() == 5) {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_ywc);
            status_name.setText("已退款");
            bottom_layout.setVisibility(View.GONE);
        } else {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_ygb);
            status_name.setText("已关闭");
            bottom_layout.setVisibility(View.GONE);
        }
        // The code section is refreshed after the status for every status value.
        showCodeView();
    }

    private void showCodeView() {
        // A null or empty verify code hides the whole code section, and no QR image is generated.
        if (TextUtils.isEmpty(listBean.getVerifyCode())) {
            code_layout.setVisibility(View.GONE);
        } else {
            code_layout.setVisibility(View.VISIBLE);
            code_number.setText(listBean.getVerifyCode());
            // A null expiry date leaves the code time view showing its previous text.
            if (listBean.getExpiredDate() != null) {
                code_time.setText(TimeUtil.getDateToYMD(listBean.getExpiredDate().getTime()) + " 到期");
            }
            generate2DCode(listBean.getVerifyCode());
            showCodeStatus();
        }
    }

    /**
     * 扫描码显示样式
     */
    private void showCodeStatus() {
        // codeStatus 0 shows the code in dark text with no stamp, 1 shows the used stamp, and any
        // other value shows the lost stamp. Both stamped cases grey out the code and strike it
        // through.
        if (listBean.getCodeStatus() == 0) {
            code_number.setTextColor(0xFF333333);
            code_status.setVisibility(View.INVISIBLE);
        } else if (listBean.getCodeStatus() == 1) {
            code_number.setTextColor(0xFF999999);
            code_number.getPaint().setFlags(code_number.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            code_status.setVisibility(View.VISIBLE);
            code_status.setBackgroundResource(R.mipmap.xfm_order_detail_used);
        } else {
            code_number.setTextColor(0xFF999999);
            code_number.getPaint().setFlags(code_number.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            code_status.setVisibility(View.VISIBLE);
            code_status.setBackgroundResource(R.mipmap.xfm_order_detail_losed);
        }
    }

    /**
     * The view has no size until layout, so the QR image is built in a global layout callback.
     * Each call registers one listener, which removes itself on its first run so it fires only
     * once.
     */
    private void generate2DCode(final String code) {
        //此监听获取控件大小
        code_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //一定要移除此监听否则会被多次调用
                code_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The local names are swapped, so a 300-wide, 200-high view makes the call
                // createQRImage(code, 300, 200): the view's width comes first and its height
                // second.
                int width = code_img.getHeight();
                int height = code_img.getWidth();
                Bitmap bitmap = ZXingUtils.createQRImage(code, height, width);
                Glide.with(OfflineOrderDetailActivity.this).load(bitmap).into(code_img);
            }
        });
    }

    private void showNullReturn() {
        // Without a refund application a paid order shows as awaiting use, with the refund and use
        // buttons.
        if (listBean.getReturnApply() == null) {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_dsy);
            status_name.setText("待使用");
            bottom_layout.setVisibility(View.VISIBLE);
            btn_cancel.setText("申请退款");
            btn_submit.setText("立即使用");
        } else {
            showReturnApply();
        }
    }

    /**
     * 申请退款状态
     */
    private void showReturnApply() {
        // A refund request with status 0 is pending and hides the buttons. Any other value is
        // shown as refused and brings the refund and use buttons back. If a handle note exists it
        // is appended, so a note "x" gives "申请退款已拒绝：x".
        if (listBean.getReturnApply().getStatus() == 0) {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_tkz);
            status_name.setText("申请退款处理中");
            bottom_layout.setVisibility(View.GONE);
        } else {
            status_img.setBackgroundResource(R.mipmap.offline_order_detail_ygb);
            bottom_layout.setVisibility(View.VISIBLE);
            String str = listBean.getReturnApply().getHandleNote();
            if (TextUtils.isEmpty(str)) {
                status_name.setText("申请退款已拒绝");
            } else {
                status_name.setText("申请退款已拒绝：" + str);
            }
            btn_cancel.setText("申请退款");
            btn_submit.setText("立即使用");
        }
    }

    @Override
    public void onError(String error) {
        // Shows the error and closes the loader; listBean and the views keep their previous state.
        ToastUtil.showToastShort(error);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * 复制粘贴板
     *
     * @param content 复制的文本
     */
    private void copyToClipboard(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // getSystemService can return null, in which case nothing is copied and no toast is shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("订单编号", content));
            ToastUtil.showToastShort("已复制到剪贴板");
        }
    }

    /**
     * 申请退款原因
     *
     * @return List<RefundBean> list
     */
    private List<RefundBean> getRefundList() {
        // Builds a new list on each call with six fixed reasons, ids "1" to "6"; the refund
        // request carries only the chosen name, not the id.
        List<RefundBean> list = new ArrayList<>();
        RefundBean bean1 = new RefundBean();
        bean1.setId("1");
        bean1.setName("订单信息有误");
        RefundBean bean2 = new RefundBean();
        bean2.setId("2");
        bean2.setName("商品错发/漏发");
        RefundBean bean3 = new RefundBean();
        bean3.setId("3");
        bean3.setName("未按约定时间发货");
        RefundBean bean4 = new RefundBean();
        bean4.setId("4");
        bean4.setName("收到商品不符");
        RefundBean bean5 = new RefundBean();
        bean5.setId("5");
        bean5.setName("未收到商品");
        RefundBean bean6 = new RefundBean();
        bean6.setId("6");
        bean6.setName("不想要了");
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        list.add(bean6);
        return list;
    }
}
