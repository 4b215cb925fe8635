package com.talrivel.shanda.live;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.InformationDetailsActivity;
import com.talrivel.shanda.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.talrivel.shanda.live.LiveTests.clickRow;
import static com.talrivel.shanda.live.LiveTests.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * NEWS-2 and NEWS-3: read an article with its views and recommendations, and share it.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationDetailsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.store.reset();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void articleIsCountedRecommendsAndShares() {
        MainActivity main = Route.home();
        RecyclerView list = Route.tab(main, R.id.main_three_lin).getView().findViewById(R.id.rec_datalist);
        TestServer.waitFor(() -> count(list) == 5);
        // newest first: 6, 2, 1, 4, 3
        clickRow(list, 4);
        InformationDetailsActivity activity = Route.next(main);
        TestServer.waitFor(() -> text(activity, R.id.tv_title).length() > 0);
        assertEquals("教师资格证面试备考指导", text(activity, R.id.tv_title));
        assertEquals("541浏览", text(activity, R.id.tv_count));
        assertEquals("2026-11-20 08:00:00", text(activity, R.id.tv_time));
        assertEquals(541, server.store.find("news_articles", "id", "3").get("clickNum").getAsInt());

        // the other articles of the type, most read first; one opens another detail
        RecyclerView recommend = activity.findViewById(R.id.rcl);
        assertEquals(2, count(recommend));
        clickRow(recommend, 0);
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("articleId", 0));
        // share before the article has come (here: it is gone from the server) shares nothing
        server.store.table("news_articles").remove(server.store.find("news_articles", "id", "4"));
        clickRow(recommend, 0);
        Route.click(((Activity) Route.next(activity)).findViewById(R.id.btn_share));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() == null);

        // NEWS-3: the share sheet; WeChat is not installed, Weibo's share fails on this device
        Route.click(activity.findViewById(R.id.btn_share));
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
