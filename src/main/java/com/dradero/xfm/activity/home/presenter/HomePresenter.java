/*
 * Drives the home screen by asking a HomeModel for banners, notices and pages of goods and
 * receiving every reply through the inner HomeModelCallbackMonitor. Goods replies (index 101) are
 * parsed by dataConvert and appended to the presenter's goods list, which the screen reads through
 * getGoodsListBeans; each successful reply, goods or not, is then passed to an attached view with
 * its request index. requestFirstData resets that list and loads page 1, and requestMoreData loads
 * later pages into it.
 */
package com.dradero.xfm.activity.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.model.HomeModel;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter implements BasePresenter<AllView>
{
	private Context context;
	private HomeModel homeModel;
	private ArrayList<GoodsListBean> GoodsListBeans;
	private AllView homeView;

	public HomePresenter(Context con, AllView homeViewSet){
		context = con;
		this.homeView = homeViewSet;
		// The model reports to the inner callback rather than to the view, so goods results are
		// collected here before the view is told.
		homeModel = new HomeModel(context, new HomeModelCallbackMonitor());

	}
	public void requestBannerList() {
		homeModel.requestBannerList();
	}

	public void requestNoticeList() {
		homeModel.requestNoticeList();
	}
	/**
	 * Must run before any goods reply arrives, because onSuccess appends to the list created or
	 * cleared here; it then asks for page 1 with 10 items.
	 */
	public void requestFirstData() {
		if (GoodsListBeans == null) {
			GoodsListBeans = new ArrayList<GoodsListBean>();
		}else{
			GoodsListBeans.clear();
		}
		requestMoreData(1,10);
	}
	public void requestMoreData(int page,int size) {
		Map<String,String> map = new HashMap<>();
		// Page and size are sent as strings, e.g. page 2 and size 10 give pageNum "2" and pageSize
		// "10".
		map.put("pageNum",""+page);
		map.put("pageSize",""+size);
		homeModel.requestGoodsList(map);
	}

	public ArrayList<GoodsListBean> getGoodsListBeans() {
		return GoodsListBeans;
	}




	@Override
	public void onAttachView(AllView view) {
		this.homeView = view;
	}

	@Override
	public void onDetachView() {
		this.homeView = null;
	}

	@Override
	public boolean isViewAttached() {
		return this.homeView != null;
	}



	/**
	 * Returns an empty list when the JSON is malformed or has no list key or an empty list array;
	 * otherwise one bean per array element, in array order.
	 */
	public ArrayList<GoodsListBean> dataConvert(String data) {
		ArrayList<GoodsListBean> classClassifyLists = new ArrayList<>();
		try {
			JSONObject jo = new JSONObject(data);
			String info = "";
			if (jo.has("list")) {
				info = "list";
			}
			JSONArray jsa = null;
			if(!TextUtils.isEmpty(info)){
				jsa = jo.optJSONArray(info);
				if(jsa != null && jsa.length() > 0){
					for(int n = 0; n < jsa.length() ; n ++){
						GoodsListBean psoitionLists = JsonUtil.parseJsonToBean(jsa.optString(n),GoodsListBean.class);
						// item view type of a goods list entry
						psoitionLists.setItemViewType((byte) 21);
						classClassifyLists.add(psoitionLists);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classClassifyLists;
	}




	private class HomeModelCallbackMonitor implements  HomeModel.Callback{

		@Override
		public void onSuccess(String data, int requestIndex) {
			// Only the goods list reply (101) holds goods; banner and notice lists are not added.
			if (requestIndex == 101) {
				ArrayList<GoodsListBean> goodsListBeans = dataConvert(data);
				GoodsListBeans.addAll(goodsListBeans);
			}
			if (isViewAttached()) {
				homeView.success(data, requestIndex);
			}
		}

		@Override
		public void onError(String msg, int requestIndex) {
			homeView.onError(msg);
		}
	}

}
