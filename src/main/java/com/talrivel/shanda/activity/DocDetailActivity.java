/*
 * Fills a title, time, reader count and HTML body from the launching intent's extras; nothing is
 * fetched, so the data callbacks stay empty. The body is loaded into the WebView with a null base
 * URL. The share button opens a BottomDialog built from the SHARE_MESSAGE extra.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.entity.CourseDetailToOtherMessage;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.widget.BottomDialog;

/**
 * 图文课程: an article lesson with its date and reader count; it can be shared.
 */
public class DocDetailActivity extends BaseActivity<BasePresenter, Object> {

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.doc_title)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        ((TextView) findViewById(R.id.doc_time)).setText(getIntent().getStringExtra(Constant.COURSE_TIME));
        ((TextView) findViewById(R.id.doc_stu_num)).setText(getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0) + "人已学");
        ((WebView) findViewById(R.id.doc_content)).loadDataWithBaseURL(null, getIntent().getStringExtra(Constant.COURSE_CONTENT), "text/html", "utf-8", null);
        // A missing COURSE_STU_NUM falls back to 0, so 12 shows as "12人已学" and an absent value as
        // "0人已学".
        findViewById(R.id.doc_back).setOnClickListener(v -> finish());
        // Read once and captured by the listener; when the extra is absent, the share tap does
        // nothing.
        CourseDetailToOtherMessage share = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        findViewById(R.id.doc_share).setOnClickListener(v -> {
            if (share != null) new BottomDialog(share.shareUrl, share.courseName, share.courseDes, share.courseImageUrl).show(this, 0);
        });
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
