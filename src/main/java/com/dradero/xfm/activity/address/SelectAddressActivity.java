/*
 * Shows the user's delivery addresses in a swipeable, pull-to-refresh list and lets them delete,
 * edit, add, pick or mark one as default. initView reads the launch extras and registers for
 * EventBus, initEvent wires the AddressPresenter, the adapter and the list gestures, and initData
 * triggers the first load. Server replies come back through success with a request code: 200
 * delivers the list JSON and 102 confirms a delete. AddressEvenBean events from elsewhere either
 * force a reload or carry a list index to make default.
 */
package com.dradero.xfm.activity.address;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.address.adapter.CustomerAddressAdapter;
import com.dradero.xfm.activity.address.bean.AddressEvenBean;
import com.dradero.xfm.activity.address.bean.ConsumerData;
import com.dradero.xfm.activity.address.bean.PayBean;
import com.dradero.xfm.activity.home.bean.UmsMemberReceiveAddress;
import com.dradero.xfm.activity.home.presenter.AddressPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.windget.swipemenulistview.SwipeMenuCreator;
import com.dradero.xfm.activity.windget.swipemenulistview.SwipeMenuItem;
import com.dradero.xfm.activity.windget.swipemenulistview.SwipeMenuListView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectAddressActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.lv_address)
    protected SwipeMenuListView lvAddress;
    @BindView(R.id.activity_select_address_ptr)
    protected PtrFrameALayout mPtrFrameLayout;
    @BindView(R.id.activity_base_ptrrcy_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    /**
     * Filled only in select mode from the "address_id" extra and handed to the adapter; it stays
     * empty otherwise.
     */
    private String address_id = "";
    @BindView(R.id.address_add)
    protected TextView address_add;

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.address_add:
                IntentUtil.gotoActivity(this,AddCustomerAddressActivity.class);
                break;

        }

    }
    private CustomerAddressAdapter addressAdapter;
    private List<ConsumerData> addressInfoList = new ArrayList<>();
    private AddressPresenter goodsDetailPresenter;
    /**
     * True only when launched with an "is_select" extra set to true; then tapping a row returns
     * that address to the caller.
     */
    private boolean isSelectActivity;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        address_add.setOnClickListener(clickListenerMonitor);
        viewNoData.setVisibility(View.GONE);
        txtNoData.setText("你还未添加收货地址");
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // activity is alive.
        EventBus.getDefault().register(this);

        Bundle b=getIntent().getExtras();
        // Select mode is chosen by the presence of "is_select", but its boolean value sets
        // isSelectActivity, so a false value still shows the picking title.
        if(b!=null&&b.containsKey("is_select")){
            txtTitle.setText("选择收货地址");
            isSelectActivity=b.getBoolean("is_select");
            address_id=b.getString("address_id","");
        }else {
            txtTitle.setText("收货地址");
            isSelectActivity =false;
        }

    }


    @Override
    protected void initEvent() {
        goodsDetailPresenter = new AddressPresenter(this,this);
        // The delete and edit callbacks resolve the row by its position in addressInfoList; edit
        // passes the whole ConsumerData as "bean" to the add screen.
        addressAdapter = new CustomerAddressAdapter(SelectAddressActivity.this, addressInfoList, address_id, new CustomerAddressAdapter.CallBack() {
            @Override
            public void deleteAddress(int position) {
                //删除地址
                String add_id=addressInfoList.get(position).getAddress_id();
                requestDeleteAddress(add_id,position);

            }

            @Override
            public void bianJi(int position) {
                Bundle b=new Bundle();
                b.putSerializable("bean",addressInfoList.get(position));
                IntentUtil.gotoActivity(SelectAddressActivity.this,AddCustomerAddressActivity.class,b);
            }
        });
        lvAddress.setAdapter(addressAdapter);
        // Pulling down reloads without the loading dialog; addListBack or onError closes the pull
        // indicator.
        mPtrFrameLayout.setPtrHandler(new PtrHandlerManager(lvAddress) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getAddress();
            }
        });
        mPtrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);

        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(((int)this.getResources().getDimension(R.dimen.space_size_120)));
            deleteItem.setTitle("删除地址");
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
        };

        lvAddress.setMenuCreator(creator);
        // Only in select mode: the tapped address goes back to the caller under "selected_address"
        // with code 6020, and in plain mode taps do nothing.
        lvAddress.setOnItemClickListener((parent, view, position, id) -> {
            if (isSelectActivity&&addressInfoList.get(position) != null) {
                Bundle bBack = new Bundle();
                bBack.putSerializable("selected_address", addressInfoList.get(position));
                IntentUtil.backActivityForResult(SelectAddressActivity.this, bBack, 6020);
            }
        });


        // listen for swipe menu item click
        lvAddress.setOnMenuItemClickListener((position, menu, index) -> {

            // The swipe menu holds a single item, so any menu click is treated as delete and goes
            // through the same confirmation as the adapter callback.
            String add_id=addressInfoList.get(position).getAddress_id();
            requestDeleteAddress(add_id,position);
            return false;
        });



    }
    /**
     * Nothing is sent until the user presses the right-hand confirm button; the left button does
     * nothing here.
     */
    public void requestDeleteAddress(String add_id,int position){
        new ConfirmDialog(this, "您确认删除该地址吗?", "取消", "确认并删除", BaseDialog.ConfirmType.NO_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {

            }

            @Override
            public void btnRight(Bundle bundle) {
                Map<String,String>ids=new HashMap<>();
                ids.put("id",add_id);
                goodsDetailPresenter.addressDelete(ids);
                // Remembered so that the later success code 102 knows which row to drop; only one
                // pending position is kept.
                SelectAddressActivity.this.position=position;

            }
        }).show();

    }
    @Override
    protected void initData() {
        // The first load shows the blocking loading dialog, which addListBack or onError closes.
        LoadingProcessUtil.getInstance().showProcess(SelectAddressActivity.this);
        getAddress();

    }


    private void getAddress() {
        goodsDetailPresenter.addressList();
    }
    /**
     * Parses the JSON array text with Gson, using a TypeToken to supply the generic list type.
     */
    public List<UmsMemberReceiveAddress> dataConvert(String data){
        Gson gson = new Gson();   //创建gson
        Type type = new TypeToken<ArrayList<UmsMemberReceiveAddress>>(){}.getType();
        List<UmsMemberReceiveAddress> addrsssList = gson.fromJson(data, type);
        return addrsssList;
    }
    /**
     * Handles the list response: each server item is converted to ConsumerData and the visible
     * list is replaced in place, or it is cleared and the empty view shown when the array is
     * empty. The loading dialog and pull indicator are closed either way.
     */
    void addListBack(String data){
        LoadingProcessUtil.getInstance().closeProcess();
        List<UmsMemberReceiveAddress> addrsssList=dataConvert(data);
        if (addrsssList.size()>0){
            List<ConsumerData> list=new ArrayList<>(addrsssList.size());
            for(UmsMemberReceiveAddress one:addrsssList){
                list.add(one.convert());
            }
            viewNoData.setVisibility(View.GONE);
            addressInfoList.clear();
            addressInfoList.addAll(list);
            addressAdapter.notifyDataSetChanged();
        }else {
            viewNoData.setVisibility(View.VISIBLE);
            addressInfoList.clear();
            addressAdapter.notifyDataSetChanged();
        }
        mPtrFrameLayout.closePtr();
    }
    int position;
    /**
     * Removes the row the server confirmed as deleted, shows the empty view when none remain, and
     * posts two PayBean events so other subscribers can react.
     */
    void addressDelete(int position){
        addressInfoList.remove(position);
        if(addressInfoList.size()==0){
            viewNoData.setVisibility(View.VISIBLE);
        }
        addressAdapter.notifyDataSetChanged();

        EventBus.getDefault().post(new PayBean(21));
        EventBus.getDefault().post(new PayBean(99));
    }



    @Override
    public void success(String data, int from) {
        // Dispatches presenter replies by request code; any code other than 102 and 200 falls
        // through with no action.
        switch (from){
            case 102:
                addressDelete(position);
                break;
            case 200:
                addListBack(data);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Both the dialog and the pull indicator are closed, so a failure on either load path
        // leaves no spinner running.
        LoadingProcessUtil.getInstance().closeProcess();
        mPtrFrameLayout.closePtr();
        ToastUtil.showToastShort(msg);
    }

    @Subscribe
    public void onEvent(AddressEvenBean evenBean) {
        // Types -1 and -2 both mean reload; any other value is taken as a row index into
        // addressInfoList.
        if(evenBean.type == -2||evenBean.type==-1){//刷新
            LoadingProcessUtil.getInstance().showProcess(SelectAddressActivity.this);
            getAddress();
        }else {
            // Skips the request when that row is already default; otherwise the flags are updated
            // locally first, so the list shows the change before the server answers.
            if (!addressInfoList.get(evenBean.type).isDefaultAddress()) {
                for (int i = 0; i < addressInfoList.size(); i++) {
                    // Exactly one row ends up flagged: for type 2 in a four-row list, rows 0, 1
                    // and 3 become false and row 2 true.
                    if(i==evenBean.type){
                        addressInfoList.get(i).setDefaultAddress(true);
                    }else {
                        addressInfoList.get(i).setDefaultAddress(false);
                    }

                }
                addressAdapter.notifyDataSetChanged();

                ConsumerData consumerData = addressInfoList.get(evenBean.type);
                setDefaultAddreess(consumerData);
            }
        }


    }
    /**
     * Sends the full address back as an edit with defaultStatus "1". area_desc must hold at least
     * three comma-separated parts: "P,C,R" gives province "P", city "C" and region "R", and fewer
     * parts throw ArrayIndexOutOfBoundsException.
     */
    public void setDefaultAddreess(ConsumerData consumerData) {
        Map<String, String> para = new HashMap<>();
        String[] ars = consumerData.getArea_desc().split(",");

        para.put("id", consumerData.getAddress_id());
        para.put("province", ars[0]);
        para.put("city", ars[1]);
        para.put("region", ars[2]);
        para.put("name", consumerData.getConsignee());
        para.put("phoneNumber", consumerData.getMobile());
        para.put("defaultStatus", "1");
        para.put("detailAddress", consumerData.getAddress());
        goodsDetailPresenter.addressEdit(para);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
