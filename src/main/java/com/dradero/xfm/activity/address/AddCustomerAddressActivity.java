/*
 * A form that creates a customer's delivery address or, when the extras hold a "bean"
 * ConsumerData, edits one, prefilled by getRegionData. Region data is parsed from a raw JSON
 * resource into regionList and offered through RegionPopWindow. The popup's callback reads
 * tvCode's text as the area id and its tag as the comma-separated names in result. Text watchers
 * and isShow keep the save button enabled only while four tracked values are non-empty. Saving
 * validates the form and then sends a parameter map through AddressPresenter, whose success(…, 101
 * or 201) posts refresh events and goes back. Deletion bypasses the presenter and posts a signed
 * request with OkGo.
 */
package com.dradero.xfm.activity.address;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.address.bean.AddressEvenBean;
import com.dradero.xfm.activity.address.bean.ConsumerData;
import com.dradero.xfm.activity.address.bean.PayBean;
import com.dradero.xfm.activity.address.bean.Region;
import com.dradero.xfm.activity.address.dialog.RegionPopWindow;
import com.dradero.xfm.activity.home.presenter.AddressPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.biz.BaseCallBack;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonPaserUitls;
import com.dradero.xfm.utils.KeybordUtil;
import com.dradero.xfm.utils.MTHProgressDialog;
import com.dradero.xfm.utils.SignUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.dradero.xfm.view.TextChangedWatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增（编辑）客户收货地址
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class AddCustomerAddressActivity extends BaseV2Activity implements AllView {
    private EditText etName; //收货人姓名
    private EditText etPhoneNumber; //联系电话
    private EditText etAddressInfo; //地址信息
    private MTHProgressDialog materialDialog;
    private RelativeLayout lyProvince;
    private TextView tvProvince;
    private TextView tvCode;

    /**
     * 0 means new and 1 means edit; it only picks the leave-dialog text, while saving chooses its
     * path from whether bean is null.
     */
    private int type;
    private TextView txtBtnSave;
    private ConsumerData bean;
    private RegionPopWindow regionPopWindow;
    /**
     * Filled once from the raw resource; the two lists below are refilled each time the picker
     * opens.
     */
    private List<Region> regionList = new ArrayList<>();
    private List<Region.Children> childList=new ArrayList<>();
    private List<Region.Children.ChildClass> childClassLists=new ArrayList<>();
    private AddressPresenter goodsDetailPresenter;
    /**
     * Comma-separated province, city and region names, taken from the bean's area_desc or from the
     * picker's tag. It must split into at least three parts, for example "P,C,R"; fewer parts
     * throw ArrayIndexOutOfBoundsException when saving.
     */
    private String result;
    private String s_phone;//收货人电话
    private String s_name;//收货人姓名
    private String s_addInfo;//省市地址信息


    /**
     * Set only from an edited bean; a new address is saved with defaultStatus "0".
     */
    private boolean s_is_major_addr = false;//是否为主要地址

    private String s_sheng = "";
    private String s_shi = "";
    private String s_qu = "";
    /**
     * Area code from the bean or from tvCode; isDataOk requires it to be non-empty.
     */
    private String s_a_id = "";

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        // The presence of "bean" switches the form into edit mode.
        Bundle bIntent = getIntent().getExtras();
        if(bIntent != null && bIntent.containsKey("bean")){
            type = 1;
            txtTitle.setText("编辑收货地址");
            bean = (ConsumerData) bIntent.getSerializable("bean");
            if(bean!=null){
                result=bean.getArea_desc();
            }
            txtBtnRight.setText("删除");
            // The delete text is set, but the button is left hidden here.
            txtBtnRight.setVisibility(View.GONE);
        } else {
            type = 0;
            txtTitle.setText("新增收货地址");
        }

        isImgBtnBac = false;
        etName = (EditText) findViewById(R.id.et_name);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone);
        etAddressInfo = (EditText) findViewById(R.id.et_info);

        txtBtnSave = (TextView) findViewById(R.id.add_address_baocun);
        txtBtnSave.setOnClickListener(clickListenerMonitor);

        lyProvince = (RelativeLayout) findViewById(R.id.ly_province);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCode = (TextView)findViewById(R.id.tv_code);

        // Shown when saving starts and dismissed in onError; on success the screen closes instead.
        materialDialog = new MTHProgressDialog(this, R.style.MyDialogStyleBottom);
        materialDialog.setContentView(R.layout.loading_layout);

        // Must run after the EditTexts are bound, because it attaches watchers to them.
        showBaoCun();
    }

    @Override
    protected void initEvent() {
        goodsDetailPresenter = new AddressPresenter(this,this);
        lyProvince.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        getRegionData();

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Leaving asks for confirmation; only the right-hand choice goes back.
            case R.id.actionbar_title_btnback: {
                String desc = "";
                if (type == 0) {
                    desc = "您新增信息没有保存，确认现在离开吗?";
                } else {
                    desc = "您修改信息没有保存，确认现在离开吗?";
                }
                new ConfirmDialog(this, desc, "取消",
                        "确认", BaseDialog.ConfirmType.NO_CONFIRM,
                        new BaseDialog.Callback() {
                            @Override
                            public void btnLeft(Bundle savedInstanceState) {
                            }

                            @Override
                            public void btnRight(Bundle savedInstanceState) {
                                IntentUtil.backPreviousActivity(AddCustomerAddressActivity.this);
                            }
                        }).show();
            }
            break;

            case R.id.actionbar_title_btn_right: {
                new ConfirmDialog(this, "您确认删除该地址吗?", "取消",
                        "确认并删除", BaseDialog.ConfirmType.NO_CONFIRM,
                        new BaseDialog.Callback() {
                            @Override
                            public void btnLeft(Bundle savedInstanceState) {
                            }

                            @Override
                            public void btnRight(Bundle savedInstanceState) {
                                // Assumes bean is set, which holds only in edit mode, the only
                                // mode that sets up the delete button.
                                requestDeleteAddress(bean.getAddress_id());
                            }
                        }).show();
            }
            break;

            case R.id.add_address_baocun: {
                // aBoolean is kept by isShow, so taps are ignored while any tracked value is
                // empty.
                if(!aBoolean){
                    return;
                }
                if (!isDataOk()) {
                    return;
                }
                materialDialog.show();
                // A null bean means the address is new.
                if(bean == null){
                   saveNewAddress();
                }else{
                   saveEditAddress();
                }
            }
            break;

            case R.id.ly_province:
                KeybordUtil.hidKeyBoard(this);
                // The picker opens with the first province's cities and that city's districts
                // loaded. If regionList is empty, both lists keep their previous contents.
                if(regionList.size()!=0){
                    List<Region.Children> childrenList=regionList.get(0).getChildren();
                    childList.clear();
                    childList.addAll(childrenList);
                    if(childList.size() !=0){
                        List<Region.Children.ChildClass> childClassList=childList.get(0).getChildren();
                        if(childClassList!=null){
                            childClassLists.clear();
                            childClassLists.addAll(childClassList);
                        }
                    }
                }
                // A new popup is built on each tap. Its callback refreshes s_a_id and result, then
                // calls isShow because the region text may have changed.
                regionPopWindow = new RegionPopWindow(this, regionList, childList,childClassLists,tvProvince,tvCode,() -> {
                    s_a_id = tvCode.getText().toString();//区域编号
                    result=tvCode.getTag().toString();
                    isShow();
                });
                regionPopWindow.show(lyProvince);
                break;

        }
    }

    /**
     * 数据的校验。
     */
    public boolean isDataOk() {

        // Checks run in order and the first failure shows a toast and returns false. As a side
        // effect the trimmed values are stored in the s_ fields that the save methods send.
        s_name = etName.getText().toString().trim();
        if(TextUtils.isEmpty(s_name)) {
            Toast.makeText(this, "请输入收货姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        s_phone = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(s_phone)) {
            Toast.makeText(this, "请输入收货人联系电话", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Util.isValidMobiNumber(s_phone)) {
            Toast.makeText(this, "请输入正确的收货人联系电话", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(s_a_id)) {
            Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
            return false;
        }


        s_addInfo = etAddressInfo.getText().toString().trim();
        if (TextUtils.isEmpty(s_addInfo)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    /**
     * 101 comes back from adding and 201 from editing; other codes are ignored. Both post the same
     * two events before going back.
     */
    @Override
    public void success(String data, int what) {
        switch (what){
            case 101:
                ToastUtil.showToastShort("新增收货地址成功");
                EventBus.getDefault().post(new AddressEvenBean(-1));
                EventBus.getDefault().post(new PayBean(99));
                IntentUtil.backPreviousActivity(this);
                break;
            case 201:
                ToastUtil.showToastShort("编辑收货地址成功");
                EventBus.getDefault().post(new AddressEvenBean(-1));
                EventBus.getDefault().post(new PayBean(99));
                IntentUtil.backPreviousActivity(this);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Dismisses the progress dialog that the save click showed.
        materialDialog.dismiss();
        ToastUtil.showToastShort(msg);
    }

    // 新增地址
    private void saveNewAddress() {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToastShort("请选择城市区域");
            return;
        }
        Map<String,String> para=new HashMap<>();
        // Example: "P,C,R" fills province "P", city "C" and region "R".
        String[] ars=result.split(",");
        para.put("province",ars[0]);
        para.put("city",ars[1]);
        para.put("region",ars[2]);
        int a = 0;
        // The default flag is sent as "1" or "0".
        if (s_is_major_addr) {
            a = 1;
        } else {
            a = 0;
        }
        para.put("name",s_name);
        para.put("phoneNumber",s_phone);
        para.put("defaultStatus",a+"" );
        para.put("detailAddress",s_addInfo);

        goodsDetailPresenter.addressAdd(para);

    }

    // 修改地址
    private void saveEditAddress() {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToastShort("请选择城市区域");
            return;
        }
        Map<String,String> para=new HashMap<>();
        String[] ars=result.split(",");
        para.put("province",ars[0]);
        para.put("city",ars[1]);
        para.put("region",ars[2]);
        int a = 0;
        if (s_is_major_addr) {
            a = 1;
        } else {
            a = 0;
        }
        para.put("name",s_name);
        // The id of the bean being edited lets the server know which address to update.
        para.put("id",bean.getAddress_id());
        para.put("phoneNumber",s_phone);
        para.put("defaultStatus",a+"" );
        para.put("detailAddress",s_addInfo);

        goodsDetailPresenter.addressEdit(para);
    }

    /**
     * 判断字符串是否符合正则表达式
     *
     * @param regex 正则表达式
     * @param str   需要执行判断的字符串
     * @return true 表示匹配 /false 表示不匹配
     */
    public static boolean validate(String regex, String str) {
        // Uses matches(), so the whole string must match: "\\d+" accepts "123" but not "a123". A
        // null str throws NullPointerException.
        boolean isExist = false;
        Pattern p1 = Pattern.compile(regex);
        Matcher m1 = p1.matcher(str);
        boolean b1 = m1.matches();
        if (b1) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * 获取省市区
     */
    private void getRegionData(){
        Type responseType = new TypeToken<List<Region>>() {
        }.getType();
        // A parsed list is added to regionList; a failure is ignored and leaves the list empty.
        JsonPaserUitls.getInstance().parserRegionJson(this, R.raw.duihuan, responseType, new BaseCallBack() {
            @Override
            public void success(Object data) {
                List<Region> regions=(List<Region>) data;
                regionList.addAll(regions);
            }

            @Override
            public void failed(int code, String data) {

            }
        });

        // In edit mode each setText fires the watchers that fill the map, and tvProvince is set
        // before isShow reads it.
        if(bean!=null){
            etName.setText(bean.getConsignee());
            etPhoneNumber.setText(bean.getMobile());
            etAddressInfo.setText(bean.getAddress());
            s_is_major_addr = bean.isDefaultAddress();
            s_a_id = bean.getArea_id();
            tvProvince.setText(bean.getArea_desc());
            isShow();
        }
    }


    /**
     * 地址删除
     */
    public void requestDeleteAddress(String add_id) {
        // The outer map holds the service name plus the inner map as a JSON string, and the whole
        // map is signed by SignUtil before posting.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("service", "member.consumerAddressRemove");
        Map<String, String> parmsMap = new HashMap<>();
        parmsMap.put("address_id", add_id);
        parmsMap.put("consumer_id", BApplication.getInstance().getUserInfo().getMemberId());

        paramsMap.put("params", new Gson().toJson(parmsMap));
        PostRequest request = ((PostRequest) OkGo.post("/storeInfo").tag(this));
        ((PostRequest) request.params(SignUtil.getSignParamsAppToken(paramsMap)))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            // Success only when rsp_code is "succ"; otherwise the server's
                            // error_msg is shown, and an unparseable body is only printed.
                            if (TextUtils.equals(obj.optString("rsp_code"), "succ")) {
                                EventBus.getDefault().post(new AddressEvenBean(-1));
                                EventBus.getDefault().post(new PayBean(99));
                                IntentUtil.backPreviousActivity(AddCustomerAddressActivity.this);
                            } else {
                                ToastUtil.showToastShort(obj.optString("error_msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToastShort("修改收货地址失败");
                    }

                });
    }

    /**
     * Keys: 0 name, 1 phone, 2 region text, 3 detailed address.
     */
    private ArrayMap<Integer, String> map = new ArrayMap<>();
    private boolean   aBoolean    = false;
    private void showBaoCun() {
        // Every key starts empty, so the save button stays disabled until all four are filled.
        map.put(0, "");
        map.put(1, "");
        map.put(2, "");
        map.put(3, "");

        etName.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                map.put(0, s.toString());
                isShow();
            }
        });
        etPhoneNumber.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                map.put(1, s.toString());
                isShow();
            }
        });
        etAddressInfo.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                map.put(3, s.toString());
                isShow();
            }
        });
    }

    private void isShow() {
        // Key 2 has no text watcher, so it is refreshed from tvProvince on every call.
        map.put(2, tvProvince.getText().toString());
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setCornerRadius(Util.dip2px(this, getResources().getDimension(R.dimen.space_size_50)));
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Stops at the first empty value. Whitespace-only text counts as filled here, but isDataOk
        // trims it and rejects it.
        for (int i = 0; i <4; i++) {
            if (TextUtils.isEmpty(map.get(i))) {
                txtBtnSave.setEnabled(false);
                aBoolean = false;
                return;
            }
        }
        aBoolean = true;
        txtBtnSave.setEnabled(true);
    }
}
