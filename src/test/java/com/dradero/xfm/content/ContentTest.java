/*
 * Robolectric tests for the subject, circle and notice tabs of MainActivity and for publishing a
 * circle post, checked against the server's seed content. The tab helper taps a tab and finds the
 * fragment shown in main_content. row scrolls a RecyclerView so a given position has a holder, and
 * html reads what a WebView was last given. The circle feed is shared: posts published in one test
 * come before the seed posts in another, so the circle tests count from the end of the list.
 */
package com.dradero.xfm.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradero.xfm.Harness;
import com.dradero.xfm.R;
import com.dradero.xfm.activity.MainActivity;
import com.dradero.xfm.activity.circle.CircleFragment;
import com.dradero.xfm.activity.circle.PublishCricleActivity;
import com.dradero.xfm.activity.login.LoginActivity;
import com.dradero.xfm.activity.notice.NoticeFragment;
import com.dradero.xfm.activity.notice.NoticeInfoActivity;
import com.dradero.xfm.activity.subject.SubjectDetailActivity;
import com.dradero.xfm.activity.subject.hodler.ItemSubjectHolder1;
import com.dradero.xfm.activity.subject.hodler.ItemSubjectHolder2;
import com.dradero.xfm.activity.subject.hodler.ItemSubjectHolder3;
import com.dradero.xfm.utils.dialog.BigPicDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.rxgalleryfinal.MediaActivity;

/** Subjects, circle feed, publish a post, notices. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Base64 text decoded and written as car.png, so the gallery has one picture to offer.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Before
    public void setUp() {
        Harness.backend();
    }

    /** Opens a tab of the running MainActivity and returns its page. */
    private static Fragment tab(MainActivity main, int tabId) {
        // Idling after the tap lets the fragment transaction run. The page is the visible fragment
        // whose view sits directly in main_content; if there is none, the helper fails with an
        // AssertionError.
        main.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().getParent() == main.findViewById(R.id.main_content)) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling let the RecyclerView lay out a holder for that position. Without
        // it, findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String html(WebView web) {
        // Reads only content given through loadDataWithBaseURL, which is how these detail screens
        // load their HTML.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void subjectTabsListPagesThatOpenWithTheirHtml() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment subjects = tab(main, R.id.main_tab_subject);
        // The tab strip's first child holds one view per subject tab; three tabs are expected.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) subjects.getView().findViewById(R.id.activity_subject_stl)).getChildAt(0);
        Harness.waitUntil(() -> tabs.getChildCount() == 3);
        assertEquals("生活", ((TextView) tabs.getChildAt(0)).getText().toString());

        RecyclerView list = main.findViewById(R.id.item_subject_recycler);
        // Waits for both the data and at least one laid-out row, since rows are read through
        // getChildAt.
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("五一出行小贴士", text(list.getChildAt(0), R.id.item_subject_title));
        // the three row styles: three pictures, one picture, text only
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ItemSubjectHolder3);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof ItemSubjectHolder2);
        // Position 2 is not laid out at first, so it is scrolled into view before its holder is
        // checked.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof ItemSubjectHolder1);

        // Row 1 is the one-picture item; its click passes id 2 to the detail screen, which fills
        // its title after loading.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Harness.nextStarted();
        assertEquals("2", next.getStringExtra(SubjectDetailActivity.ID_OBJ_KEY));
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class, next).setup().get();
        Harness.waitUntil(() -> Harness.text(detail, R.id.subject_detail_title).equals("城市周边露营地推荐"));
        assertEquals("生活频道", Harness.text(detail, R.id.subject_detail_source));
        assertTrue(html(detail.findViewById(R.id.subject_detail_web)).contains("<p>城市周边露营地推荐的内容正文。</p>"));
    }

    @Test
    public void circleListsPostsNewestFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = (CircleFragment) tab(main, R.id.main_tab_circle);
        RecyclerView list = circle.getView().findViewById(R.id.item_circle_recycler);
        Harness.waitUntil(() -> list.getAdapter().getItemCount() >= 3 && list.getChildCount() > 0);
        // the seed posts come last (a post published by another test comes before them), newest first
        int count = list.getAdapter().getItemCount();
        assertEquals("周末去西湖边走了走", text(row(list, count - 1), R.id.item_circle_title));
        View newest = row(list, count - 3);
        assertEquals("洗完车心情都变好了", text(newest, R.id.item_circle_title));
        assertEquals("139****0002", text(newest, R.id.item_circle_source));
        // The newest seed post has no second row of pictures, and tapping one of its pictures
        // opens the large-picture dialog.
        assertEquals(View.GONE, newest.findViewById(R.id.item_circle_pic_layout2).getVisibility());

        newest.findViewById(R.id.item_circle_pic2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigPicDialog);

        // publishing needs a login
        circle.getView().findViewById(R.id.activity_circle_right).performClick();
        assertEquals(LoginActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void publishedPostBecomesTheNewestInTheFeed() throws IOException {
        // The picture is written before the gallery screen is built, so the gallery can list it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "car.png"))) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        Harness.login();
        // The controller is kept so the main screen can later be paused and resumed to make the
        // feed reload.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CircleFragment circle = (CircleFragment) tab(controller.get(), R.id.main_tab_circle);
        RecyclerView list = circle.getView().findViewById(R.id.item_circle_recycler);
        Harness.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        int before = list.getAdapter().getItemCount();
        circle.getView().findViewById(R.id.activity_circle_right).performClick();
        Intent next = Harness.nextStarted();
        assertEquals(PublishCricleActivity.class.getName(), next.getComponent().getClassName());

        PublishCricleActivity publish = Robolectric.buildActivity(PublishCricleActivity.class, next).setup().get();
        assertEquals("发布圈子", Harness.text(publish, R.id.activity_base_title));
        GridView grid = publish.findViewById(R.id.xfm_publish_circle_grid);
        // Tapping the first grid cell opens the gallery, whose list is the first child of its
        // content view.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, Harness.nextStarted()).setup().get();
        ListView pick = (ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        pick.performItemClick(pick.getChildAt(0), 0, 0);
        // Picking a picture grows the grid from one cell to two.
        Harness.waitUntil(() -> grid.getAdapter().getCount() == 2);

        Harness.type(publish.getWindow().getDecorView(), R.id.xfm_publish_circle_title, "新车到手");
        publish.findViewById(R.id.actionbar_title_btn_right).performClick();
        assertEquals("发布成功", Harness.toast());
        assertTrue(publish.isFinishing());

        // Pause and resume make the circle page fetch again; the new post is then the first row,
        // shown with the publishing member's masked number and a first picture.
        controller.pause().resume();
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == before + 1 && list.getChildCount() > 0);
        assertEquals("新车到手", text(list.getChildAt(0), R.id.item_circle_title));
        assertEquals("139****0000", text(list.getChildAt(0), R.id.item_circle_source));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_circle_pic1).getVisibility());
    }

    @Test
    public void aPostWithSevenPicturesShowsItsFirstSix() {
        Harness.login(Harness.newMember("13911110031"));
        // Seven addresses joined by semicolons, the form the publish call takes for several
        // pictures.
        StringBuilder pictures = new StringBuilder("https://img.shop.example/circle/7-1.png");
        for (int i = 2; i <= 7; i++) {
            pictures.append(";https://img.shop.example/circle/7-").append(i).append(".png");
        }
        // Posted through the api for a fresh member, so the feed has at least the three seed posts
        // plus this one, and this one first.
        Harness.api("/circle/publishDoc", "title", "七张照片", "picture", pictures.toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, R.id.main_tab_circle).getView().findViewById(R.id.item_circle_recycler);
        Harness.waitUntil(() -> list.getAdapter().getItemCount() >= 4 && list.getChildCount() > 0);
        View post = row(list, 0);
        assertEquals("七张照片", text(post, R.id.item_circle_title));
        // The sixth picture slot is shown for a post with seven pictures.
        assertEquals(View.VISIBLE, post.findViewById(R.id.item_circle_pic6).getVisibility());
    }

    @Test
    public void publishNeedsTitleAndPicture() {
        Harness.login();
        PublishCricleActivity publish = Robolectric.buildActivity(PublishCricleActivity.class).setup().get();
        View send = publish.findViewById(R.id.actionbar_title_btn_right);
        // The title is checked before the pictures: an empty form reports the title first, and
        // only with a title does it ask for a picture.
        send.performClick();
        assertEquals("请输入标题", Harness.toast());

        Harness.type(publish.getWindow().getDecorView(), R.id.xfm_publish_circle_title, "新车到手");
        Harness.nextClick();
        send.performClick();
        assertEquals("请至少选择一张图片", Harness.toast());
    }

    @Test
    public void noticesListAndOneOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoticeFragment notices = (NoticeFragment) tab(main, R.id.main_tab_notice);
        RecyclerView list = notices.getView().findViewById(R.id.xfm_notice_recycler);
        // Three notices are expected, with at least two rows laid out, because row 1's icon is
        // read.
        Harness.waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertEquals("合伙人招募", text(list.getChildAt(0), R.id.item_notice_title));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_notice_icon).getVisibility());

        // Tapping the first notice opens its detail page, whose HTML is read from the WebView.
        list.getChildAt(0).findViewById(R.id.item_notice_list).performClick();
        Intent next = Harness.nextStarted();
        assertEquals(NoticeInfoActivity.class.getName(), next.getComponent().getClassName());
        NoticeInfoActivity info = Robolectric.buildActivity(NoticeInfoActivity.class, next).setup().get();
        assertEquals("消息内容", Harness.text(info, R.id.activity_base_title));
        assertTrue(html(info.findViewById(R.id.notice_info_web)).contains("<p>购买合伙人权益礼包即可成为合伙人。</p>"));
    }
}
