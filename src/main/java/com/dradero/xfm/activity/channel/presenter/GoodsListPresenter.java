/*
 * Loads a goods list and the goods categories for an AllView through GoodsListModel.
 * requestFirstData clears the list and asks for page 1, and callers then ask for later pages with
 * their own page and size. Each product reply is parsed and appended to GoodsListBeans before the
 * view is told. typeId and searchWord, set beforehand, shape every product request.
 */
package com.dradero.xfm.activity.channel.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dradero.xfm.activity.channel.model.GoodsListModel;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListPresenter implements BasePresenter<AllView> {
    private Context context;
    private GoodsListModel goodsModel;
    private AllView goodsView;
    /**
     * Created in requestFirstData, so that must run before any product reply arrives.
     */
    private ArrayList<GoodsListBean> GoodsListBeans;
    private String typeId;
    private String searchWord;

    public GoodsListPresenter(Context context, AllView goodsView) {
        this.context = context;
        this.goodsView = goodsView;
        goodsModel = new GoodsListModel(context, new GoodsListModelCallbackMonitor());
    }

    public void requestFirstData() {
        // Clearing rather than replacing keeps any adapter holding getGoodsListBeans() on the same
        // list.
        if (GoodsListBeans == null) {
            GoodsListBeans = new ArrayList<>();
        } else {
            GoodsListBeans.clear();
        }
        requestMoreData(1, 10);
    }

    /**
     * Keeps no paging state; the caller supplies page and size each time.
     */
    public void requestMoreData(int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + size);
        // An unset search word is stored as a null value.
        params.put("name", searchWord);

        // Three reserved ids go as productType with an empty categoryId. Any other id, null
        // included, goes as categoryId with productType "xfm_n"; for example typeId "42" sends
        // productType "xfm_n" and categoryId "42".
        if (TextUtils.equals(typeId, "xfm_p")) {
            params.put("productType", "xfm_p");
            params.put("categoryId", "");
        } else if (TextUtils.equals(typeId, "xfm_u")) {
            params.put("productType", "xfm_u");
            params.put("categoryId", "");
        } else if (TextUtils.equals(typeId, "xfm_c")) {
            params.put("productType", "xfm_c");
            params.put("categoryId", "");
        } else {
            params.put("productType", "xfm_n");
            params.put("categoryId", typeId);
        }

        goodsModel.requestGoodsList(params);
    }

    public void requestCateList() {
        Map<String, String> params = new HashMap<>();
        // Sends the fixed parentId "0"; the reply reaches the view unparsed with flag 101.
        params.put("parentId", "0");

        goodsModel.requestCateList(params);
    }


    public ArrayList<GoodsListBean> getGoodsListBeans() {
        return GoodsListBeans;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }


    /************************************************************/
    /************************* View *****************************/
    /************************************************************/
    @Override
    public void onAttachView(AllView view) {
        this.goodsView = view;
    }

    @Override
    public void onDetachView() {
        goodsView = null;
    }

    @Override
    public boolean isViewAttached() {
        return goodsView != null;
    }

    /************************************************************/
    /************************* Data *****************************/
    /************************************************************/
    public ArrayList<GoodsListBean> dataConvert(String string) {
        // This local list shadows the field of the same name, so parsing never touches the stored
        // rows.
        ArrayList<GoodsListBean> GoodsListBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(string);
            // A missing or empty "list" yields an empty result, and each parsed row gets view type
            // 21.
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GoodsListBean GoodsListBean = JsonUtil.parseJsonToBean(jsonArray.optString(i), GoodsListBean.class);
                        GoodsListBean.setItemViewType((byte) 21);
                        GoodsListBeans.add(GoodsListBean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return GoodsListBeans;
    }

    private class GoodsListModelCallbackMonitor implements GoodsListModel.Callback {
        @Override
        public void onSuccess(String data, int flag) {
            switch (flag) {
                case 100://商品列表
                    ArrayList<GoodsListBean> infos = dataConvert(data);
                    // Rows are appended, so a later page adds to earlier pages until
                    // requestFirstData clears them.
                    GoodsListBeans.addAll(infos);

                    if (isViewAttached()) {
                        // The view gets the raw reply as well as the updated list.
                        goodsView.success(data, flag);
                    }
                    break;
                case 101:
                    // The category reply is passed on unparsed.
                    goodsView.success(data, flag);
            }
        }

        @Override
        public void onError(String msg, int flag) {
            // The flag is dropped, so the view cannot tell which request failed.
            goodsView.onError(msg);
        }
    }
}
