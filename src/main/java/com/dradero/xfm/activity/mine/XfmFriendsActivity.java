/*
 * Shows a pull-to-refresh list of invited friends or merchants, titled by a type string taken from
 * the launching Intent. initView reads that type and sets the title. initEvent builds the
 * presenter and an adapter that starts from the presenter's list, and links pull-down to a new
 * request. initData shows a loading dialog and makes the first request. The presenter answers
 * through success (task 101), which copies its list into the adapter and toggles the empty view,
 * or through onError. Both paths close the loading dialog and the refresh header. type must be
 * read before initEvent hands it to the adapter.
 */
package com.dradero.xfm.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.mine.adapter.XfmFriendsAdapter;
import com.dradero.xfm.activity.mine.bean.FriendsBean;
import com.dradero.xfm.activity.mine.presenter.FriendsPresenter;
import com.dradero.xfm.activity.mine.view.FriendsView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.ptrframe.PtrFrameALayout;
import com.dradero.xfm.view.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class XfmFriendsActivity extends BaseV2Activity implements FriendsView {

    /**
     * Extras key for the list type: "direct", "indirect" and "directStore" each pick a title, and
     * any other value or a missing key gives the generic title.
     */
    public static final String TYPE_OBJ_KEY = "type_obj_key";

    @BindView(R.id.xfm_friends_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.xfm_friends_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.xfm_friends_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    /**
     * Handed out through getLinearLayoutManager to callers of the FriendsView interface.
     */
    private LinearLayoutManager linearLayoutManager;
    private XfmFriendsAdapter friendsAdapter;
    private FriendsPresenter friendsPresenter;
    /**
     * Stays null when the Intent has no extras or no value under TYPE_OBJ_KEY.
     */
    private String type;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_xfm_friends;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initView() {
        ptrFrameLayout.setBackground(null);
        // Hidden until a response comes back with an empty list.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");

        // getExtras can be null. type then stays null, and TextUtils.equals treats null as
        // unequal, so the title falls through to the default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            type = bundle.getString(TYPE_OBJ_KEY);
        if(TextUtils.equals(type,"direct")){
            txtTitle.setText("直邀好友");
        }else if(TextUtils.equals(type,"indirect")){
            txtTitle.setText("间邀好友");
        }else if(TextUtils.equals(type,"directStore")){
            txtTitle.setText("邀请商户");
        }else{
            txtTitle.setText("我的好友");
        }
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        // Created before the adapter and the scroll listener because both take their list and
        // listener from it.
        friendsPresenter = new FriendsPresenter(this,this);
        // Passing no callback makes the adapter's onClickEvent return at once.
        friendsAdapter = new XfmFriendsAdapter(
                XfmFriendsActivity.this,
                friendsPresenter.getArrayList(),
                null,
                type
        );
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(friendsPresenter.getScrollListenerMonitor());
        if (friendsAdapter != null) {
            mRecyclerView.setAdapter(friendsAdapter);
        }
        // A pull-down re-requests the list. The header is closed again in friendsList on success
        // or in onError.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                friendsPresenter.requestFriendsList();
            }
        });
    }

    @Override
    protected void initData() {
        // Closed again by friendsList or onError, whichever the presenter calls.
        LoadingProcessUtil.getInstance().showProcess(this);
        // The type is set before the first request so that request uses it.
        friendsPresenter.setType(type);
        friendsPresenter.requestFriendsList();
    }

    /**
     * Copies the presenter's items into a new ArrayList so the adapter gets its own list. For
     * example, 0 items shows the no-data view and 3 items hides it.
     */
    private void friendsList() {
        ArrayList<FriendsBean> list = new ArrayList<>();
        list.addAll(friendsPresenter.getArrayList());
        friendsAdapter.setAppList(list);
        friendsAdapter.notifyDataSetChanged();

        if (list.size() == 0) {
            // The null checks cover a call that arrives after unbind has cleared the bound views.
            if (viewNoData != null)
                viewNoData.setVisibility(View.VISIBLE);
        } else {
            if (viewNoData != null)
                viewNoData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void success(String model, int task) {
        // Only task 101, the friends-list reply, is handled. Other task codes are ignored and
        // leave the loading dialog open.
        switch (task) {
            // friends list loaded
            case 101:
                friendsList();
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Closes the refresh header and loading dialog so the screen is not left waiting, then
        // shows the error text.
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(error);
    }
}
