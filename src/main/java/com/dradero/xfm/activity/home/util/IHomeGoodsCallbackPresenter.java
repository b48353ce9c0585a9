/*
 * Implements the home goods callbacks by opening the matching screen through IntentUtil from the
 * context given to the constructor. The goods, subject and web screens get a Bundle holding one
 * string extra. Buying VIP and the notice list open with no extras.
 */
package com.dradero.xfm.activity.home.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradero.xfm.activity.WebViewActivity;
import com.dradero.xfm.activity.home.BuyVipActivity;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.notice.NoticeListActivity;
import com.dradero.xfm.activity.subject.SubjectDetailActivity;
import com.dradero.xfm.utils.IntentUtil;

public class IHomeGoodsCallbackPresenter implements IHomeGoodsCallback{

    /**
     * Used as the launch source for every navigation call and held for the presenter's whole
     * lifetime.
     */
    private Context context;
    public IHomeGoodsCallbackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void gotoGoodsDetail(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId",goodsId);
        IntentUtil.gotoActivity(context, GoodsDetailActivity.class,bundle);
    }

    @Override
    public void gotoSubjectDetail(String brandId) {
        Bundle bundle = new Bundle();
        // The brand id is stored under the key "id_obj_key", not under a key named after brands.
        bundle.putString("id_obj_key",brandId);
        IntentUtil.gotoActivity(context, SubjectDetailActivity.class,bundle);
    }

    @Override
    public void gotoWeb(String url) {
        // A null or empty URL opens nothing.
        if(TextUtils.isEmpty(url))
            return;
        Bundle b = new Bundle();
        b.putString("url",url);
        IntentUtil.gotoActivity(context, WebViewActivity.class,b);
    }

    @Override
    public void buyVip() {
        IntentUtil.gotoActivity(context, BuyVipActivity.class);
    }

    @Override
    public void gotoNoticeList() {
        IntentUtil.gotoActivity(context, NoticeListActivity.class);
    }
}
