/*
 * Lets the user pick one VIP type from a grid and confirm it, but only after ticking the purchase
 * agreement checkbox. The constructor inflates the layout, fills a LookVipTypeAdapter from the
 * given list and wires the buttons and agreement views to the shared tap filter. A grid tap stores
 * the position in checkIndex and has the adapter redraw the highlight, while the agreement row
 * toggles isCheck and its icon. The right button hands checkIndex to the VipTypeCallback only when
 * both checks pass; the protocol text opens the agreement page in WebViewActivity.
 */
package com.dradero.xfm.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.activity.home.bean.ShowVipBean;
import com.dradero.xfm.utils.GradientDrawableUtils;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.util.List;

/**
 * checkvipCenter
 */

public class CheckVipDialog extends BaseDialog {
    private TextView txtBtnLeft, txtBtnRight,tv_show;
    private Context mContext;
    /**
     * Separate from the inherited Callback field; this one reports the chosen grid index.
     */
    private VipTypeCallback callback;
    private GridView gridView;
    private List<ShowVipBean> vipList;
    private CheckVipDialog.LookVipTypeAdapter adapter;
    private ImageView checkImg;
    private View layout;
    /**
     * -1 means no type is picked yet; after a grid tap it holds that position in vipList.
     */
    private int checkIndex=-1;
    /**
     * State of the agreement checkbox; it starts unticked, so confirming is refused until the user
     * taps the agreement row.
     */
    private boolean isCheck=false;

    public CheckVipDialog(@NonNull Context context,List<ShowVipBean> shipList, VipTypeCallback callback) {
        super(context);
        initView(context,shipList,callback);
    }

    private void initView(Context context,List<ShowVipBean> list, VipTypeCallback vipcallback) {
        vipList=list;
        mContext = context;
        callback=vipcallback;
        setContentView(R.layout.dialog_check_vip);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_vip_item), -1, 10);
        txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        gridView =  (GridView) findViewById(R.id.dialog_vip_grid);
        checkImg = (ImageView) findViewById(R.id.dialog_vip_img);
        tv_show=(TextView)findViewById(R.id.dialog_vip_protocol);
        layout=findViewById(R.id.dialog_vip_protocol_layout);

        // A single plan fills one column and any other size, including an empty list, uses two;
        // size() is called here, so list must not be null.
        if(list.size()==1){
            gridView.setNumColumns(1);
        }else{
            gridView.setNumColumns(2);
        }

        adapter = new LookVipTypeAdapter(getContext(),list);
        gridView.setAdapter(adapter);
        if (clickListenerMonitor != null) {
            layout.setOnClickListener(clickListenerMonitor);
            tv_show.setOnClickListener(clickListenerMonitor);
            txtBtnLeft.setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }

        gridView.setOnItemClickListener(new vipCheckItemClick());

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
                // The agreement is checked first, so with neither condition met the user sees the
                // agreement toast; after either toast the dialog stays open.
                if(!isCheck){
                    ToastUtil.showToastShort("请勾选购买会员协议！");
                    return;
                }
                if(checkIndex==-1){
                    ToastUtil.showToastShort("请选择VIP类型！");
                    return;
                }
                if (callback != null) {
                    // Reports the grid position, not the ShowVipBean, so the caller maps the index
                    // back into its own list.
                    callback.checkType(checkIndex);
                }
                dismiss();
                cancel();
                break;

            case R.id.dialog_vip_protocol_layout:
                if(isCheck){
                    isCheck=false;
                    checkImg.setBackgroundResource(R.mipmap.xfm_shopping_uncheck);
                }else{
                    isCheck=true;
                    checkImg.setBackgroundResource(R.mipmap.xfm_shopping_check);
                }
                break;
            case R.id.dialog_vip_protocol:
                // Only opens the web page; isCheck is left unchanged, so reading the agreement
                // does not tick it.
                String  url="https://wap.store.example/app/protocol/vip?enter=app";
                Bundle b = new Bundle();
                b.putString("url",url);
                IntentUtil.gotoActivity(mContext, WebViewActivity.class,b);
                break;
        }
    }

    private class vipCheckItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A later tap replaces the earlier choice; nothing resets it to -1 once a type is
            // picked.
            checkIndex=position;
            if(adapter!=null){
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public interface VipTypeCallback {
        void checkType(int index);
    }

    /**
     * Builds one cell per ShowVipBean showing its name and amount, and draws the cell at curIndex
     * with the checked background.
     */
    public class LookVipTypeAdapter extends BaseAdapter {
        Context context;
        private List<ShowVipBean> datas;
        private int curIndex=-1;//选择的下标

        public LookVipTypeAdapter(Context context, List<ShowVipBean> data) {
            this.context = context;
            this.datas=data;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh cell is inflated on each call, so every redraw after notifyDataSetChanged
            // takes its background from the current curIndex.
            View view = LayoutInflater.from(context).inflate(R.layout.item_vip_type, null);

            TextView tv1=(TextView)view.findViewById(R.id.item_grid_name);
            TextView tv2=(TextView)view.findViewById(R.id.item_grid_show);

            tv1.setText(datas.get(position).getName());
            // Prefixes the amount with the fullwidth yuan sign; an amount of 30 shows as ￥30.
            tv2.setText("￥"+datas.get(position).getAmount());

            if(position==curIndex){
                view.setBackgroundResource(R.drawable.xfm_vip_check);
            }else{
                view.setBackgroundResource(R.drawable.xfm_vip_uncheck);
            }
            return view;
        }

        public void setSelectIndex(int index) {
            // Only records the index; the caller must call notifyDataSetChanged for the grid to
            // repaint.
            curIndex = index;
        }
    }
}
