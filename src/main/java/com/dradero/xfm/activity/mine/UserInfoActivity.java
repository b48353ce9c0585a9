/*
 * Shows the logged-in user's avatar, nickname and phone, and lets the user change the avatar or
 * nickname or go to password reset. An avatar change opens image crop, uploads the chosen file as
 * a multipart request, then sends the uploaded address through editInfo. A nickname change goes
 * through a dialog whose text is filtered while typing and again on confirm. Both edits end in the
 * same success callback, so editType and the pending values iconUrl and strValue record which edit
 * is in flight and what to show when it succeeds.
 */
package com.dradero.xfm.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.home.view.AllView;
import com.dradero.xfm.activity.login.ForgetActivity;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.activity.mine.presenter.UserPresenter;
import com.dradero.xfm.application.BApplication;
import com.dradero.xfm.base.BaseV2Activity;
import com.dradero.xfm.bean.PhotoBean;
import com.dradero.xfm.utils.GlideImageUtil;
import com.dradero.xfm.utils.ImageSelectUtils;
import com.dradero.xfm.utils.IntentUtil;
import com.dradero.xfm.utils.JsonUtil;
import com.dradero.xfm.utils.LoadingProcessUtil;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.Util;
import com.dradero.xfm.view.TextChangedWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoActivity extends BaseV2Activity implements AllView {
    @BindView(R.id.user_info_icon)
    protected ImageView icon;
    @BindView(R.id.user_info_name)
    protected TextView name;
    @BindView(R.id.user_info_phone)
    protected TextView phone;
    /**
     * Read once in initView from the application's cache; when it is null the views keep what the
     * layout set.
     */
    private UserInfo userInfo;
    private UserPresenter userPresenter;
    private MaterialDialog etNickNameMaterialDialog;
    private EditText etNickName;
    private String strValue;
    /**
     * 0 means avatar and 1 means nickname. It is set just before each editInfo call and read in
     * success() to pick the message and the view to update, and it holds only the most recent
     * edit.
     */
    private int editType = 0;
    /**
     * The uploaded avatar address, kept until the editInfo reply so the new image can be loaded
     * then.
     */
    private String iconUrl;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        txtTitle.setText("账号与安全");
        userInfo = BApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            GlideImageUtil.loadHeadImg(icon, userInfo.getIcon());
            name.setText(userInfo.getNickname());
            phone.setText(userInfo.getPhone());
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The presenter and the nickname dialog are created here, and the nickname row needs the
        // dialog to exist before it is clicked.
        userPresenter = new UserPresenter(UserInfoActivity.this, this);
        initNickDialog();
    }

    @OnClick({R.id.user_info_icon, R.id.user_info_pass_layout, R.id.user_info_show, R.id.user_info_name_layout})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.user_info_icon:
            case R.id.user_info_show:
                ImageSelectUtils.openImageCrop(UserInfoActivity.this);
                break;
            case R.id.user_info_pass_layout:
                IntentUtil.gotoActivity(UserInfoActivity.this, ForgetActivity.class);
                break;
            case R.id.user_info_name_layout:
                etNickNameMaterialDialog.show();
                break;
        }
    }


    //昵称
    private void initNickDialog() {
        etNickNameMaterialDialog = new MaterialDialog(UserInfoActivity.this);
        etNickNameMaterialDialog.setTitle(getResources().getString(R.string.input_you_nickname));
        // On confirm the text is filtered once more with Util.StringFilter before sending, and
        // strValue keeps it for success().
        etNickNameMaterialDialog.setPositiveButton(getResources().getString(R.string.confirm), v -> {
            etNickNameMaterialDialog.dismiss();
            strValue = etNickName.getText().toString();
            strValue = Util.StringFilter(strValue);
            updateUserNick(strValue);
        });

        etNickNameMaterialDialog.setNegativeButton(getResources().getString(R.string.cancel), v -> etNickNameMaterialDialog.dismiss());
        View view = LayoutInflater.from(this).inflate(R.layout.layout_nickname_name_update, null);
        etNickNameMaterialDialog.setContentView(view);
        etNickName = (EditText) view.findViewById(R.id.et_name);
        etNickName.addTextChangedListener(new MyTextWatcher(etNickName));
        // Caps input at 10 characters.
        etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop request is handled, and only the first path in the select_result list is
        // uploaded.
        if (requestCode == ImageSelectUtils.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                uploadImage(images.get(0));
            }
        }
    }


    private void uploadImage(String filePath) {
        List<File> files = new ArrayList<>();
        File file = new File(filePath);
        files.add(file);
        // tag(this) marks the request with this activity so OkGo can cancel it by tag.
        PostRequest post = OkGo.post("https://api.shop.example/sso/upload/img").tag(this);
        post.addFileParams("file", files);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PhotoBean photoBean = JsonUtil.parseJsonToBean(s, PhotoBean.class);
                // Only a parsed body with code 200 moves on; its data field is taken as the avatar
                // address and sent through editInfo.
                if (null != photoBean && 200 == photoBean.getCode()) {
                    iconUrl = photoBean.getData();
                    updateUserHead(photoBean.getData());
                } else {
                    ToastUtil.showToastShort("上传失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToastShort("上传失败");
            }
        });
    }

    private void updateUserHead(String strValue) {
        editType = 0;
        Map<String, String> map = new HashMap<>();
        map.put("icon", strValue);
        userPresenter.editInfo(map);
        LoadingProcessUtil.getInstance().showProcess(UserInfoActivity.this);
    }

    private void updateUserNick(String name) {
        editType = 1;
        Map<String, String> map = new HashMap<>();
        map.put("nickname", name);
        userPresenter.editInfo(map);
        LoadingProcessUtil.getInstance().showProcess(UserInfoActivity.this);
    }

    @Override
    public void success(String data, int flag) {
        // Only flag 101 is handled. editType decides whether the avatar is reloaded from iconUrl
        // or the name label is set from strValue.
        if (flag == 101) {
            if (editType == 0) {
                ToastUtil.showToastShort("修改头像成功!");
                GlideImageUtil.loadHeadImg(icon, iconUrl);
            } else {
                ToastUtil.showToastShort("修改昵称成功!");
                name.setText(strValue);
            }
            LoadingProcessUtil.getInstance().closeProcess();
        }
    }

    @Override
    public void onError(String msg) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(msg);
    }

    private class MyTextWatcher extends TextChangedWatcher {

        private EditText editText;

        private MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs Util.StringFilter on the whole text after each change, and when filtering
            // changes it, replaces the text and moves the cursor to the end. setText fires this
            // method again, and the loop stops once filtering leaves the text unchanged.
            String beforeString = editText.getText().toString();
            String afterString = Util.StringFilter(beforeString);
            if (!TextUtils.equals(beforeString, afterString)) {
                editText.setText(afterString);
                editText.setSelection(afterString.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
