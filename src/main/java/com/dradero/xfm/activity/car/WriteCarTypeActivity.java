/*
 * Lets the user type a car type name by hand. When it opens, it posts EventBus code 10003, so the
 * subscribed brand screen that launched it finishes. On confirm, a non-empty name is posted under
 * the same code, the keyboard is hidden, and the screen closes.
 */
package com.dradero.xfm.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.KeybordUtil;
import com.dradero.xfm.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写车型
 */
public class WriteCarTypeActivity extends BaseV2Activity {
    @BindView(R.id.car_type_name)
    protected EditText et_name;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_write_car_type;
    }

    @Override
    protected void initView() {
        txtTitle.setText("填写车型");
    }

    @Override
    protected void initEvent() {
        // This event carries no name and serves to make subscribed list screens, such as
        // CarBrandActivity, finish.
        EventBus.getDefault().post(new EventBusBean(10003));
    }

    @Override
    protected void initData() {

    }

    /**
     * The binding class wires the confirm button's clicks to this method.
     */
    @OnClick(R.id.car_type_confirm)
    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.car_type_confirm) {
            String name = et_name.getText().toString();
            // Empty input shows a toast and keeps the screen open without posting anything.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToastShort("请先输入车型名称");
                return;
            }
            EventBus.getDefault().post(new EventBusBean(10003, name));
            // The keyboard is closed before finishing, and only when it is showing.
            if (KeybordUtil.isSoftInputShow(this))
                KeybordUtil.hidKeyBoard(this);
            finish();
        }
    }
}
