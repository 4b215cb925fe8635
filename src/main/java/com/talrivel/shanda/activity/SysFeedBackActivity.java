/*
 * Sends the feedback typed by the user through SysFeedBackPresenter and closes the screen on
 * success. initData attaches the presenter stored by getPresenter and wires the submit button to
 * it. The server's message becomes the success toast. An error only shows a toast, so the screen
 * and the typed text stay for another try.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.EditText;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.SysFeedBackContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.SysFeedBackPresenter;

/**
 * 意见反馈, opened from the me tab: the user's feedback on the app, sent with 提交.
 */
public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {

    private SysFeedBackPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.act_sys_feedback;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public SysFeedBackPresenter getPresenter() {
        presenter = new SysFeedBackPresenter(this);
        return presenter;
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        findViewById(R.id.toolbar_public_back).setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.sys_feedback_edit);
        // The text is read when the button is tapped and passed as it is; no check is made here,
        // so an empty text is sent too.
        findViewById(R.id.sys_feedback_btn).setOnClickListener(v -> presenter.addFeedback(content.getText().toString()));
    }

    @Override
    protected void reloadActivity() {
    }

    /** Sent: the server's thanks, and back to the me tab. */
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
