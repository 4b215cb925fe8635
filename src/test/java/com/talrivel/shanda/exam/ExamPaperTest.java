/*
 * Tests the past-paper list, ExamRealTopicTestActivity, against the stub server. Most tests reach
 * it from user 1's exam tab, where the major 小学语文 has three papers. names turns the adapter's data
 * into a string of paper ids, so "321" means ids 3, 2 and 1 in that order, and every sort, filter
 * and reload is checked by waiting for that string. The sort, filter and classification popups are
 * private fields of the screen, read with Exam.field, and paging goes through the screen's
 * BGARefreshLayout.
 */
package com.talrivel.shanda.exam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.Route;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.exam.acticity.ExamBeginAcitivity;
import com.talrivel.shanda.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.shanda.exam.entity.ExamListEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import razerdp.basepopup.BasePopupWindow;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Past papers: EXM-5 browse, EXM-6 filter and sort, EXM-7 take, EXM-8 buy, EXM-9 membership.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPaperTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Reset, since claiming a paper adds an exam order, and the order count asserted in
        // takeAFreePaperAndAClaimedOne depends on a fresh store.
        server.store.reset();
    }

    /**
     * From the exam tab of user, 历年真题, with the papers loaded.
     */
    private ExamRealTopicTestActivity openPapers(int user) {
        // Waits for the three papers, so callers can index rows at once.
        ExamRealTopicTestActivity papers = Exam.open(Exam.tab(user), "小学语文", R.id.real_test);
        RecyclerView list = papers.findViewById(R.id.real_topic_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        return papers;
    }

    private static String names(ExamRealTopicTestActivity papers) {
        RecyclerView list = papers.findViewById(R.id.real_topic_recyclerView);
        TestServer.waitFor(() -> true);
        StringBuilder names = new StringBuilder();
        // Each id is appended with no separator; the stub ids are single digits, so each character
        // stands for one paper.
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData()) {
            names.append(((ExamListEntity.EntityBean.ListBean) item).getId());
        }
        return names.toString();
    }

    /** Waits until a load-more has its answer and the footer is put away. */
    static void loaded(BGARefreshLayout refresh) {
        // Each check advances the main looper's clock by 500 ms, letting delayed work such as
        // hiding the footer run, and stops once the layout no longer reports loading more.
        TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !refresh.isLoadingMore();
        });
    }

    @Test
    public void browsePapersWithTheHintOnce() {
        ExamRealTopicTestActivity papers = openPapers(1);
        // newest year first: 2019 (paid), 2018 (claimed), 2017 (free)
        assertEquals("321", names(papers));
        // Two seconds on the clock let the delayed hint popup show; the stored flag is what keeps
        // it from showing a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((BasePopupWindow) Exam.field(papers, "realMsgPop")).isShowing());
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), Constant.REALMSGKEY));
        // offline, a reload that fails shows the net error view; back online, a tap on it reloads
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored after the offline step.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        View layer = Exam.layer(papers.getWindow().getDecorView());
        // getExamListData fails only inside this block, and with no active network the state layer
        // shows the net-error text.
        TestServer.failing("getExamListData", () -> {
            ((BGARefreshLayout) papers.findViewById(R.id.exam_list_refresh)).beginRefreshing();
            TestServer.waitFor(() -> layer.getVisibility() == View.VISIBLE
                    && papers.getString(R.string.state_net_error).equals(((TextView) layer.findViewById(R.id.state_msg)).getText().toString()));
        });
        shadowOf(network).setActiveNetworkInfo(online);
        // Tapping the state layer reloads; with the network back, the layer hides and the three
        // papers return in the same order.
        Route.click(layer);
        TestServer.waitFor(() -> layer.getVisibility() == View.GONE && names(papers).equals("321"));
    }

    @Test
    public void papersNeedAMajor() {
        Exam.needsMajor(R.id.real_test, "需选择专业后进入历年真题");
    }

    @Test
    public void filterAndSortPapers() {
        ExamRealTopicTestActivity papers = openPapers(1);
        BGARefreshLayout refresh = papers.findViewById(R.id.exam_list_refresh);
        // Page 2 is empty, so this load-more reaches the end of the list.
        refresh.beginLoadingMore();                          // page 2 is empty: the end of the list
        loaded(refresh);
        RecyclerView list = papers.findViewById(R.id.real_topic_recyclerView);
        // Shortened to 100 pixels, the list binds rows that were off screen when it is scrolled
        // during the reload.
        Exam.shorten(list);
        // Sorting by lowest price gives ids 1, 2, 3.
        Exam.click(papers.findViewById(R.id.real_sort_layout));
        ((BasePopupWindow) Exam.field(papers, "sortPop")).getPopupWindowView().findViewById(R.id.sort_price).performClick();
        list.scrollBy(0, 1000);                              // scrolled while the new order loads
        TestServer.waitFor(() -> names(papers).equals("123"));
        // After the new order the list can page again, so isLoadingMore is true at once instead of
        // staying at the earlier end.
        refresh.beginLoadingMore();                          // the new order pages again
        assertTrue(refresh.isLoadingMore());
        loaded(refresh);
        assertEquals("价格最低", ((TextView) papers.findViewById(R.id.real_sort_text)).getText().toString());
        // Choosing classification 112 keeps only paper 2, and the chosen sort stays.
        papers.onSubjectItemClick(112, "小学语文学科知识");
        TestServer.waitFor(() -> names(papers).equals("2"));
        assertEquals("小学语文学科知识", ((TextView) papers.findViewById(R.id.real_classification_text)).getText().toString());
        assertEquals("价格最低", ((TextView) papers.findViewById(R.id.real_sort_text)).getText().toString());
        // The all entry of the classification popup drops the classification and brings back the
        // major's three papers.
        Exam.click(papers.findViewById(R.id.real_classification_layout));
        ((BasePopupWindow) Exam.field(papers, "classificationPop")).findViewById(R.id.all_tv).performClick();
        TestServer.waitFor(() -> names(papers).equals("123"));   // the major's papers only
        Exam.click(papers.findViewById(R.id.real_filter_layout));
        BasePopupWindow filter = ((BasePopupWindow) Exam.field(papers, "filterPop"));
        ((EditText) filter.findViewById(R.id.filter_year_edit)).setText("2000");
        // No paper is from 2000, so the list is empty and the state layer shows the not-uploaded
        // message.
        filter.findViewById(R.id.filter_ok).performClick();
        TestServer.waitFor(() -> "真题尚未上传,请稍后".equals(((TextView) papers.findViewById(R.id.state_msg)).getText().toString()));
    }

    @Test
    public void takeAFreePaperAndAClaimedOne() {
        ExamRealTopicTestActivity papers = openPapers(1);
        RecyclerView list = papers.findViewById(R.id.real_topic_recyclerView);
        // In newest-first order, row 2 is paper 1 (2017, free). Tapping it claims the paper,
        // adding an exam order so that user 1 has two, and then starts the exam.
        Exam.row(list, 2).performClick();                   // 2017, free: claimed first
        Intent exam = Exam.started(papers);
        assertEquals(ExamBeginAcitivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(2, server.store.where("exam_orders", "userId", "1").size());
        // Row 1 is paper 2 (2018), which is already claimed, so its start button opens the exam
        // without a new order.
        Exam.row(list, 1).findViewById(R.id.exam_now_in).performClick();   // 2018, already claimed
        assertEquals(ExamBeginAcitivity.class.getName(), Exam.started(papers).getComponent().getClassName());
    }

    @Test
    public void buyAPaidPaperOrOpenMembership() {
        ExamRealTopicTestActivity papers = openPapers(1);
        RecyclerView list = papers.findViewById(R.id.real_topic_recyclerView);
        // Row 0 is paper 3 (2019, paid). Buy opens an exam order form for paper 3, open member
        // opens the membership screen, and tapping the row only shows a toast. Exam.started
        // consumes each intent, so the next call sees the newer one.
        Exam.row(list, 0).findViewById(R.id.buy_now).performClick();
        Intent order = Exam.started(papers);
        assertEquals("com.talrivel.shanda.activity.SubmitOrderActivity", order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra(Constant.EXAM_TRUE_ID, 0));
        assertEquals(Constant.ORDER_EXAM, order.getStringExtra(Constant.ORDER_TYPE_KEY));
        Exam.row(list, 0).findViewById(R.id.open_member).performClick();
        assertEquals("com.talrivel.shanda.activity.OpenMemberActivity", Exam.started(papers).getComponent().getClassName());
        // the paid paper cannot be started before it is bought
        Exam.row(list, 0).performClick();
        TestServer.waitFor(() -> "请先购买该试卷".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestBuyingGoesToLogin() {
        // no route brings a guest to the past papers: the exam and study tabs send guests to login
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        // Built directly with subject 11 for a guest user; the three papers still load, and buy
        // goes to login.
        ExamRealTopicTestActivity papers = Robolectric.buildActivity(ExamRealTopicTestActivity.class, new Intent().putExtra("subjectId", 11)).setup().get();
        RecyclerView list = papers.findViewById(R.id.real_topic_recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Exam.row(list, 0).findViewById(R.id.buy_now).performClick();
        assertEquals("com.talrivel.shanda.activity.LoginActivity", Exam.started(papers).getComponent().getClassName());
    }
}
