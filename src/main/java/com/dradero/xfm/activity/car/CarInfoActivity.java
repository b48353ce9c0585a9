/*
 * Shows the types within one car series and ends the selection flow. The series id arrives in the
 * launch extras under XFM_INFO_KEY and is passed to CarPresenter.infoList. A success callback
 * tagged 102 carries JSON that is parsed into CarInfo objects and listed through CarInfoAdapter.
 * As it opens, the screen posts an EventBus event with code 10003, so the brand and series screens
 * close because they finish on that code. Tapping a row posts 10003 again with the row's full name
 * and closes this screen.
 */
package com.dradero.xfm.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.adapter.CarInfoAdapter;
import com.dradero.xfm.activity.car.bean.CarInfo;
import com.dradero.xfm.activity.car.presenter.CarPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 车系类型
 */
public class CarInfoActivity extends BaseV2Activity implements AllView {
    public static final String XFM_INFO_KEY = "xfm_info_key";
    @BindView(R.id.xfm_info_list)
    protected ListView listView;
    private String seriesId;
    private ArrayList<CarInfo> carInfos;
    private CarPresenter carPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_car_info;
    }

    @Override
    protected void initView() {
        txtTitle.setText("车系类型");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, seriesId stays null and is still passed to infoList.
            seriesId = bundle.getString(XFM_INFO_KEY);
        }
        // This activity never registers with EventBus itself, so this event closes only the
        // subscribed list screens, not this one.
        EventBus.getDefault().post(new EventBusBean(10003));
    }

    @Override
    protected void initEvent() {
        carPresenter = new CarPresenter(this, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = carInfos.get(position).getFullName();
                // The chosen full name travels with the same code 10003 that also makes the
                // subscribed list screens finish.
                EventBus.getDefault().post(new EventBusBean(10003, name));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Uses carPresenter from initEvent, so initEvent must run first.
        carPresenter.infoList(seriesId);
        LoadingProcessUtil.getInstance().showProcess(CarInfoActivity.this, "加载中...");
    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void showInfoList(String data) {
        // Closed before parsing so a Gson exception does not leave the spinner up; a null parse
        // result leaves the list without an adapter.
        LoadingProcessUtil.getInstance().closeProcess();
        carInfos = dataConvert(data);
        if (carInfos != null) {
            CarInfoAdapter adapter = new CarInfoAdapter(this, carInfos);
            listView.setAdapter(adapter);
        }
    }

    public ArrayList<CarInfo> dataConvert(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<CarInfo>>() {
        }.getType();
        ArrayList<CarInfo> beans = gson.fromJson(data, type);
        return beans;
    }

    @Override
    public void success(String data, int flag) {
        // Only type data tagged 102 is shown; other flags are ignored.
        if (flag == 102) {
            showInfoList(data);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }

}
