/*
 * Lets the user report an error in one question: a kind chosen by radio button, a text description
 * and up to three picked photos. Submitting with no photos sends the report at once; otherwise the
 * photos are uploaded first, and the upload callback appends the returned urls to the text and
 * then sends the report. The presenter created in getPresenter must exist before initView attaches
 * it, and the photo list grows across picker rounds.
 */
package com.talrivel.shanda.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.entity.ImgEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.contract.ErrorCorrectionContract;
import com.talrivel.shanda.exam.presenter.ErrorCorrectionPresenter;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/**
 * Reporting an error in a question (纠错): the kind of error, a description and up to three
 * pictures, which are uploaded first and sent with the report as their urls.
 */
public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionPresenter, PublicEntity> implements ErrorCorrectionContract.View {

    /**
     * Intent extra key for the question id that start() stores and sendReport reads back.
     */
    private static final String QUESTION_ID = "questionId";
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Array position gives the error kind sent to the server: stem 1, answer 2, analysis 3, other
     * 4.
     */
    private static final int[] TYPE_IDS = {R.id.error_type_stem, R.id.error_type_answer, R.id.error_type_analysis, R.id.error_type_other};

    private ErrorCorrectionPresenter errorCorrectionPresenter;
    /**
     * Paths gathered from every picker round, so the limit in initView and the count label both
     * use the running total.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private EditText contentEdit;
    private RadioGroup typeGroup;

    public static void start(Context context, int questionId) {
        Intent intent = new Intent(context, ErrorCorrectionActivity.class);
        intent.putExtra(QUESTION_ID, questionId);
        context.startActivity(intent);
    }

    @Override
    public ErrorCorrectionPresenter getPresenter() {
        // Stores the presenter in the field that initView, submit and sendReport use, so this must
        // run before initView.
        errorCorrectionPresenter = new ErrorCorrectionPresenter(this);
        return errorCorrectionPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_error_correction;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        errorCorrectionPresenter.attachView(this, this);
        contentEdit = (EditText) findViewById(R.id.error_content);
        typeGroup = (RadioGroup) findViewById(R.id.error_type_group);
        findViewById(R.id.error_back).setOnClickListener(v -> finish());
        // The picker may return at most three minus the photos already held; with one photo
        // chosen, two more can be picked.
        findViewById(R.id.error_photo_add).setOnClickListener(v -> startActivityForResult(BGAPhotoPickerActivity.newIntent(this,
                new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), 3 - photos.size(), null, false), REQUEST_CODE_CHOOSE_PHOTO));
        findViewById(R.id.error_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the photo list unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            photos.addAll(BGAPhotoPickerActivity.getSelectedImages(data));
            ((TextView) findViewById(R.id.error_photo_count)).setText("已选" + photos.size() + "张");
        }
    }

    private void submit() {
        // Trimming means text made only of spaces counts as empty and blocks the submit.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            showShortToast("请填写纠错内容");
            return;
        }
        // With no photos the upload step is skipped and an empty url suffix is sent.
        if (photos.isEmpty()) {
            sendReport("");
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        for (String path : photos) {
            files.add(new File(path));
        }
        // The upload's reply comes back through updateImg(ImgEntity), which sends the report; a
        // failure goes to showDataError and nothing is sent.
        errorCorrectionPresenter.updateImg(files);
    }

    private void sendReport(String urls) {
        // Stays 1 (stem) when no radio button matches, such as when none is checked.
        int type = 1;
        for (int i = 0; i < TYPE_IDS.length; i++) {
            if (typeGroup.getCheckedRadioButtonId() == TYPE_IDS[i]) type = i + 1;
        }
        // The urls follow the text, each on its own line, for example "wrong option" followed by
        // "\nurlA\nurlB".
        String content = contentEdit.getText().toString().trim() + urls;
        // A missing questionId extra falls back to 0.
        errorCorrectionPresenter.errorCurrection(String.valueOf(type), String.valueOf(getIntent().getIntExtra(QUESTION_ID, 0)), content);
    }

    @Override
    public void updateImg(ImgEntity entity) {
        StringBuilder urls = new StringBuilder();
        // Each url gets a leading newline, so two uploads produce "\nurlA\nurlB".
        for (String url : entity.getEntity().values()) {
            urls.append('\n').append(url);
        }
        sendReport(urls.toString());
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        // Only the report's success closes the screen; errors keep it open with the input intact.
        showShortToast("提交成功,感谢您的反馈");
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}
