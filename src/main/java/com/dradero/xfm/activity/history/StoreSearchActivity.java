/*
 * Shows a store search screen with a keyword box and a tag cloud of past searches. The history
 * lives in myList, newest first, and is saved with SPUtil under the "sp_store_history" name and
 * key. initData loads it, and addValue, delValue and deleteAll each change myList, save it and
 * redraw the tags through showHistory. Tapping a tag or the search button opens
 * StoreSearchResultActivity with the chosen word and the parentId taken from the intent. The tag
 * listeners and the delete dialog index into myList, so initData must have loaded it before any
 * tap is handled.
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

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.dradero.xfm.R;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.utils.ImmersionBars;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.SPUtil;
import com.dradero.xfm.utils.StringUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends BaseV2Activity {

    /**
     * Bundle key whose value becomes parentId and is passed on as
     * StoreSearchResultActivity.STORE_SEARCH_TYPE.
     */
    public static final String STORE_SEARCH_KEY = "store_search_key";

    @BindView(R.id.xfm_store_search_history)
    protected AutoFlowLayout auto_flow;
    @BindView(R.id.xfm_store_search_input)
    protected EditText input_et;
    @BindView(R.id.xfm_store_search_show)
    protected RelativeLayout item_show;
    @BindView(R.id.xfm_store_search_list)
    protected ListView item_list;

    /**
     * Created in initView and used by the tag adapter in showHistory, so tags can only be drawn
     * after initView.
     */
    private LayoutInflater layoutInflater;

    /**
     * In-memory copy of the saved history, newest first. Tag positions in the flow layout match
     * its indexes, because every showHistory call passes this list.
     */
    private ArrayList<String> myList;
    /**
     * Last accepted input with spaces removed; null until the user first edits the box.
     */
    private String searchWord;

    /**
     * Null when the intent has no extras; it is then passed on unchanged.
     */
    private String parentId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_search;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.xfm_store_search_bar));
        ImmersionBars.getInstance().initTop(this, true);

        layoutInflater = LayoutInflater.from(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            parentId = extras.getString(STORE_SEARCH_KEY);
        }
    }

    @Override
    protected void initEvent() {
        auto_flow.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                String s = myList.get(position);
                gotoSearchResult(s);
            }
        });
        auto_flow.setOnLongItemClickListener(new AutoFlowLayout.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(int position, View view) {
                // Type 1 asks to delete the single entry at this position.
                showDelDialog(position, 1);
            }
        });
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the text reaches 20 characters searchWord is no longer updated, so it keeps
                // the last shorter value. For example, typing the 20th character leaves the
                // 19-character word in place. The length is measured before spaces are removed.
                if (s.length() >= 20) {
                    ToastUtil.showToastShort("最多可输入20字符");
                } else {
                    searchWord = StringUtil.removeSpace(s.toString());
                }
            }
        });
        item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Removes the first entry equal to searchTxt from a copy, writes the copy back into myList,
     * saves it and redraws. For example, ["b","a","c"] minus "a" gives ["b","c"]. If the word is
     * absent, the list is saved and redrawn unchanged.
     */
    private void delValue(String searchTxt) {
        List<String> nData = new ArrayList<>(myList.size());
        nData.addAll(myList);
        if (nData.size() > 0) {
            for (int i = 0; i < nData.size(); i++) {
                if (TextUtils.equals(searchTxt, nData.get(i))) {
                    nData.remove(i);
                    break;
                }
            }
        }
        // myList is refilled in place, so it stays the same object that the tag adapter and the
        // click listeners read.
        myList.clear();
        myList.addAll(nData);
        auto_flow.removeAllViews();
        // Saved under the same name and key pair that initData reads.
        SPUtil.saveObject("sp_store_history", "sp_store_history", myList);

        // Emptying the list hides the header and tags, but showHistory still runs, here with an
        // empty list.
        if (myList.size() == 0) {
            showView(0);
        }
        showHistory(myList);
    }

    @Override
    protected void initData() {
        // Unchecked cast of whatever was last saved under this key.
        myList = (ArrayList<String>) SPUtil.readObject("sp_store_history", "sp_store_history");
        // Null when nothing has been saved yet, or after deleteAll removed the key.
        if (myList == null) {
            myList = new ArrayList<>();
        }
        if (myList.size() == 0) {
            showView(0);
        } else {
            showView(1);
            showHistory(myList);
        }
    }

    /**
     * 1 shows the history header and tags; any other value hides both.
     */
    public void showView(int flag) {
        if (flag == 1) {
            item_show.setVisibility(View.VISIBLE);
            auto_flow.setVisibility(View.VISIBLE);
        } else {
            item_show.setVisibility(View.GONE);
            auto_flow.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.xfm_store_search_back, R.id.xfm_store_search_tv, R.id.xfm_store_search_delete})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.xfm_store_search_back:
                onBackPressed();
                break;
            case R.id.xfm_store_search_delete:
                // The position is ignored when type is 2.
                showDelDialog(0, 2);
                break;
            case R.id.xfm_store_search_tv:
                // Blocks the search while searchWord is null or empty.
                if (TextUtils.isEmpty(searchWord)) {
                    ToastUtil.showToastShort("请输入搜索内容");
                    return;
                }
                // The word is saved to the history before the result screen opens.
                addValue(searchWord);
                gotoSearchResult(searchWord);
                break;
        }
    }

    /**
     * Asks for confirmation before deleting: type 1 removes the entry at position, any other type
     * clears everything. Only the right button acts. The entry is read from myList when that
     * button is pressed.
     */
    private void showDelDialog(int position, int type) {
        String title = "温馨提示";
        String content;
        String cancel = "取消";
        String confirm = "确定";
        if (type == 1) {
            content = "是否删除当前历史记录？";
        } else {
            content = "是否删除全部历史记录？";
        }

        ConfirmDialog dialog = new ConfirmDialog(this, title, content, cancel, confirm,
                BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {

            }

            @Override
            public void btnRight(Bundle bundle) {
                if (type == 1) {
                    String s = myList.get(position);
                    delValue(s);
                } else {
                    deleteAll();
                }
            }
        }, null);
        // Touching outside does not dismiss the dialog; only its buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void deleteAll() {
        showView(0);
        myList.clear();
        auto_flow.removeAllViews();
        // Clearing the box also fires the TextWatcher, which resets searchWord from the now-empty
        // text.
        input_et.getText().clear();
        // Removing the key, not saving an empty list, makes the next initData read null and start
        // with a new list.
        SPUtil.remove("sp_store_history", "sp_store_history");
    }

    private void gotoSearchResult(String searchWord) {
        Bundle bundle = new Bundle();
        bundle.putString(StoreSearchResultActivity.STORE_SEARCH_TYPE, parentId);
        bundle.putString(StoreSearchResultActivity.STORE_SEARCH_TITLE, searchWord);
        IntentUtil.gotoActivity(this, StoreSearchResultActivity.class, bundle);
    }

    /**
     * Puts value first and drops its older copy, so each word appears once. For example, with
     * myList ["b","a"], adding "a" gives ["a","b","a"]; the loop starts at index 1, finds "a" at
     * index 2 and leaves ["a","b"]. There is no limit on the list's length.
     */
    private void addValue(String value) {
        //处理数据，添加在第一位，删除当前存在的
        List<String> nData = new ArrayList<>(myList.size() + 1);
        nData.add(value);
        nData.addAll(myList);
        if (nData.size() > 1) {
            for (int i = 1; i < nData.size(); i++) {
                if (TextUtils.equals(value, nData.get(i))) {
                    nData.remove(i);
                    break;
                }
            }
        }
        myList.clear();
        myList.addAll(nData);
        auto_flow.removeAllViews();
        SPUtil.saveObject("sp_store_history", "sp_store_history", myList);
        // The list now has at least one entry, so the history section is always shown.
        showView(1);
        showHistory(myList);
    }

    /**
     * Sets a new adapter on every call; each tag is inflated from item_search_history and labelled
     * with the entry at its position.
     */
    public void showHistory(final List<String> list) {
        auto_flow.setAdapter(new FlowAdapter(list) {
            @Override
            public View getView(int position) {
                View inflate = layoutInflater.inflate(R.layout.item_search_history, null);
                TextView tvAttrTag = inflate.findViewById(R.id.auto_tv);
                tvAttrTag.setText(list.get(position));
                return inflate;
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }
}
