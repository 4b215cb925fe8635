package com.talrivel.shanda.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.SearchCourseLiveActivity;
import com.talrivel.shanda.entity.LiveCourseListEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.talrivel.shanda.live.LiveTests.clickRow;
import static com.talrivel.shanda.live.LiveTests.count;
import static com.talrivel.shanda.live.LiveTests.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * CRS-7 to CRS-9: search live courses by name (search key or 搜索 button), keep and clear the
 * history, open a result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCourseLiveTest {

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
    public void searchKeepsHistoryClearsItAndOpensAResult() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.putInt(context, Constant.USERIDKEY, 1);
        SearchCourseLiveActivity activity = LiveTests.open(R.id.main_one_lin, R.id.btn_search);
        EditText edit = activity.findViewById(R.id.search_edit);
        RecyclerView list = activity.findViewById(R.id.search_recyclerView);

        search(edit, " ");
        assertEquals("请输入课程名字", ShadowToast.getTextOfLatestToast());

        search(edit, "数学");
        TestServer.waitFor(() -> count(list) == 1);
        assertEquals(102, ((LiveCourseListEntity.EntityBean.ListBean) item(list, 0)).getId());
        assertEquals("数学,", PreferencesUtils.getString(context, Constant.SEARCH_HISTORY_LIVE_KEY));

        // CRS-9: a result opens the live course; a search without results shows the no-data view
        clickRow(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailNewAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("courseId", 0));
        search(edit, "物理");
        TestServer.waitFor(() -> activity.findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);

        // CRS-8: cleared history stays cleared when the next term is saved
        activity.findViewById(R.id.clear_search_history).performClick();
        assertEquals(0, ((TagFlowLayout) activity.findViewById(R.id.search_flowlayout)).getChildCount());
        search(edit, "直播");
        TestServer.waitFor(() -> count(list) == 3);
        assertEquals("直播,", PreferencesUtils.getString(context, Constant.SEARCH_HISTORY_LIVE_KEY));

        // a new term that is part of an older one is still kept
        search(edit, "直");
        TestServer.waitFor(() -> "直播,直,".equals(PreferencesUtils.getString(context, Constant.SEARCH_HISTORY_LIVE_KEY)));
        assertEquals("直", ((TextView) ((TagFlowLayout) activity.findViewById(R.id.search_flowlayout)).getChildAt(1)).getText().toString());

        // CRS-7 with the 搜索 button: its no-data view is not left under 加载中...
        edit.setText("物理");
        shadowOf(activity).setCurrentFocus(edit);
        Route.click(activity.findViewById(R.id.search_cancel));
        TestServer.waitFor(() -> activity.findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.state_msg).isShown());
    }
}
