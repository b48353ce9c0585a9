/*
 * Shows a centered dialog where the user picks a refund reason from a list and confirms it.
 * Tapping the selector opens a OneItemDialog over the given RefundBean list. The picked item's
 * name is kept in eName and shown in txtSelect. The right button passes eName to RefundCallback
 * and closes the dialog, but only once a reason has been picked; the left button only closes it.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.bean.RefundBean;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.photo.OneItemDialog;

import java.util.List;

public class RefundDialog extends BaseDialog {
    /**
     * Receives the chosen reason name on confirm; when null, confirming only closes the dialog.
     */
    private RefundCallback callback;
    private List<RefundBean> expressList;
    private TextView txtBtnLeft;
    private TextView txtBtnRight;
    private TextView txtSelect;
    /**
     * Name of the last picked reason; it stays null until a pick, and while null the confirm
     * button does nothing but show a toast.
     */
    private String eName;
    private Bundle b;

    public interface RefundCallback {
        void refund(String reason);
    }

    public RefundDialog(@NonNull Context context, List<RefundBean> shipList, RefundCallback callback, Bundle b) {
        super(context);
        initView(shipList, callback, b);
    }

    private void initView(List<RefundBean> list, RefundCallback callback, Bundle b) {
        this.callback = callback;
        this.b = b;
        this.expressList = list;
        setContentView(R.layout.dialog_refund);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_refund_item),
                Color.WHITE, 10);
        this.txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        this.txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        this.txtSelect = (TextView) findViewById(R.id.dialog_shipment_express);
        // Listeners are attached only when the inherited click listener exists; without it none of
        // the three views react to taps.
        if (clickListenerMonitor != null) {
            this.txtBtnLeft.setOnClickListener(clickListenerMonitor);
            this.txtBtnRight.setOnClickListener(clickListenerMonitor);
            this.txtSelect.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn_left:
                dismiss();
                cancel();
                break;
            case R.id.dialog_confirm_btn_right:
                // With no reason picked, a toast is shown and the dialog stays open, so the
                // callback never receives an empty reason.
                if (TextUtils.isEmpty(eName)) {
                    ToastUtil.showToastShort("请选择退款原因");
                    return;
                }
                if (callback != null) {
                    callback.refund(eName);
                }
                dismiss();
                cancel();
                break;
            case R.id.dialog_shipment_express:
                showExpress(expressList);
                break;
        }
    }

    /**
     * A null or empty list shows a toast instead of an empty picker. Each pick closes the picker,
     * stores the item's name and writes it into the selector text, so picking again overwrites the
     * earlier choice.
     */
    private void showExpress(final List<RefundBean> currentPl) {
        if (currentPl == null || currentPl.size() < 1) {
            ToastUtil.showToastShort("退款原因数据为空");
            return;
        }
        final OneItemDialog one = new OneItemDialog();
        one.showDialog(getContext(), currentPl, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                one.disMiss();
                eName = currentPl.get(position).getName();
                txtSelect.setText(eName);
            }
        });
    }
}
