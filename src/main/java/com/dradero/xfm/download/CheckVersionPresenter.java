/*
 * Fetches the server's version record through the inner VersionModel, a BaseModel whose reply
 * reaches onVersion on the main thread, and compares its versionCode with the installed app's.
 * When the server's is higher, a ConfirmDialog opens, and its left button opens downloadUrl in
 * whatever app can view it. isManual is fixed at construction and decides two things: whether an
 * up-to-date result posts an event, and whether a failed request shows a toast. An automatic check
 * therefore fails without any visible sign.
 */
package com.dradero.xfm.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.dradero.xfm.bean.EventBusBean;
import com.dradero.xfm.biz.BaseModel;
import com.dradero.xfm.utils.ToastUtil;
import com.dradero.xfm.utils.dialog.BaseDialog;
import com.dradero.xfm.utils.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

/**
 * Version check against the server's newest version (sso/config/appVersion). A newer one is
 * offered for download; otherwise a manual check posts EventBusBean(6666) ("already the latest
 * version") and an automatic one stays silent.
 */
public class CheckVersionPresenter {
    /**
     * Used as the request tag, the dialog's owner, the source for the package lookup and the
     * starter of the download page.
     */
    private Activity activity;
    private boolean isManual;

    /**
     * @param isManual true when the user asked for the check
     */
    public CheckVersionPresenter(Activity activity, boolean isManual) {
        this.activity = activity;
        this.isManual = isManual;
    }

    /**
     * Each call builds a fresh VersionModel and sends one request; the outcome arrives later
     * through its success or failed.
     */
    public void autoCheckUpdate() {
        new VersionModel().check();
    }

    private void onVersion(String data) {
        // data is the envelope's data as JSON text, read as an object with versionCode,
        // versionName and downloadUrl. Equal codes count as up to date: server 12 against
        // installed 12 shows no dialog.
        JsonObject version = new JsonParser().parse(data).getAsJsonObject();
        if (version.get("versionCode").getAsInt() <= installedVersionCode()) {
            if (isManual) {
                EventBus.getDefault().post(new EventBusBean(6666));
            }
            return;
        }
        // Captured for the dialog callback; of the two buttons, only the left one has any handler
        // code.
        String url = version.get("downloadUrl").getAsString();
        new ConfirmDialog(activity, "发现新版本 " + version.get("versionName").getAsString() + "，是否更新?",
                new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle b) {
                        try {
                            // With no app able to view the URL, startActivity throws
                            // ActivityNotFoundException, and a toast is shown instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.showToastShort("请安装浏览器后重试");
                        }
                    }

                    @Override
                    public void btnRight(Bundle b) {

                    }
                }).show();
    }

    /**
     * Falls back to 0 when the lookup fails, so any server versionCode above 0 then counts as
     * newer.
     */
    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Non-static so its callbacks can reach onVersion, isManual and activity of the enclosing
     * presenter.
     */
    private class VersionModel extends BaseModel {

        VersionModel() {
            super(activity);
        }

        void check() {
            // Sends no params, and what is 100, which neither callback reads; BaseModel still adds
            // the bearer header while a member is logged in.
            getRequestUnLogin("https://api.shop.example/sso/config/appVersion", new BaseModelCallback(100, null), null);
        }

        @Override
        protected void success(int what, String data, Bundle bundle) {
            onVersion(data);
        }

        @Override
        protected void failed(int what, int errorCode, String errMsg, Bundle bundle) {
            // errMsg is either the server's message or BaseModel's network-error text.
            if (isManual) {
                ToastUtil.showToastShort(errMsg);
            }
        }
    }
}
