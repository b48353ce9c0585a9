package com.dradero.xfm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dradero.xfm.activity.guidence.GuidenceActivity;

import backend.Backend;

/**
 * Starts the app: not matched by Surefire's default includes, so it runs only when asked:
 *   mvn -B -q test -Dtest=LaunchApp
 * Starts the backend replacement, points the app at it (xfm.server), launches the manifest's
 * MAIN/LAUNCHER activity, lets the splash delay pass, follows the screens it opens and prints
 * each screen it reaches; on a first launch it agrees to the protocol and starts from the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        System.setProperty("xfm.server", Backend.get().url());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
        Intent next = new Intent(main).setClassName(ctx, found.get(0).activityInfo.name);
        while (next != null) {
            System.out.println("== launching " + next.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
            System.out.println("== screen of " + a.getClass().getSimpleName() + " (title: " + a.getTitle() + ")");
            dump(a.getWindow().getDecorView(), "");
            if (a instanceof GuidenceActivity) {
                // a first launch: agree to the protocol and tap start on the last page, as a user would
                System.out.println("== agreeing to the protocol and starting from the last guide page");
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_right).performClick();
                ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
                shadowOf(Looper.getMainLooper()).idle();
                ((GuidenceActivity) a).getSupportFragmentManager().getFragments().get(2).getView()
                        .findViewById(R.id.start_layout).performClick();
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Resources.NotFoundException ignored) { }
        }
        s.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
         .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
