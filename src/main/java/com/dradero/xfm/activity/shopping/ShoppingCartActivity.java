/*
 * Shows the shopping cart: a pull-to-refresh list of items that can be selected, changed in
 * quantity, deleted or sent to checkout. The presenter owns the cart list, and this activity
 * changes its items directly, then tells the adapter and the presenter what changed. Adapter row
 * events come in through ShoppingAdapterCallbackMonitor. After every selection or quantity change,
 * showTotalPrice recomputes the selected count and price from that shared list. Presenter results
 * return through success, where flag 411 redraws the list and flag 413 confirms a delete, and
 * failures return through onError.
 */
package com.dradero.xfm.activity.shopping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.GoodsBuyActivity;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.shopping.adapter.ShoppingAdapter;
import com.dradero.xfm.activity.shopping.bean.ShoppingCart;
import com.dradero.xfm.activity.shopping.presenter.ShoppingPresenter;
import com.dradero.xfm.activity.shopping.view.ShoppingView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***购物车*/
public class ShoppingCartActivity extends BaseV2Activity implements ShoppingView {

    /**
     * Icon for the select-all toggle; showAllCheck swaps its background between the checked and
     * unchecked images.
     */
    @BindView(R.id.shoppping_cart_all_check)
    protected ImageView check_img;
    @BindView(R.id.shopping_cart_total)
    protected TextView total;
    @BindView(R.id.shoppping_cart_delete)
    protected TextView tv_delete;
    @BindView(R.id.shoppping_cart_submit)
    protected TextView tv_submit;


    /**
     * Empty-state block, hidden in initView and shown by showCartList only when the cart has no
     * items.
     */
    @BindView(R.id.shopping_cart_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    @BindView(R.id.shopping_cart_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.shopping_cart_recycler)
    protected RecyclerView mRecyclerView;
    private ShoppingAdapter shoppingAdapter; // 主要数据适配器
    private LinearLayoutManager linearLayoutManager;
    private ShoppingPresenter shoppingPresenter;

    /**
     * Select-all state; only showAllCheck flips it, so selecting rows one by one leaves it and the
     * icon unchanged.
     */
    private boolean isAllCheck = false;
    /**
     * Selected total and selected item count, written only by showTotalPrice; checkNumber gates
     * checkout.
     */
    private float checkPrice = 0.0f;
    private int checkNumber = 0;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {
        txtTitle.setText("购物车");
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
        // 初始化 linearLayoutManager
        linearLayoutManager = new LinearLayoutManager(this);
        // Created here and used by initData, so initEvent must run before initData.
        shoppingPresenter = new ShoppingPresenter(this,this);

        // RecyclerView Adapter 初始化
        shoppingAdapter = new ShoppingAdapter(ShoppingCartActivity.this,shoppingPresenter.getArrayList(), new ShoppingAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置滚动监听
        mRecyclerView.addOnScrollListener(shoppingPresenter.getScrollListenerMonitor());
        // The adapter has just been constructed, so this condition is always true here.
        if (shoppingAdapter != null) {
            mRecyclerView.setAdapter(shoppingAdapter);
        }

        // 下拉刷新
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads the whole cart; the refresh indicator is closed in
                // showCartList on success or in onError on failure.
                shoppingPresenter.requestShoppingList();
            }
        });
    }

    @Override
    protected void initData() {
        // The loading dialog opened here is closed by showCartList or onError.
        LoadingProcessUtil.getInstance().showProcess(this);
        shoppingPresenter.requestShoppingList();
    }

    @OnClick({R.id.shoppping_cart_all_check, R.id.shoppping_cart_all_show, R.id.shoppping_cart_delete,R.id.shoppping_cart_submit})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.shoppping_cart_all_check:
            // The check icon and the select-all strip both run the same toggle.
            case R.id.shoppping_cart_all_show:
                showAllCheck();
                break;
            case R.id.shoppping_cart_delete:
                deleteGoods();
                break;
            case R.id.shoppping_cart_submit:
                // checkNumber is the sum of quantities of selected items, so two units of one item
                // count as 2.
                if(checkNumber>0){
                    gotoBuy();
                }else{
                    ToastUtil.showToastShort("请先选择商品");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects the ids of selected rows in list order and passes them to GoodsBuyActivity as a
     * JSON array string under car_obj_key.
     */
    private void gotoBuy(){
        List<String> ids = new ArrayList<>();
        ArrayList<ShoppingCart> list = shoppingPresenter.getArrayList();
        for(int i=0;i<list.size();i++){
            if(list.get(i).isCheck())
                ids.add(list.get(i).getId());
        }
        String car_obj_key = new Gson().toJson(ids);
        Bundle bundle = new Bundle();
        bundle.putString("car_obj_key",car_obj_key);
        IntentUtil.gotoActivity(ShoppingCartActivity.this,GoodsBuyActivity.class,bundle);
    }
    /**
     * Removes the selected rows from the presenter's list and redraws before the server delete is
     * sent, so the rows disappear even if that request later fails. The delete button is shown
     * only while checkNumber is above zero.
     */
    private void deleteGoods(){
        List<String> ids = new ArrayList<>();
        ArrayList<ShoppingCart> list = shoppingPresenter.getArrayList();
        // Removing through the iterator is what allows entries to be dropped while looping;
        // list.remove inside a for-each would throw ConcurrentModificationException.
        for (Iterator<ShoppingCart> it = list.iterator(); it.hasNext();) {
            ShoppingCart shoppingCart = it.next();
            if(shoppingCart.isCheck()){
                it.remove();
                ids.add(shoppingCart.getId());
            }
        }
        showTotalPrice();
        // The adapter is pointed at the presenter's own list here, whereas showCartList hands it a
        // copy.
        shoppingAdapter.setAppList(list);
        shoppingAdapter.notifyDataSetChanged();
        // Sends the removed ids as one JSON array; a later success with flag 413 shows the
        // confirmation toast.
        shoppingPresenter.deleteCart(new Gson().toJson(ids));
    }
    /**
     * Flips isAllCheck, swaps the icon, then applies the new state to every row and refreshes the
     * totals.
     */
    private void showAllCheck(){
        isAllCheck = !isAllCheck;
        if(isAllCheck){
            check_img.setBackgroundResource(R.mipmap.xfm_shopping_check);
        }else{
            check_img.setBackgroundResource(R.mipmap.xfm_shopping_uncheck);
        }
        isCheckAll();
        showTotalPrice();
    }

    /**
     * Sets every row to the current isAllCheck value, whatever each row held before, then redraws
     * the whole list.
     */
    private void isCheckAll() {
        ArrayList<ShoppingCart> list = shoppingPresenter.getArrayList();
        for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(isAllCheck);
        }
        shoppingAdapter.notifyDataSetChanged();
    }
    /***
     * 计算总价
     */
    private void showTotalPrice() {
        // Example: selected rows priced "12.5" with quantity 2 and "3" with quantity 1 give number
        // 3 and price 28.0, so the button reads 结算(3).
        float price = 0;
        int number = 0;
        ArrayList<ShoppingCart> list = shoppingPresenter.getArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                number+=list.get(i).getQuantity();
                // A price string that is not a number makes parseFloat throw
                // NumberFormatException, which this method does not catch.
                price+= Float.parseFloat(list.get(i).getPrice())*list.get(i).getQuantity();
            }
        }
        checkNumber = number;
        checkPrice = price ;
        // The delete button stays visible only while at least one unit is selected.
        if(checkNumber>0){
            tv_delete.setVisibility(View.VISIBLE);
        }else{
            tv_delete.setVisibility(View.GONE);
        }
        tv_submit.setText("结算("+checkNumber+")");
        total.setText(StringUtil.getPrice(checkPrice));
    }


    /**
     * Flips one row's selection and redraws only that row; position indexes the presenter's list,
     * which has the same order as the adapter's copy.
     */
    private void showCheck(ArrayList<ShoppingCart> list,int position) {
        list.get(position).setCheck(!list.get(position).isCheck());
        shoppingAdapter.notifyItemChanged(position);
        showTotalPrice();
    }

    /*************************************************** 对外提供 **********************************************/
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }
    /**
     * Receives row events from the adapter: opening an item, stepping its quantity and toggling
     * its selection.
     */
    private class ShoppingAdapterCallbackMonitor implements ShoppingAdapter.Callback{

        @Override
        public void selectorItemOrder(String id) {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId",id);
            IntentUtil.gotoActivity(ShoppingCartActivity.this, GoodsDetailActivity.class,bundle);
        }

        @Override
        public void minusNumber(String cartId,int position) {
            ArrayList<ShoppingCart> list = shoppingPresenter.getArrayList();
            int number = list.get(position).getQuantity();
            if(number>1){
                --number;
                list.get(position).setQuantity(number);
                shoppingAdapter.notifyItemChanged(position);
                showTotalPrice();
                shoppingPresenter.updateQuantity(cartId,String.valueOf(number));
            }
        }

        @Override
        public void plusNumber(String cartId,int position) {
            ArrayList<ShoppingCart> list = shoppingPresenter.getArrayList();
            int number = list.get(position).getQuantity();
            int stock_num = list.get(position).getStock();
            int maxBuyNumber = list.get(position).getMaxBuyNumber();
            // The limit toast appears only when the quantity already equals the purchase limit and
            // stock covers it. Example: with quantity 5, limit 5 and stock 10, the toast reads
            // 最大可购买5件 and the quantity stays 5.
            if (number <= stock_num && number == maxBuyNumber) {
                ToastUtil.showToastShort("最大可购买"+maxBuyNumber+"件");
            }
            if (number < Math.min(maxBuyNumber, stock_num)) {
                ++number;
                list.get(position).setQuantity(number);
                shoppingAdapter.notifyItemChanged(position);
                showTotalPrice();
                shoppingPresenter.updateQuantity(cartId,String.valueOf(number));
            }
        }

        @Override
        public void checkIndex(int position) {
            ArrayList<ShoppingCart> list = shoppingPresenter.getArrayList();
            showCheck(list,position);
        }
    }
    /**
     * Gives the adapter a new list holding the same ShoppingCart objects, so selection flags set
     * on either list are seen by both.
     */
    private void showCartList(){
        LoadingProcessUtil.getInstance().closeProcess();
        ArrayList<ShoppingCart> list = new ArrayList<>();
        list.addAll(shoppingPresenter.getArrayList());
        shoppingAdapter.setAppList(list);
        shoppingAdapter.notifyDataSetChanged();
        // The bound views can be null, for example after unbind clears them; the totals are
        // refreshed only while all three still exist.
        if (total != null && tv_delete != null && tv_submit != null) {
            showTotalPrice();
        }
        if(list.size()==0){
            if (viewNoData!=null){
                viewNoData.setVisibility(View.VISIBLE);
            }
        }else{
            if (viewNoData!=null){
                viewNoData.setVisibility(View.GONE);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
    }
    @Override
    public void success(String data, int flag) {
        switch (flag){
            case 411:
                showCartList();
                break;
            case 413:
                ToastUtil.showToastShort("删除成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
