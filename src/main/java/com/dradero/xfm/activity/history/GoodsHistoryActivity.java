/*
 * Runs a goods search screen with saved search history and live suggestions. Each edit to the
 * input sends the cleaned text to GoodsListPresenter, and `success` feeds the returned goods into
 * a suggestion ListView. History is a list of strings in `myList`; it is mirrored to SPUtil under
 * one file and key, and drawn as tags in a FlowLayout. Each history change clears the FlowLayout
 * before `showFlowLayout` rebuilds it, because that method only appends. Tapping a tag opens the
 * result screen, and a long press asks to delete it. Picking a suggestion records its name and
 * opens its detail page.
 */
package com.dradero.xfm.activity.history;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradero.xfm.R;
import com.dradero.xfm.activity.channel.presenter.GoodsListPresenter;
import com.dradero.xfm.activity.history.adapter.XfmHistoryAdapter;
import com.dradero.xfm.activity.home.GoodsDetailActivity;
import com.dradero.xfm.activity.home.bean.GoodsListBean;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.SPUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsHistoryActivity extends BaseV2Activity implements AllView {

    @BindView(R.id.xfm_goods_search_input)
    protected EditText input_et;
    @BindView(R.id.xfm_goods_search_show)
    protected RelativeLayout item_show;
    @BindView(R.id.xfm_goods_search_list)
    protected ListView item_list;

    /**
     * Holds the last suggestion results, which the item click listener indexes by list position.
     */
    private ArrayList<GoodsListBean> historyBeans;

    @BindView(R.id.xfm_goods_search_flow)
    protected FlowLayout flow;

    private LayoutInflater layoutInflater;

    /**
     * History, newest first; loaded in `initData`, so it is non-null once that has run.
     */
    private ArrayList<String> myList;

    private GoodsListPresenter goodsPresenter;

    /**
     * The last cleaned search word; it goes to the presenter and to the adapter.
     */
    private String searchWord;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_goods_history;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(GoodsHistoryActivity.this, findViewById(R.id.xfm_good_search_bar));
        ImmersionBars.getInstance().initTop(GoodsHistoryActivity.this, true);
        layoutInflater = LayoutInflater.from(this);
        // The activity serves as the presenter's view, so results come back through `success` and
        // `onError`.
        goodsPresenter = new GoodsListPresenter(this, this);

    }

    @Override
    protected void initEvent() {
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input of 20 or more characters shows a limit toast and sends no search request.
                if (s.length() >= 20) {
                    ToastUtil.showToastShort("最多可输入20字符");
                    return;
                }
                // Cleared input skips the request and clears suggestions; `showAdapter(null)`
                // brings back the history tags if there are any.
                if (TextUtils.isEmpty(s)) {
                    showAdapter(null);
                } else {
                    // Spaces are stripped before searching, so the stored word has no spaces.
                    searchWord = StringUtil.removeSpace(s.toString());
                    goodsPresenter.setSearchWord(searchWord);
                    goodsPresenter.requestFirstData();
                }
            }
        });
        item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a click arriving before any suggestions are loaded.
                if (historyBeans == null || historyBeans.size() == 0) return;
                addValue(historyBeans.get(position).getName());
                gotoGoodsDetail(historyBeans.get(position).getId());
            }
        });
    }

    private void gotoGoodsDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", id);
        IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
    }

    /**
     * Puts `str` at the front and removes the first older copy. Example: [a, b, c] with "b"
     * becomes [b, a, b, c], then the scan from index 1 finds "b" at index 2 and leaves [b, a, c].
     */
    private void addValue(String str) {
        List<String> nData = new ArrayList<String>(myList.size()+1);
        nData.add(str);
        nData.addAll(myList);
        if (nData.size() > 1) {
            for (int i = 1; i < nData.size(); i++) {
                if (TextUtils.equals(str, nData.get(i))) {
                    nData.remove(i);
                    break;
                }
            }
        }
        // The list is rebuilt in place rather than replaced, so it stays the same object that the
        // tag listeners read.
        myList.clear();
        myList.addAll(nData);
        flow.removeAllViews();
        // The whole list is saved each time, so storage matches what is shown.
        SPUtil.saveObject("sp_goods_history", "sp_goods_history", myList);
        showFlowLayout();
    }

    /**
     * Removes only the first entry equal to `s`, then saves and redraws. An empty result hides the
     * history area.
     */
    private void delValue(String s) {
        List<String> nData = new ArrayList<String>(myList.size());
        nData.addAll(myList);
        if (nData.size() > 0) {
            for (int i = 0; i < nData.size(); i++) {
                if (TextUtils.equals(s, nData.get(i))) {
                    nData.remove(i);
                    break;
                }
            }
        }
        myList.clear();
        myList.addAll(nData);
        flow.removeAllViews();
        SPUtil.saveObject("sp_goods_history", "sp_goods_history", myList);
        if (myList.size() == 0) {
            showView(0);
        }
        showFlowLayout();
    }

    @Override
    protected void initData() {
        // Reads the saved list; null, meaning nothing saved, becomes an empty list.
        myList = (ArrayList<String>) SPUtil.readObject("sp_goods_history", "sp_goods_history");
        if (myList == null) {
            myList = new ArrayList<String>();
        }
        if (myList.size() == 0) {
            showView(0);
        } else {
            showView(1);
            showFlowLayout();
        }
    }

    /**
     * Appends one tag per history entry without clearing first, so callers must call
     * `removeAllViews` before this.
     */
    private void showFlowLayout() {
        for (int i = 0; i < myList.size(); i++) {
            // Each listener captures its position and reads `myList` when clicked, so it acts on
            // whatever entry sits at that index then.
            final int index = i;
            View item = layoutInflater.inflate(R.layout.item_search_history, null);
            TextView tvAttrTag = (TextView) item.findViewById(R.id.auto_tv);
            tvAttrTag.setText(myList.get(index));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSearchResult(myList.get(index));
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDelDialog(index,1);
                    return true;
                }
            });
            flow.addView(item);
        }
    }

    /**
     * Only 1 shows the history header and tags; any other value hides both.
     */
    public void showView(int show) {
        if (show == 1) {
            item_show.setVisibility(View.VISIBLE);
            flow.setVisibility(View.VISIBLE);
        } else {
            item_show.setVisibility(View.GONE);
            flow.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.xfm_goods_search_back, R.id.xfm_goods_search_tv, R.id.xfm_goods_search_delete})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.xfm_goods_search_back:
                onBackPressed();
                break;
            case R.id.xfm_goods_search_tv:
                // Searching by button trims spaces, rejects empty input with a toast, then records
                // the word and opens the results.
                String str = input_et.getText().toString();
                str = StringUtil.removeSpace(str);
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showToastShort("请输入搜索内容");
                    return;
                }
                addValue(str);
                gotoSearchResult(str);
                break;
            case R.id.xfm_goods_search_delete:
                // Type 2 means delete all, so the position argument is not used.
                showDelDialog(0,2);
                break;
        }
    }

    /**
     * Type 1 deletes the entry at `position`; any other type clears all history. The dialog cannot
     * be dismissed by tapping outside it.
     */
    private void showDelDialog(final int position, final int type) {
        String msg;
        if(type == 1){
            msg = "是否删除当前历史记录？";
        }else{
            msg = "是否删除全部历史记录？";
        }
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示",
                msg,"取消","确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {
            }

            @Override
            public void btnRight(Bundle b) {
                if(type == 1){
                    // The entry is looked up at confirm time, by position, in the current list.
                    delValue(myList.get(position));
                }else{
                    deleteAll();
                }
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Clears the screen, memory and storage; it also empties the input, which fires the text
     * watcher's empty branch.
     */
    private void deleteAll(){
        showView(0);
        myList.clear();
        flow.removeAllViews();
        input_et.getText().clear();
        SPUtil.remove("sp_goods_history", "sp_goods_history");
    }

    private void gotoSearchResult(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("search_title", str);
        IntentUtil.gotoActivity(this, GoodsHistoryResultActivity.class, bundle);
    }

    /**
     * History with no results shows the tags and hides the list. In every other case the tags are
     * hidden and the list is shown, even when it is empty and there is no history.
     */
    public void showAdapter(ArrayList<GoodsListBean> list) {
        if (list == null) {
            list = new ArrayList<GoodsListBean>();
        }
        if (list.size() == 0 && myList!=null && myList.size()>0) {
            showView(1);
            item_list.setVisibility(View.GONE);
        }else{
            showView(0);
            item_list.setVisibility(View.VISIBLE);
        }
        // A new adapter is built for each result, using `searchWord` as passed to it.
        XfmHistoryAdapter adapter = new XfmHistoryAdapter<GoodsListBean>(this, list,searchWord);
        item_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    public void success(String data, int flag) {
        // Only callbacks with flag 100 refresh the suggestions; other flags are ignored.
        if (flag == 100) {
            historyBeans = goodsPresenter.getGoodsListBeans();
            showAdapter(historyBeans);
        }
    }

    @Override
    public void onError(String msg) {

    }

}
