/*
 * Shows the directory of a course in an expandable list, or of a package's courses one at a time,
 * and keeps it in step with the course screen through EventBus. The directory and share info
 * arrive as sticky events once initData registers the fragment, and unRegisterSomething undoes
 * that registration. A later event marks which lesson is playing and records its id. Tapping a
 * lesson either opens practice questions or posts two events carrying the lesson's id and indices.
 * The bottom bar needs a logged-in user before it downloads, sends feedback or shares.
 */
package com.talrivel.shanda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.CourseExamActivity;
import com.talrivel.shanda.activity.DownloadSelectActivity;
import com.talrivel.shanda.activity.FeedBackActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.entity.CourseDetailToOtherMessage;
import com.talrivel.shanda.entity.CourseMessage;
import com.talrivel.shanda.entity.DirectoryMessage;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录: the chapters and lessons of the course (of one course of a package at a time, switched
 * with the arrows). A tapped lesson is sent to the course screen to play, the one playing is
 * marked, and the bar below downloads, rates or shares the course.
 */
public class CourseDetailDirectoryFragment extends BaseFragment<BasePresenter, Object> implements CourseDetailDirectoryAdapter.OnDirClickListener {

    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.dir_courseName)
    TextView dirCourseName;
    @BindView(R.id.directory_title)
    RelativeLayout directoryTitle;

    private CourseDetailDirectoryAdapter adapter;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private int courseId;
    /** the course of the package shown */
    private int courseIndex;
    /** the lesson playing, 0 before one is chosen */
    private int catalogId;

    public static CourseDetailDirectoryFragment getInstance() {
        return new CourseDetailDirectoryFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_directory;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_detail_directory_recyclerView;
    }

    @Override
    protected void initView() {
        // The course id must be in the arguments; it goes to the practice, download and feedback
        // screens.
        courseId = getArguments().getInt(Constant.COURSEID);
        courseDetailDirectoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDetailDirectoryAdapter(new ArrayList<>());
        adapter.setOnDirClickListener(this);
        courseDetailDirectoryRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        // Registering also delivers any sticky directory and share events posted earlier.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDirectory(DirectoryMessage directoryMessage) {
        // Only a DirectoryMessage whose what is 21 is handled; an error message is shown in the
        // empty view.
        if (directoryMessage.what != 21) return;
        if (directoryMessage.isError) {
            showEmptyView(directoryMessage.message);
            return;
        }
        directoryEntity = directoryMessage.directoryEntity;
        // Each new directory starts again at the first course of the package.
        showCourse(0);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // Kept for its order number, which download uses, and for its share fields.
        if (message.what == 120) courseDetailToOtherMessage = message;
    }

    /** 目录状态: marks the lesson of the course screen's path as playing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void changeDirUI(Message message) {
        // Ignored until a directory has arrived, since the path indexes into it.
        if (message.what != 1103 || directoryEntity == null) return;
        Map<String, Integer> path = (Map<String, Integer>) message.obj;
        // DIR_LEVEL_1 picks the course in the package and DIR_LEVEL_2 the chapter, e.g. values 1
        // and 2 read chapter 2 of course 1.
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogs =
                directoryEntity.getEntity().get(path.get(Constant.DIR_LEVEL_1)).getCourse().getCatalogList();
        // Every chapter and lesson of every course is cleared first, so only one item is marked as
        // playing.
        for (CourseDetailEntity.DirectoryEntity.EntityBean entry : directoryEntity.getEntity()) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : entry.getCourse().getCatalogList()) {
                catalog.setPlay(false);
                if (catalog.getSubCatalogList() != null) {
                    for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean sub : catalog.getSubCatalogList()) {
                        sub.setPlay(false);
                    }
                }
            }
        }
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog = catalogs.get(path.get(Constant.DIR_LEVEL_2));
        // A path to the chapter itself marks the chapter. Otherwise DIR_LEVEL_3 picks the lesson
        // under it, and that lesson's id becomes catalogId for feedback.
        if (path.get(Constant.DIR_LEVEL_ISCATALOG) == Constant.ISCATALOG_YES) {
            catalog.setPlay(true);
            catalogId = catalog.getId();
        } else {
            catalog.getSubCatalogList().get(path.get(Constant.DIR_LEVEL_3)).setPlay(true);
            catalogId = catalog.getSubCatalogList().get(path.get(Constant.DIR_LEVEL_3)).getId();
        }
        // The whole shown list is refreshed because the cleared and set marks may be on any of its
        // rows.
        adapter.notifyDataSetChanged();
    }

    private void showCourse(int index) {
        courseIndex = index;
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(index).getCourse();
        // The title bar with the arrows shows only when the package holds more than one course.
        directoryTitle.setVisibility(directoryEntity.getEntity().size() > 1 ? View.VISIBLE : View.GONE);
        dirCourseName.setText(course.getCourseName());
        // Chapters are reset to collapsed so that expandAll, given a list of chapters alone,
        // inserts the lessons of each.
        for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean chapter : course.getCatalogList()) chapter.setExpanded(false);
        adapter.setNewData(new ArrayList<MultiItemEntity>(course.getCatalogList()));
        adapter.expandAll();
    }

    @Override
    public void onDirClick(boolean isChapter, int chapterIndex, int programIndex, int id, String name, String typeKey) {
        // A guest is sent to log in with bundleHere, and nothing else happens.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean chapter =
                directoryEntity.getEntity().get(courseIndex).getCourse().getCatalogList().get(chapterIndex);
        // The question ids come from the chapter for a chapter tap, otherwise from the lesson at
        // programIndex.
        String questionIds = isChapter ? chapter.getQuestionIds() : chapter.getSubCatalogList().get(programIndex).getQuestionIds();
        if (TextUtils.isEmpty(typeKey)) {
            // 没有课件: 有练习题的去练习
            if (!TextUtils.isEmpty(questionIds)) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putInt(Constant.CATALOG_ID, id);
                // For a package, the id of the shown course goes along; a single course sends -1.
                bundle.putInt(Constant.PACKCOURSE_ID, directoryEntity.getEntity().size() > 1 ? directoryEntity.getEntity().get(courseIndex).getCourse().getId() : -1);
                startActivity(CourseExamActivity.class, bundle);
            } else if (!isChapter || chapter.getSubCatalogList() == null) {
                showShortToast("该小节没有上传内容!");
            }
            return;
        }
        CourseMessage courseMessage = new CourseMessage();
        // A playable item sends out two events. The first is this CourseMessage with flag 24 and
        // all the indices. The second is a Message with what 24, the id as obj and the course
        // index as arg1.
        courseMessage.flag = 24;
        courseMessage.id = id;
        courseMessage.courseName = name;
        courseMessage.parentIndex = chapterIndex;
        courseMessage.subIndex = programIndex;
        courseMessage.courseIndex = courseIndex;
        courseMessage.isCatalog = isChapter;
        EventBus.getDefault().post(courseMessage);
        Message message = new Message();
        message.what = 24;
        message.obj = id;
        message.arg1 = courseIndex;
        EventBus.getDefault().post(message);
    }

    @OnClick({R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt,
            R.id.dir_title_last, R.id.dir_title_last_tv, R.id.dir_title_next, R.id.dir_title_next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dir_title_last:
            case R.id.dir_title_last_tv:
                // The arrows work without login. At either end a toast is shown instead of moving,
                // e.g. index 0 cannot go back.
                if (courseIndex > 0) showCourse(courseIndex - 1);
                else showShortToast("已经是第一门课程了");
                return;
            case R.id.dir_title_next:
            case R.id.dir_title_next_tv:
                if (courseIndex < directoryEntity.getEntity().size() - 1) showCourse(courseIndex + 1);
                else showShortToast("已经是最后一门课程了");
                return;
        }
        // The three bar buttons below all need a logged-in user.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.course_detail_directory_download_rbt:
                // There is nothing to download before the directory arrives.
                if (directoryEntity == null) return;
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, courseIndex);
                // The order number stays null until the share event has come.
                bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                intent.putExtra(Constant.COURSEID, courseId);
                // Feedback carries the course and the lesson last marked in changeDirUI.
                intent.putExtra(Constant.CATALOG_ID, catalogId);
                startActivity(intent);
                break;
            case R.id.course_detail_directory_share_rbt:
                // Sharing is skipped silently until the share event has arrived.
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                }
                break;
        }
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void unRegisterSomething() {
        // Undoes the registration made in initData; the guard avoids an error when the fragment
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
