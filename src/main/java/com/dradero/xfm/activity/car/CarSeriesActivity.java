/*
 * Shows the series of one car brand, the middle step between the brand screen and the type screen.
 * The brand id comes from the launch extras under XFM_SERIES_KEY and is sent through
 * CarPresenter.seriesList. A success callback tagged 101 carries JSON that is parsed into
 * SeriesBean objects for CarSeriesAdapter. Tapping a row opens CarInfoActivity with that series'
 * id. Between initView and onDestroy the screen is an EventBus subscriber and finishes on code
 * 10003, which CarInfoActivity posts as it opens.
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
import com.dradero.xfm.activity.car.adapter.CarSeriesAdapter;
import com.dradero.xfm.activity.car.bean.SeriesBean;
import com.dradero.xfm.activity.car.presenter.CarPresenter;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车系列表
 */
public class CarSeriesActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.xfm_series_list)
    protected ListView listView;
    public static final String XFM_SERIES_KEY = "xfm_series_key";
    private String brandId;
    private ArrayList<SeriesBean> seriesList;
    private CarPresenter carPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_car_series;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("车系列表");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // brandId stays null if the activity was started without extras; seriesList is then
            // called with null.
            brandId = bundle.getString(XFM_SERIES_KEY);
        }
    }

    @Override
    protected void initEvent() {
        carPresenter = new CarPresenter(this, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The adapter was built from seriesList, so list positions index it directly.
                bundle.putString(CarInfoActivity.XFM_INFO_KEY, seriesList.get(position).getId());
                IntentUtil.gotoActivity(CarSeriesActivity.this, CarInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Needs carPresenter from initEvent; the spinner is closed only by showSeriesList or
        // onError.
        carPresenter.seriesList(brandId);
        LoadingProcessUtil.getInstance().showProcess(CarSeriesActivity.this, "加载中...");
    }

    @Override
    protected void onClickEvent(View v) {

    }

    private void showSeriesList(String data) {
        // Closing before parsing keeps a Gson exception from leaving the spinner up.
        LoadingProcessUtil.getInstance().closeProcess();
        seriesList = dataConvert(data);
        if (seriesList != null) {
            CarSeriesAdapter adapter = new CarSeriesAdapter(this, seriesList);
            listView.setAdapter(adapter);
        }
    }

    public ArrayList<SeriesBean> dataConvert(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<SeriesBean>>() {
        }.getType();
        ArrayList<SeriesBean> beans = gson.fromJson(data, type);
        return beans;
    }

    @Override
    public void success(String data, int flag) {
        // Only series data tagged 101 is shown; any other flag is ignored.
        if (flag == 101) {
            showSeriesList(data);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Subscribe
    public void onEventBus(EventBusBean evenBean) {
        // Closes no matter what payload the event carries.
        if (evenBean.getWhat() == 10003) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so a destroyed activity receives no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
