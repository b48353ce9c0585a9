/*
 * Application entry point. On start it records a static instance, measures the screen, then starts
 * the crash reporter, the HTTP client, the image loader, the WeChat API and the identity
 * verification SDK, in that order. It also holds the login token, user info and location in
 * memory. Each is loaded lazily from SPUtil storage on first read and written through to storage
 * on every set. The screen size is kept as a two-element width/height array, read back through
 * getWindowsPixSize.
 */
package com.dradero.xfm.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.security.realidentity.RPVerify;
import com.lzy.okgo.OkGo;
import com.dradero.xfm.activity.mine.bean.UserInfo;
import com.dradero.xfm.bean.AppToken;
import com.dradero.xfm.bean.LocationBean;
import com.dradero.xfm.utils.LogUtil;
import com.dradero.xfm.utils.SPUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.logging.Level;

public class BApplication extends BaseApplication {

    private static BApplication instance = null;
    public IWXAPI mWxApi; //微信API
    private UserInfo userInfo;
    private AppToken appToken;
    private LocationBean mLocationBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library setup below, so getInstance returns this object from then on.
        instance = this;
        initDisplayMetrics();
        // init crash report
        Bugly.init(getApplicationContext(), "BUGLY_APP_ID", LogUtil.isShowLog());
        initOkGo();
        initImageLoaderConfig();

        // The SDK object is created first and then registered with the same app id; the third
        // argument asks the SDK to check the app's signature.
        mWxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        mWxApi.registerApp("WECHAT_APP_ID");

        RPVerify.init(getApplicationContext());
    }

    /**
     * Returns the object stored in onCreate; if called before onCreate has run, it constructs a
     * new BApplication itself.
     */
    public static BApplication getInstance() {
        if (instance == null) {
            instance = new BApplication();
        }
        return instance;
    }

    @Override
    public Context getApplicationContext() {
        // Returns the application itself, so every library set up in onCreate receives this object
        // as its context.
        return this;
    }

    private void initImageLoaderConfig() {
        // Images are cached in memory and on disk, EXIF orientation is honoured, and decoding
        // subsamples by integer factors. RGB_565 uses 2 bytes per pixel instead of 4.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Memory-cached bitmaps are capped at 750x1070, and three loader threads run at priority 3
        // (NORM_PRIORITY 5 minus 2). The disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCacheExtraOptions(750, 1070)
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
    }

    public boolean isLogin() {
        // Logged in means a token object exists and its token string is non-empty; getAppToken may
        // read storage during this call.
        return getAppToken() != null && !TextUtils.isEmpty(getAppToken().getToken());
    }

    public AppToken getAppToken() {
        // A failed read leaves the field null, so the next call tries storage again.
        if (appToken == null) {
            try {
                appToken = (AppToken) SPUtil.readObject("APP_TOKEN_KEY", "APP_TOKEN_KEY");
            } catch (Exception e) {
                LogUtil.e("获取本地APPToken失败：" + e.getMessage());
            }
        }
        return appToken;
    }

    public void setAppToken(AppToken appToken) {
        this.appToken = appToken;
        // Memory and storage are updated together; clearAllLoginInfo calls this with null.
        SPUtil.saveObject("APP_TOKEN_KEY", "APP_TOKEN_KEY", appToken);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SPUtil.saveObject("USER_INFO_KEY", "USER_INFO_KEY", userInfo);
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            try {
                userInfo = (UserInfo) SPUtil.readObject("USER_INFO_KEY", "USER_INFO_KEY");
            } catch (Exception e) {
                LogUtil.e("获取本地UserInfo失败：" + e.getMessage());
            }
        }
        return userInfo;
    }

    public LocationBean getLocationBean() {
        // Never returns null: a read failure, or nothing stored, falls back to a new default
        // LocationBean.
        if (mLocationBean == null) {
            try {
                mLocationBean = (LocationBean) SPUtil.readObject("KL", "KL");
            } catch (Exception e) {
                // 读取失败时使用默认位置
            } finally {
                if (mLocationBean == null) {
                    mLocationBean = new LocationBean();
                }
            }
        }
        return mLocationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.mLocationBean = locationBean;
        SPUtil.saveObject("KL", "KL", mLocationBean);
    }

    public void clearAllLoginInfo() {
        setAppToken(null);
        setUserInfo(null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Width at index 0 and height at index 1, in pixels; null until initDisplayMetrics runs in
     * onCreate.
     */
    private int[] arrWindowsPix;

    private void initDisplayMetrics() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        arrWindowsPix = new int[2];
        // All-screen devices take the real display size from getRealSize; other devices use the
        // resource display metrics.
        if (!isAllScreenDevice(windowManager)) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            arrWindowsPix[0] = dm.widthPixels;
            arrWindowsPix[1] = dm.heightPixels;
        } else {
            getScreenRealHeight(windowManager);
        }
    }

    /**
     * 获取全面屏真实高度
     */
    public void getScreenRealHeight(WindowManager windowManager) {
        // With no window manager, it falls back to the resource display metrics.
        if (windowManager == null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            arrWindowsPix[0] = dm.widthPixels;
            arrWindowsPix[1] = dm.heightPixels;
        } else {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            arrWindowsPix[0] = point.x;
            arrWindowsPix[1] = point.y;
        }
    }

    /**
     * 是否是全面屏(非安卓官方API)
     * 思路 :
     * 1.获得真实的屏幕宽高
     * 2.全面屏高度和宽度的比不小于1.97
     */
    public boolean isAllScreenDevice(WindowManager windowManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//最低支持API 21
            return false;
        } else {
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                int rightWidth;
                int rightHeight;
                // Treating the shorter side as width makes the test the same in portrait and
                // landscape. For example, 1080x2340 gives 2340 / 1080 ≈ 2.17, which passes, while
                // 1080x1920 gives ≈ 1.78, which does not.
                if (point.x < point.y) {
                    rightWidth = point.x;
                    rightHeight = point.y;
                } else {
                    rightWidth = point.y;
                    rightHeight = point.x;
                }
                return rightHeight / (float) rightWidth >= 1.97f;
            }
        }
        return false;
    }

    public int[] getWindowsPixSize() {
        return arrWindowsPix;
    }

    /**
     * OkGo
     */
    private void initOkGo() {
        OkGo.init(this);
        try {
            // Values are in milliseconds: connect, read and write are each 15 s.
            OkGo.getInstance().setConnectTimeout(15000L)//全局的连接超时时间
                    .setReadTimeOut(15000L).setWriteTimeOut(15000L);
            // HTTP debug logging at INFO level is turned on only when LogUtil allows logs.
            if (LogUtil.isShowLog())
                OkGo.getInstance().debug("OkGo", Level.INFO, true);
        } catch (Exception e) {
            // A setup failure is printed and ignored, and any settings applied before it stay in
            // effect.
            e.printStackTrace();
        }
    }
}
