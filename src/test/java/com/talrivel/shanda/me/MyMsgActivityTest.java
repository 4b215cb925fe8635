/*
 * Drives the message screen opened from the Me tab against a stub server whose store is reset
 * before each test, so every test starts from the same seeded messages. Each test opens the screen
 * as a user through MeTab, then polls with TestServer.waitFor until the list or the store reaches
 * the expected state before it checks texts, toasts or stored rows. User 1 has twelve messages:
 * the first page shows ten and a load-more adds the last two. User 2 has none.
 */
package com.talrivel.shanda.me;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.MyMsgActivity;
import com.talrivel.shanda.adapter.MyMsgAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static com.talrivel.shanda.Route.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting the store undoes the deletions and read marks of earlier tests, which the
        // counts below depend on.
        server = TestServer.start();
        server.store.reset();
    }

    @After
    public void quit() {
        // Runs after every test, even one that failed, so that the next MeTab.open starts from a
        // fresh screen.
        MeTab.quit();
    }

    private static RecyclerView list(MyMsgActivity activity) {
        return activity.findViewById(R.id.msg_recyclerView);
    }

    @Test
    public void readsPagesAndMarksOneRead() {
        // User 1, through the Me tab's messages entry.
        MyMsgActivity activity = MeTab.open(1, R.id.me_my_msg);
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 10);
        BGARefreshLayout refresh = activity.findViewById(R.id.msg_refresh);
        // The load-more callback is called directly instead of through a scroll, so the second
        // page is requested at once: 10 + 2 = 12 rows.
        activity.onBGARefreshLayoutBeginLoadingMore(refresh);
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 12);
        // past the last page: the loaded rows stay, page 1 is not reloaded
        activity.onBGARefreshLayoutBeginLoadingMore(refresh);
        // The poll calls load-more again on each try until it returns false, which the refresh
        // layout reads as nothing more to load; the count check below shows the twelve rows were
        // kept.
        TestServer.waitFor(() -> !activity.onBGARefreshLayoutBeginLoadingMore(refresh));
        assertEquals(12, list(activity).getAdapter().getItemCount());

        // newest first: message 12 (unread, from the system) on top
        RecyclerView.ViewHolder top = list(activity).findViewHolderForAdapterPosition(0);
        assertEquals("系统消息", ((TextView) top.itemView.findViewById(R.id.msg_type)).getText().toString());
        assertEquals("07月14日", ((TextView) top.itemView.findViewById(R.id.msg_date)).getText().toString());
        RecyclerView.ViewHolder unread = list(activity).findViewHolderForAdapterPosition(1);
        // Row 1 is message 11; tapping it changes its stored status, which the test reads as read
        // when it becomes 2.
        unread.itemView.performClick();
        TestServer.waitFor(() -> server.store.find("me_messages", "id", "11").get("status").getAsInt() == 2);

        // offline, a pull to refresh ends with the toast, not with a spinning header
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, the toast is already there when beginRefreshing returns, and the
        // header is back to IDLE instead of still refreshing.
        refresh.beginRefreshing();
        assertEquals("没有网络连接,请检查网络!", ShadowToast.getTextOfLatestToast());
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());
    }

    @Test
    public void deletesTheChosenOrAllMessages() {
        MyMsgActivity activity = MeTab.open(1, R.id.me_my_msg);
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 10);
        // Edit mode, then delete with nothing ticked: only the toast follows.
        click(activity.findViewById(R.id.msg_edit_btn));
        click(activity.findViewById(R.id.msg_del));
        assertEquals("还没有选择消息哦", ShadowToast.getTextOfLatestToast());

        // Ticks the top row, message 12, through its item layout.
        click(list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_msg_lin));
        click(activity.findViewById(R.id.msg_del));
        // Once 12 is gone, message 11 moves to the top and the store no longer holds 12.
        TestServer.waitFor(() -> ((MyMsgAdapter) list(activity).getAdapter()).getData().get(0).getId() == 11);
        assertEquals(null, server.store.find("me_messages", "id", "12"));
        // ME-9: the rest loads after a deletion
        assertTrue(activity.onBGARefreshLayoutBeginLoadingMore(activity.findViewById(R.id.msg_refresh)));
        TestServer.waitFor(() -> list(activity).getAdapter().getItemCount() == 11);

        click(activity.findViewById(R.id.msg_edit_btn));
        // Select-all followed by delete removes every message of user 1 from the store, not only
        // the loaded rows.
        click(activity.findViewById(R.id.msg_all_btn));
        click(activity.findViewById(R.id.msg_del));
        TestServer.waitFor(() -> server.store.where("me_messages", "userId", "1").isEmpty());
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // User 2 has no messages, so the empty-state text shows and the edit button is not
        // visible.
        MyMsgActivity activity = MeTab.open(2, R.id.me_my_msg);
        TestServer.waitFor(() -> "系统没有给您发过任何消息哦~~~".equals(((TextView) activity.findViewById(R.id.state_msg)).getText().toString()));
        assertTrue(activity.findViewById(R.id.msg_edit_btn).getVisibility() != android.view.View.VISIBLE);
    }
}
