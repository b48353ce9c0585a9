/*
 * Lets the user publish a circle post made of a title and one or more images. Each image is picked
 * and cropped through RxGalleryFinalApi2 and uploaded at once. The value PhotoBean.getData returns
 * is added to mDatas, which the grid shows through SelectImageAdapter. The action-bar right button
 * checks the title and the image count, joins the entries with semicolons and passes them to
 * CirclePresenter.addCircle. The presenter answers through success, where flag 100 closes the
 * page, or through onError, which leaves it open.
 */
package com.dradero.xfm.activity.circle;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.circle.adapter.SelectImageAdapter;
import com.dradero.xfm.activity.circle.presenter.CirclePresenter;
import com.dradero.xfm.activity.home.view.AllListView;
import com.dradero.xfm.activity.windget.RxGalleryFinalApi2;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.PhotoBean;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.PermissionsUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PublishCricleActivity extends BaseV2Activity implements SelectImageAdapter.deleteCallback, AllListView {
    @BindView(R.id.xfm_publish_circle_title)
    protected EditText et_title;
    @BindView(R.id.xfm_publish_circle_grid)
    protected MyGridView mGridView;
    private SelectImageAdapter adapter;

    private CirclePresenter circlePresenter;

    private List<String> mDatas;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_publish_cricle;
    }

    @Override
    protected void initView() {
        txtTitle.setText("发布圈子");
        txtBtnRight.setText("发布");
        txtBtnRight.setVisibility(View.VISIBLE);
        mGridView.setNumColumns(3);
    }

    @Override
    protected void initEvent() {
        circlePresenter = new CirclePresenter(PublishCricleActivity.this,this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the grid's last visible child opens the picker; taps on other cells do
                // nothing here.
                if (position == (parent.getChildCount() - 1)) {
                    // 展示图片选择器
                    selectImg();
                }
            }
        });
    }

    private void selectImg() {
        // If the storage permission check returns false, this call does not open the picker.
        if (PermissionsUtil.getInstance().getWRITE_EXTERNAL_STORAGE(this)) {
            // 执行图片上传代码
            openImageSelectRadioMethod();
        }
    }

    @Override
    protected void initData() {
        showImageAdapter();
    }

    private void showImageAdapter() {
        // mDatas is created once and kept. Later calls build a new adapter over the same list, so
        // uploaded and deleted entries carry over.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        adapter = new SelectImageAdapter(this, mDatas);
        adapter.setCallback(this);
        mGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({})
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.actionbar_title_btn_right) {
            // 执行发布功能

            String title = et_title.getText().toString();
            // Both checks return before any request, so the loading dialog is never shown for an
            // invalid form.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showToastShort("请输入标题");
                return;
            }
            if (mDatas == null || mDatas.size() == 0) {
                ToastUtil.showToastShort("请至少选择一张图片");
                return;
            }

            // getStrPic needs a non-empty mDatas, which the check above guarantees.
            String strPic = getStrPic();
            Map<String, String> map = new HashMap<>();
            map.put("title", title);
            map.put("picture", strPic);
            circlePresenter.addCircle(map);

            // The dialog is closed in success for flag 100 or in onError.
            LoadingProcessUtil.getInstance().showProcess(this);
        }
    }

    /**
     * Joins the entries with ';' and strips the trailing separator, so ["a", "b"] becomes "a;b;"
     * and then "a;b". The list must hold at least one entry, because the final substring removes
     * one character.
     */
    private String getStrPic() {
        String strPic = "";
        for (int i = 0;i < mDatas.size();i++) {
            strPic = strPic + mDatas.get(i) + ";";
        }

        return strPic.substring(0,strPic.length() - 1);
    }

    @Override
    public void delete(int pos) {
        // pos indexes mDatas directly, so it must match the adapter's position for that image.
        mDatas.remove(pos);
        adapter.notifyDataSetChanged();
    }

    private void openImageSelectRadioMethod() {
        RxGalleryFinalApi2 instance = RxGalleryFinalApi2.getInstance(this);
        instance.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            // The selection event itself is not used; images arrive only through cropAfter, once
            // cropping is done.
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) {

            }
        }).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                List<File> list = new ArrayList<>();
                // The crop result's toString is taken as the path of the file to upload, which is
                // sent alone as the multipart field "file".
                list.add(new File(t.toString()));
                PostRequest post = OkGo.post("https://api.shop.example/sso/upload/img").tag(this);
                post.addFileParams("file",list);
                post.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PhotoBean photoBean = JsonUtil.parseJsonToBean(s , PhotoBean.class);
                        // Only a parsed response with code 200 adds its data to mDatas and redraws
                        // the grid. A parse failure or any other code shows the upload-failed
                        // toast.
                        if (photoBean != null && 200 == photoBean.getCode()) {
                            mDatas.add(photoBean.getData());
                            showImageAdapter();
                        } else {
                            ToastUtil.showToastShort("上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network and HTTP errors show the same toast and leave mDatas unchanged.
                        super.onError(call, response, e);
                        ToastUtil.showToastShort("上传失败");
                    }
                });

            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // No list is shown here, so there is no layout manager to return.
        return null;
    }

    @Override
    public void success(String data, int flag) {
        // Only flag 100 is handled: it closes the dialog and finishes the activity, returning to
        // the previous screen.
        if (flag == 100) {
            ToastUtil.showToastShort("发布成功");
            LoadingProcessUtil.getInstance().closeProcess();
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // The page stays open so the user can publish again.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
