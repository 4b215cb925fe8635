/*
 * Collects a course rating from three seek bars and a text box, and sends it through
 * FeedBackPresenter when the submit button is tapped. getPresenter creates the presenter and
 * initData attaches it, and the click handler then uses it. A successful reply shows the server
 * message and closes the screen. An error only shows a toast and keeps the inputs, so the user can
 * send again.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.FeedBackContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.FeedBackPresenter;
import com.talrivel.shanda.util.Constant;

/**
 * 课程评价: rates the course (or the lesson of CATALOG_ID, 0 for the whole course) for quality,
 * teaching and difficulty, with a comment.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {

    @BindView(R.id.replay_course_back)
    ImageView replayCourseBack;
    @BindView(R.id.quality_seekBar)
    SeekBar qualitySeekBar;
    @BindView(R.id.teacher_talk_seekBar)
    SeekBar teacherTalkSeekBar;
    @BindView(R.id.complex_seekBar)
    SeekBar complexSeekBar;
    @BindView(R.id.replay_edit)
    EditText replayEdit;
    @BindView(R.id.replay_put_btn)
    TextView replayPutBtn;
    /**
     * Set by getPresenter; initData and the click handler both go through this reference.
     */
    private FeedBackPresenter feedBackPresenter;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public FeedBackPresenter getPresenter() {
        feedBackPresenter = new FeedBackPresenter(this);
        return feedBackPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {
        feedBackPresenter.attachView(this, this);
    }

    @Override
    protected void reloadActivity() {
    }

    @OnClick({R.id.replay_course_back, R.id.replay_put_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                finish();
                break;
            case R.id.replay_put_btn:
                // A missing or zero CATALOG_ID means the whole course, so null is sent instead of
                // "0"; catalog 12, for example, is sent as "12".
                int catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
                // Scores are sent as the raw seek bar progress, so progress 4 becomes "4"; the
                // course id falls back to 0 when the extra is absent.
                feedBackPresenter.addCourseAssess(String.valueOf(getIntent().getIntExtra(Constant.COURSEID, 0)),
                        catalogId == 0 ? null : String.valueOf(catalogId),
                        String.valueOf(qualitySeekBar.getProgress()), String.valueOf(teacherTalkSeekBar.getProgress()),
                        String.valueOf(complexSeekBar.getProgress()), replayEdit.getText().toString());
                break;
        }
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        showShortToast(entity.getMessage());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
