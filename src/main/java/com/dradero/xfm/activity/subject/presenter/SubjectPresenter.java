/*
 * Builds a paged, scroll-extended list of subjects for one type and relays type-list and detail
 * responses to the view. requestPageList clears the shared list and restarts at page 1.
 * ScrollListenerMonitor's loadNextPage callback bumps the page and requests more. Every response
 * comes back through SubjectModelCallback, which parses list pages into beans appended to
 * arrayList. It then tells the view to redraw, and the view reads the data through getArrayList.
 * The constructor reads the view's layout manager, so that must exist before this presenter is
 * built. setTypeId should be called before requesting pages because typeId is sent as is.
 */
package com.dradero.xfm.activity.subject.presenter;

import android.content.Context;

import com.dradero.xfm.activity.subject.bean.SubjectBean;
import com.dradero.xfm.activity.subject.model.SubjectModel;
import com.dradero.xfm.activity.subject.view.SubjectView;
import com.dradero.xfm.base.BasePresenter;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectPresenter implements BasePresenter<SubjectView> {
    private SubjectView subjectView;
    private SubjectModel subjectModel;
    private Context context;
    /**
     * Page numbers start at 1; size is both the requested page length and the threshold for
     * detecting the last page.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Created lazily and afterwards only cleared, never replaced, so anyone holding the reference
     * from getArrayList keeps seeing the current contents.
     */
    private ArrayList<SubjectBean> arrayList;
    private ScrollListenerMonitor scrollListenerMonitor;
    private String typeId;
    public SubjectPresenter(Context context, SubjectView subjectView) {
        this.context = context;
        this.subjectView= subjectView;
        this.subjectModel = new SubjectModel(context,new SubjectModelCallback());
        this.scrollListenerMonitor = new ScrollListenerMonitor(subjectView.getLinearLayoutManager(),new ScrollListenerMonitorCallback());
    }
    public void requestTypeList(){
        this.subjectModel.subjectTypeList(new HashMap<String,String>());
    }
    public void requestPageList(){
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            // Clearing in place rather than allocating keeps the instance an adapter may already
            // hold.
            arrayList.clear();
        }
        // Reset before the request so a refresh always starts from the first page.
        page = 1;
        requestPageListMore();
    }

    private void requestPageListMore(){
        Map<String,String> mapParams = new HashMap<>();
        mapParams.put("typeId",typeId);
        mapParams.put("pageNum",page+"");
        mapParams.put("pageSize",size+"");
        this.subjectModel.subjectPageList(mapParams);
    }
    public void requestPageInfo(String pageId){
        Map<String,String> mapParams = new HashMap<>();
        mapParams.put("pageId",pageId);
        this.subjectModel.subjectPageInfo(mapParams);
    }

    /**
     * 下拉加载更多
     * @return
     */
    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<SubjectBean> getArrayList() {
        return arrayList;
    }
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public void onAttachView(SubjectView view) {
        this.subjectView = view;
    }

    @Override
    public void onDetachView() {
        this.subjectView = null;
    }

    @Override
    public boolean isViewAttached() {
        return subjectView != null;
    }

    /**
     * Returns an empty list when the JSON is malformed, has no "list" key, or the array is empty.
     * Otherwise each element is parsed to a SubjectBean and tagged with a view type from
     * styleType: 0 gives 0x10, 1 gives 0x11, and anything else, e.g. 5, gives 0x12.
     */
    public ArrayList<SubjectBean> dataConvert(String result) {
        ArrayList<SubjectBean> storeInfos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.has("list")){
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SubjectBean bean = JsonUtil.parseJsonToBean(jsonArray.optString(i), SubjectBean.class);
                       int type =  bean.getStyleType();
                        if (type == 0) {
                            bean.setItemViewType(0x10);
                        } else if (type == 1) {
                            bean.setItemViewType(0x11);
                        } else{
                            bean.setItemViewType(0x12);
                        }
                        storeInfos.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeInfos;
    }
    private class SubjectModelCallback implements SubjectModel.Callback{

        @Override
        public void onSuccess(String msg, int what) {
            // Type-list (0x64) and detail (0x66) responses go to the view unparsed; only page-list
            // responses (0x65) are parsed and accumulated here.
            switch (what) {
                case 0x64:
                case 0x66:
                    subjectView.success(msg, what);
                    break;
                case 0x65:
                    ArrayList<SubjectBean> beans = dataConvert(msg);
                    arrayList.addAll(beans);
                    // With size 10, a page of 7 beans sets the flag true, marking the end; a full
                    // page of 10 sets it false. A list whose total is an exact multiple of 10
                    // therefore ends with one more request that returns fewer.
                    if (beans != null && beans.size() < size) {
                        scrollListenerMonitor.setLoadingMore(true);
                    } else {
                        scrollListenerMonitor.setLoadingMore(false);
                    }
                    // 刷新列表
                    if (isViewAttached()) {
                        // Sends an empty message because the data is already in arrayList; the
                        // view only needs the 0x65 code to refresh.
                        subjectView.success("", 0x65);
                    }
                    break;
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached()) {
                subjectView.onError(msg);
            }
        }
    }
    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // The page is incremented before the request, so page 1 is followed by page 2, and so
            // on.
            page ++;
            requestPageListMore();
        }
    }
}
