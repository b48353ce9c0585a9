/*
 * A real-name verification screen: the user picks a photo from the gallery and crops it, and the
 * cropped file is uploaded as multipart. The returned image URL is stored in imgStr and shown in
 * the preview. Submitting sends that URL to UserPresenter.authName as the front side of an ID card
 * and shows a loading dialog. Results come back through the AllView callbacks. Flag 102 returns to
 * the caller and finishes the activity, and onError shows the message. imgStr is the only state
 * shared between the upload callback and the submit click, so submit is refused until an upload
 * has succeeded.
 */
package com.dradero.xfm.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.mine.bean.CardBean;
import com.dradero.xfm.activity.mine.presenter.UserPresenter;
import com.dradero.xfm.activity.windget.RxGalleryFinalApi2;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.PhotoBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.PermissionsUtil;
import com.dradero.xfm.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class XfmAuthActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.xfm_auth_img)
    protected ImageView auth_img;
    private UserPresenter userPresenter;
    /**
     * Null until an upload returns code 200; later uploads overwrite it, so the latest image is
     * the one submitted.
     */
    private String imgStr;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_xfm_auth;
    }

    @Override
    protected void initView() {

        txtTitle.setText("实名认证");
    }

    @Override
    protected void initEvent() {
        userPresenter=new UserPresenter(this,this);
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.xfm_auth_img, R.id.xfm_auth_submit})
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.xfm_auth_img:
                // The gallery opens only when the permission helper reports the storage permission
                // as available; otherwise this click does nothing further here.
                if (PermissionsUtil.getInstance().getWRITE_EXTERNAL_STORAGE(XfmAuthActivity.this)){
                    openImageSelectRadioMethod();
                }
                break;
            case R.id.xfm_auth_submit:
                // TextUtils.isEmpty covers both null (nothing uploaded yet) and an empty URL from
                // the server.
                if(TextUtils.isEmpty(imgStr)){
                    ToastUtil.showToastShort("请先上传身份证照片！");
                    return;
                }
                loadPic();
                break;
        }
    }

    private void loadPic(){
        Map<String,String> map=new HashMap<>();
        // The request carries the uploaded image URL, not the file itself, plus a fixed side value
        // of front.
        map.put("image",imgStr);
        map.put("idCardSide","front");
        userPresenter.authName(map);
        // The dialog is shown after the request is issued and is closed either in success for flag
        // 102 or in onError.
        LoadingProcessUtil.getInstance().showProcess(this,"认证中...");
    }

    /**
     * 打开单选图库，裁剪后上传图片
     */
    private void openImageSelectRadioMethod() {
        RxGalleryFinalApi2 instance = RxGalleryFinalApi2.getInstance(this ,800,480);
        // The plain selection event is ignored; the image is only used once cropping finishes, in
        // cropAfter below.
        instance.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) {

            }
        })
                .onCropImageResult(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {
                        // The crop result's string form is taken as a file path and wrapped in a
                        // one-element list, because addFileParams takes a list.
                        List<File> list=new ArrayList<>();
                        File file=new File(t.toString());
                        list.add(file);
                        PostRequest postRequest =(PostRequest) OkGo.post("https://api.shop.example/sso/upload/img")
                                .tag(this);
                        postRequest.addFileParams("file",list);
                        postRequest.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                PhotoBean bean= JsonUtil.parseJsonToBean(s,PhotoBean.class);
                                // An upload counts only when the body parses and the code is 200;
                                // a null bean from unparsable JSON falls to the failure toast.
                                if (null!=bean&&200==bean.getCode()){
                                    // Storing the URL here is what unlocks the submit button's
                                    // check in onClickEvent.
                                    imgStr=bean.getData();
                                    GlideImageUtil.loadImage(auth_img,imgStr);
                                }else {
                                    ToastUtil.showToastShort("上传失败");
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The super call runs first, then a short failure toast; imgStr
                                // keeps any earlier successful value.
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
    public void success(String msg,int flag) {
        // Only flag 102 is handled; for any other flag nothing happens here, including closing the
        // loading dialog.
        if (flag==102){
            CardBean bean=JsonUtil.parseJsonToBean(msg,CardBean.class);
            Bundle bundle=new Bundle();
            // An empty bundle and request code 3003 are passed back before the toast, the dialog
            // close and finish.
            IntentUtil.backActivityForResult(XfmAuthActivity.this,bundle,3003);
            ToastUtil.showToastShort("认证成功！");
            LoadingProcessUtil.getInstance().closeProcess();
            finish();
        }


    }

    @Override
    public void onError(String msg) {
        // Closing the dialog lets the user press submit again with the same imgStr.
        ToastUtil.showToastShort(msg);
        LoadingProcessUtil.getInstance().closeProcess();
    }
}
