/*
 * Exercises the profile and settings screens reached from the Mine tab: editing the nickname and
 * avatar, clearing the cache, checking the app version against the server, and logging out. Each
 * test logs in a fresh member and opens the screen through MineTest.fromMine or from MainActivity
 * by hand. It acts through dialogs found with ShadowDialog, then checks the toasts together with
 * the backend member or the application's cached user state. One test swaps the server's app
 * version and puts it back in a finally block.
 */
package com.dradero.xfm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.mine.SettingActivity;
import com.dradero.xfm.activity.mine.UserInfoActivity;
import com.dradero.xfm.application.BApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Member;
import backend.SsoApi;

/** Profile, settings (cache, version check), logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Harness.backend();
    }

    @Test
    public void changeNicknameAndAvatar() throws Exception {
        Member m = Harness.login(Harness.newMember("13911110011"));
        // my_pic, the avatar on the Mine page, opens the profile screen.
        UserInfoActivity info = MineTest.fromMine(R.id.my_pic, UserInfoActivity.class);
        assertEquals("昵称0011", Harness.text(info, R.id.user_info_name));

        info.findViewById(R.id.user_info_name_layout).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The typed name contains a space and a "!", and both are expected to be stripped. The
        // name should come back as 新的名字, both on screen and on the backend member.
        Harness.type(dialog, R.id.et_name, "新的 名字!");
        Harness.withText(dialog, "确定").performClick();
        assertEquals("修改昵称成功!", Harness.toast());
        assertEquals("新的名字", Harness.text(info, R.id.user_info_name));
        assertEquals("新的名字", m.nickname);

        // the avatar: a picture picked (and cropped) by the picker, uploaded, then set
        info.findViewById(R.id.user_info_icon).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(info.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The upload is asynchronous, so the test waits for the success toast. The member's icon
        // must then point under the backend's /files/ path.
        Harness.waitUntil(() -> "修改头像成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(m.icon, m.icon.startsWith(backend.url() + "/files/"));
    }

    @Test
    public void clearCacheAndCheckVersion() throws Exception {
        Harness.login(Harness.newMember("13911110012"));
        // A 4096-byte file in the application cache dir makes the size shown on the settings
        // screen something other than 0KB.
        File cached = new File(BApplication.getInstance().getCacheDir(), "pic.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = MineTest.fromMine(R.id.mine_setting, SettingActivity.class);
        assertNotEquals("0KB", Harness.text(setting, R.id.setting_cache_num));

        setting.findViewById(R.id.xfm_setting_cache).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否清除缓存?", ((TextView) ask.findViewById(R.id.dialog_confirm_title)).getText().toString());
        // The left button confirms clearing. The file must be gone right after the click, but the
        // size label and toast are checked only after three seconds of main-looper time.
        ask.findViewById(R.id.dialog_confirm_btn_left).performClick();
        assertFalse(cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("0KB", Harness.text(setting, R.id.setting_cache_num));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        // Against the server's default version, the check must find nothing newer than 1.0.0 and
        // only show a toast.
        assertEquals("当前版本 1.0.0", Harness.text(setting, R.id.setting_version_name));
        setting.findViewById(R.id.xfm_setting_version).performClick();
        Harness.waitUntil(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerServerVersionIsOfferedForDownload() throws Exception {
        Harness.login(Harness.newMember("13911110014"));
        // Keeps the server's current version so it can be put back. The server is then given
        // versionCode 2 with name 1.1.0 and the same download URL.
        SsoApi.AppVersion newest = backend.api(SsoApi.class).appVersion;
        SsoApi.AppVersion newer = new SsoApi.AppVersion();
        newer.versionCode = 2;
        newer.versionName = "1.1.0";
        newer.downloadUrl = newest.downloadUrl;
        backend.api(SsoApi.class).appVersion = newer;
        try {
            SettingActivity setting = MineTest.fromMine(R.id.mine_setting, SettingActivity.class);
            setting.findViewById(R.id.xfm_setting_version).performClick();
            // The version request is asynchronous, so the test waits until an offer dialog is
            // showing. Its left button must start an ACTION_VIEW intent on the download URL.
            Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 1.1.0，是否更新?", ((TextView) offer.findViewById(R.id.dialog_confirm_title)).getText().toString());
            offer.findViewById(R.id.dialog_confirm_btn_left).performClick();
            Intent download = Harness.nextStarted();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(newest.downloadUrl, download.getDataString());
        } finally {
            // Put back even when an assertion above fails, so the backend's version is not left
            // changed.
            backend.api(SsoApi.class).appVersion = newest;
        }
    }

    @Test
    public void logoutClearsTokenAndReturnsHome() {
        Harness.login(Harness.newMember("13911110013"));
        // The controller is kept so the same MainActivity can be paused and resumed after a later
        // login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_tab_mine).performClick();
        Harness.waitUntil(() -> "昵称0013".equals(Harness.text(main, R.id.my_name)));
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_5");
        mine.getView().findViewById(R.id.mine_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, Harness.nextStarted()).setup().get();

        setting.findViewById(R.id.xfm_setting_exit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录?", ((TextView) ask.findViewById(R.id.dialog_confirm_title)).getText().toString());
        // Confirming logout must show a toast, finish the settings screen, and clear both the
        // login flag and the cached user info.
        ask.findViewById(R.id.dialog_confirm_btn_left).performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertFalse(BApplication.getInstance().isLogin());
        assertNull(BApplication.getInstance().getUserInfo());

        // After the looper runs, MainActivity must have selected the home tab and replaced the
        // Mine fragment with a new instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        assertNotSame(mine, main.getSupportFragmentManager().findFragmentByTag("main_tab_5"));

        // the next member logs in and comes back here: the fresh Mine page caches their profile
        Harness.login(Harness.newMember("13911110015"));
        // Pausing and resuming MainActivity is how the test comes back to it. The new Mine
        // fragment must then load and cache the new member's profile.
        controller.pause().resume();
        Harness.waitUntil(() -> BApplication.getInstance().getUserInfo() != null);
        assertEquals("昵称0015", BApplication.getInstance().getUserInfo().getNickname());
    }
}
