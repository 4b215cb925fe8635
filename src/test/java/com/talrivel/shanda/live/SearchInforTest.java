package com.talrivel.shanda.live;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.InformationDetailsActivity;
import com.talrivel.shanda.activity.SearchInforActivity;
import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.talrivel.shanda.live.LiveTests.clickRow;
import static com.talrivel.shanda.live.LiveTests.count;
import static com.talrivel.shanda.live.LiveTests.idle;
import static com.talrivel.shanda.live.LiveTests.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NEWS-4 and NEWS-5: search news by title (search key or 搜索 button) with the history of a
 * logged-in user, and clear it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchInforTest {

    @Before
    public void setUp() {
        LiveTests.touchMode();
    }

    private static void search(EditText edit, String text) {
        edit.setText(text);
        // the typed-in box has the focus (Robolectric keeps the activity's focus apart)
        shadowOf((Activity) edit.getContext()).setCurrentFocus(edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchPagesKeepsAndClearsHistory() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.putInt(context, Constant.USERIDKEY, 1);
        SearchInforActivity activity = LiveTests.open(R.id.main_three_lin, R.id.search_btn);
        EditText edit = activity.findViewById(R.id.search_edit);
        RecyclerView list = activity.findViewById(R.id.search_recyclerView);

        search(edit, "  ");
        assertEquals("请输入资讯标题", ShadowToast.getTextOfLatestToast());

        // five titles hold 教师: one page; the empty next page keeps them
        search(edit, "教师");
        TestServer.waitFor(() -> count(list) == 5);
        BGARefreshLayout refresh = activity.findViewById(R.id.liveList_bga);
        idle();
        refresh.beginLoadingMore();
        TestServer.waitFor(() -> {
            idle();
            return !refresh.isLoadingMore();
        });
        assertEquals(5, count(list));

        // a new search starts at its first page
        search(edit, "政策");
        TestServer.waitFor(() -> count(list) == 2);
        assertEquals(6, ((InformationDataListEntity.EntityBean.ListBean) item(list, 0)).getId());
        assertEquals("教师,政策,", PreferencesUtils.getString(context, Constant.SEARCH_HISTORY_INFOR_KEY));
        clickRow(list, 0);
        assertEquals(InformationDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        search(edit, "物理");
        TestServer.waitFor(() -> activity.findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);
        assertEquals("暂无相应资讯，请稍后再来吧！", ((TextView) activity.findViewById(R.id.empty_message)).getText().toString());

        // NEWS-5: cleared history stays cleared when the next term is saved
        activity.findViewById(R.id.clear_search_history).performClick();
        assertEquals(0, ((TagFlowLayout) activity.findViewById(R.id.search_flowlayout)).getChildCount());
        search(edit, "备考");
        TestServer.waitFor(() -> count(list) == 1);
        assertEquals("备考,", PreferencesUtils.getString(context, Constant.SEARCH_HISTORY_INFOR_KEY));

        // the 搜索 button: its results are not left under 加载中...
        edit.setText("政策");
        shadowOf(activity).setCurrentFocus(edit);
        Route.click(activity.findViewById(R.id.search_cancel));
        TestServer.waitFor(() -> count(list) == 2);
        assertFalse(activity.findViewById(R.id.state_msg).isShown());

        // NEWS-4: blanks make no search with the button either; it closes the screen as when empty
        edit.setText("  ");
        Route.click(activity.findViewById(R.id.search_cancel));
        assertTrue(activity.isFinishing());
        assertEquals("备考,政策,", PreferencesUtils.getString(context, Constant.SEARCH_HISTORY_INFOR_KEY));
    }
}
