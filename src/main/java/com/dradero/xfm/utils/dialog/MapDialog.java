/*
 * Bottom sheet offering Tencent, Amap and Baidu map choices plus a cancel option. Unlike the other
 * dialogs here it extends Dialog directly and handles clicks itself, with no double-tap filter.
 * The layout, window attributes and listeners are applied in onCreate, which runs when the dialog
 * is first shown. Each option calls the matching OnMapOptionListener method if one is set, and
 * every click, cancel included, closes the dialog.
 */
package com.dradero.xfm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dradero.xfm.R;

public class MapDialog extends Dialog implements View.OnClickListener {
    private TextView mTvTencent, mTvAmap, mTvBaiduMap, mTvCancel;

    private OnMapOptionListener listener;

    public MapDialog(@NonNull Context context) {
        // Only the MapDialog style is applied here; the content view is set later, in onCreate.
        super(context, R.style.MapDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_option);
        // Window attributes are set after setContentView, and initView must run before
        // initListener because initListener uses the views it finds.
        initAttribute();
        initView();
        initListener();
    }

    private void initAttribute() {
        Window window = getWindow();
        //设置弹出界面没有边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Width MATCH_PARENT and height WRAP_CONTENT with bottom gravity make the sheet span the
        // screen and sit on its bottom edge, sized to its rows.
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置弹出界面宽
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度自适应
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置弹出界面的位置为底部居中
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //将设置添加到window中
        window.setAttributes(attributes);
    }

    private void initView() {
        mTvTencent = (TextView) findViewById(R.id.rm_tv_map_option_tencent);
        mTvAmap = (TextView) findViewById(R.id.rm_tv_map_option_amap);
        mTvBaiduMap = (TextView) findViewById(R.id.rm_tv_map_option_baidumap);
        mTvCancel = (TextView) findViewById(R.id.rm_tv_map_option_cancel);
    }

    private void initListener() {
        mTvTencent.setOnClickListener(this);
        mTvAmap.setOnClickListener(this);
        mTvBaiduMap.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rm_tv_map_option_tencent:
                if (listener != null)
                    listener.gotoTencentMap();
                break;

            case R.id.rm_tv_map_option_amap:
                if (listener != null)
                    listener.gotoAMap();
                break;
            case R.id.rm_tv_map_option_baidumap:
                if (listener != null)
                    listener.gotoBaiduMap();
                break;
            default:
                break;
        }
        // This sits outside the switch, so the cancel row, any other id and a missing listener all
        // still close the sheet.
        dismiss();
    }

    public void setOnMapOptionListener(OnMapOptionListener l) {
        // Can be set before or after show(), since it is read only when a row is clicked.
        listener = l;
    }

    public interface OnMapOptionListener {
        void gotoTencentMap();

        void gotoAMap();

        void gotoBaiduMap();
    }
}
