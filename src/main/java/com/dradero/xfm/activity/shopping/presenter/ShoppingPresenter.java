/*
 * Drives the shopping-cart screen by turning view actions into parameter maps for ShoppingModel
 * and handling the model's replies in ShoppingModelCallback. Cart items build up page by page in
 * arrayList: requestShoppingList resets it to page 1, and the scroll monitor's loadNextPage
 * extends it with the next page. For a list reply the view gets an empty string and reads the
 * items through getArrayList, while update and delete replies pass the server text straight
 * through. requestShoppingList must run before any list reply arrives, since arrayList stays null
 * until then.
 */
package com.dradero.xfm.activity.shopping.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.activity.shopping.bean.ShoppingCart;
import com.dradero.xfm.activity.shopping.model.ShoppingModel;
import com.dradero.xfm.activity.shopping.view.ShoppingView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.ScrollListenerMonitor;
import com.dradero.xfm.activity.shopping.adapter.ShoppingAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShoppingPresenter implements BasePresenter<ShoppingView> {

    private Context context;
    private ShoppingView shoppingView;
    /**
     * Items from all pages loaded so far; null until requestShoppingList first runs, and returned
     * by reference from getArrayList.
     */
    private ArrayList<ShoppingCart> arrayList;
    private ShoppingModel shoppingModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    /**
     * 1-based page number sent as pageNum; the page size stays 10.
     */
    private int page = 1;
    private int size = 10;

    public ShoppingPresenter(Context context, ShoppingView shoppingView) {
        this.context = context;
        this.shoppingView = shoppingView;
        shoppingModel = new ShoppingModel(context, new ShoppingPresenter.ShoppingModelCallback());
        scrollListenerMonitor = new ScrollListenerMonitor(shoppingView.getLinearLayoutManager(), new ShoppingPresenter.ScrollListenerMonitorCallback());
    }

    private class ShoppingModelCallback implements ShoppingModel.Callback {
        @Override
        public void onSuccess(String data, int flag) {
            switch (flag) {
                // 购物车列表
                case 411:
                    ArrayList<ShoppingCart> infos = dataConvert(data);
                    // Each parsed item is tagged with the goods view type before being appended,
                    // so the adapter gets that row type for every cart entry.
                    if (infos != null && infos.size() > 0) {
                        for (ShoppingCart shoppingCart : infos) {
                            shoppingCart.setItemViewType(ShoppingAdapter.NB_ITEM_VIEW_TYPE_GOODS);
                        }
                    }
                    if (infos != null) {
                        arrayList.addAll(infos);
                    }
                    // A page shorter than size, e.g. 4 of 10 items, passes true; a full page of
                    // 10, or a null parse result, passes false.
                    if (infos != null && infos.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    if (isViewAttached()) {
                        // The reply text is not forwarded; the merged items are read through
                        // getArrayList instead.
                        shoppingView.success("", 411);
                    }
                    break;
                // 购物车修改
                case 412:
                    shoppingView.success(data, flag);
                    break;
                // 购物车删除
                case 413:
                    shoppingView.success(data, flag);
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            shoppingView.onError(msg);
        }
    }

    public void requestShoppingList() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        // Resets to the first page right after emptying the list, so a refresh replaces the items
        // rather than appending to them.
        page = 1;
        requestShoppingListMore();
    }

    private void requestShoppingListMore() {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as decimal strings, e.g. pageNum "2" and pageSize "10".
        map.put("pageNum", "" + page);
        map.put("pageSize", "" + size);
        shoppingModel.cartList(map);
    }

    /**
     * 购物车删除
     */
    public void deleteCart(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("cartIds", ids);
        shoppingModel.deleteCart(map);
    }

    /**
     * 购物车修改
     */
    public void updateQuantity(String id, String number) {
        Map<String, String> map = new HashMap<>();
        map.put("cartId", id);
        map.put("quantity", number);
        shoppingModel.updateQuantity(map);
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {

        @Override
        public void loadNextPage() {
            // Advances the page before requesting it; the reply is then appended to arrayList by
            // the 411 case.
            page += 1;
            requestShoppingListMore();
        }
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<ShoppingCart> getArrayList() {
        return arrayList;
    }

    @Override
    public void onAttachView(ShoppingView view) {
        shoppingView = view;
    }

    @Override
    public void onDetachView() {
        shoppingView = null;
    }

    @Override
    public boolean isViewAttached() {
        return shoppingView != null;
    }

    /**
     * Parses a JSON array of cart items with Gson; malformed JSON makes Gson throw
     * JsonSyntaxException, which is not caught here.
     */
    public ArrayList<ShoppingCart> dataConvert(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ShoppingCart>>() {
        }.getType();
        ArrayList<ShoppingCart> cartList = gson.fromJson(data, type);
        return cartList;
    }
}
