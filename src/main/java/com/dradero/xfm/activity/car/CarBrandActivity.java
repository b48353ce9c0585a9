/*
 * Shows the car brand list and is the first step of picking a car. initData asks CarPresenter for
 * brands, and the presenter answers through the AllView callbacks success or onError. A response
 * tagged 100 is parsed from JSON into CarBrand objects and shown through CarBrandAdapter, which
 * also supplies the letter-to-position map the side letter bar uses to jump the list. Tapping a
 * brand opens CarSeriesActivity with the brand id, and the toolbar's right button opens
 * WriteCarTypeActivity for typing a type by hand. From initView until onDestroy the screen is an
 * EventBus subscriber and closes itself on any event with code 10003, which later screens post.
 */
package com.dradero.xfm.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.car.adapter.CarBrandAdapter;
import com.dradero.xfm.activity.car.bean.CarBrand;
import com.dradero.xfm.activity.car.presenter.CarPresenter;
import com.dradero.xfm.activity.car.view.QuicLocationBar;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 汽车品牌
 */
public class CarBrandActivity extends BaseV2Activity implements AllView {

    @BindView(R.id.xfm_car_list)
    protected ListView mCarLit;
    @BindView(R.id.xfm_car_bar)
    protected QuicLocationBar mQuicLocationBar;
    @BindView(R.id.xfm_car_dialog)
    protected TextView overlay;
    /**
     * Letter-to-list-position map taken from the adapter after data loads; it stays null until the
     * first successful load.
     */
    private HashMap<String, Integer> alphaIndexer;
    private CarPresenter carPresenter;
    private ArrayList<CarBrand> mCarNames;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_car_brand;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("汽车品牌");
        txtBtnRight.setText("填写车型");
        txtBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        mQuicLocationBar.setTextDialog(overlay);
        carPresenter = new CarPresenter(this, this);
        mQuicLocationBar.setOnTouchLitterChangedListener(new QuicLocationBar.OnTouchLetterChangedListener() {
            @Override
            public void touchLetterChanged(String s) {
                // The map is null before the first load and may lack a letter; in both cases the
                // list does not move. For example, if the map holds B mapped to 12, touching B
                // selects item 12 so the list scrolls to it.
                if (alphaIndexer != null && alphaIndexer.get(s) != null) {// 如果存在这个首字母
                    int position = alphaIndexer.get(s);
                    mCarLit.setSelection(position);// 将index值进行设置到listItems中
                }
            }
        });
        mCarLit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions line up with mCarNames because the adapter was built from that same
                // list.
                bundle.putString(CarSeriesActivity.XFM_SERIES_KEY, mCarNames.get(position).getId());
                IntentUtil.gotoActivity(CarBrandActivity.this, CarSeriesActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // carPresenter is created in initEvent, so that must run before this. The spinner stays up
        // until showBrandList or onError closes it.
        carPresenter.brandList();
        LoadingProcessUtil.getInstance().showProcess(CarBrandActivity.this, "加载中...");
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.actionbar_title_btn_right) {
            IntentUtil.gotoActivity(CarBrandActivity.this, WriteCarTypeActivity.class);
        }
    }

    private void showBrandList(String data) {
        // Closed before parsing, so a malformed response that makes Gson throw does not leave the
        // spinner showing.
        LoadingProcessUtil.getInstance().closeProcess();
        mCarNames = dataConvert(data);
        // Gson returns null for null input; in that case the old adapter and letter map are kept.
        if (mCarNames != null) {
            CarBrandAdapter adapter = new CarBrandAdapter(this, mCarNames);
            mCarLit.setAdapter(adapter);
            alphaIndexer = adapter.getCityMap();
        }
    }

    public ArrayList<CarBrand> dataConvert(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<CarBrand>>() {
        }.getType();
        ArrayList<CarBrand> carBrands = gson.fromJson(data, type);
        return carBrands;
    }

    @Override
    public void success(String data, int flag) {
        // Only brand responses tagged 100 are handled; any other flag is ignored.
        if (flag == 100) {
            showBrandList(data);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Subscribe
    public void onEventBus(EventBusBean evenBean) {
        // Code 10003 is posted by CarInfoActivity and WriteCarTypeActivity; whatever payload the
        // event carries, this screen closes.
        if (evenBean.getWhat() == 10003) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching an activity that is already destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
