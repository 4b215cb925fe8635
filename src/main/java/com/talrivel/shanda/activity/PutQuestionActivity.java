/*
 * Lets the user write a question to a teacher, attach up to four photos and mark it private, then
 * submits it through PutQuestionPresenter. On start it reads the teacher id from the intent and
 * asks the presenter for the question category; the success callback stores and shows the
 * category's id and name. A submit with both photos and text first compresses every photo with
 * Luban. Once all compressed files have arrived it uploads them, joins the returned values and
 * only then posts the question. Otherwise the question is posted straight away without images. The
 * post's status decides between opening the order screen and simply closing.
 */
package com.talrivel.shanda.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.PutQuestionContract;
import com.talrivel.shanda.entity.ImgEntity;
import com.talrivel.shanda.entity.PutQuestionEntity;
import com.talrivel.shanda.entity.QuestionClassificationEntity;
import com.talrivel.shanda.presenter.PutQuestionPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.StringUtils;
import com.talrivel.shanda.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PutQuestionActivity extends BaseActivity<PutQuestionPresenter, QuestionClassificationEntity> implements PutQuestionContract.View, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.put_question_classification)
    TextView putQuestionClassification;
    @BindView(R.id.put_question_describe)
    EditText putQuestionDescribe;
    @BindView(R.id.describe_count)
    TextView describeCount;
    @BindView(R.id.put_question_open_photo)
    ImageView putQuestionOpenPhoto;
    @BindView(R.id.put_question_imgSet)
    BGASortableNinePhotoLayout putQuestionImgSet;
    @BindView(R.id.put_question_is_privte_ckb)
    CheckBox putQuestionIsPrivteCkb;
    @BindView(R.id.put_question_is_privte)
    RelativeLayout putQuestionIsPrivte;
    @BindView(R.id.put_question_btn)
    TextView putQuestionBtn;
    @BindView(R.id.put_question_back)
    ImageView putQuestionBack;
    @BindView(R.id.put_question_describe_addtional)
    EditText putQuestionDescribeAddtional;
    private PutQuestionPresenter putQuestionPresenter;
    /**
     * typeId stays 0 until showDataSuccess sets it, so a submit before the category arrives sends
     * "0".
     */
    private int teacherId, typeId;
    private String questionText, imgPath;
    /**
     * Rounded length shown in the counter, as returned by StringUtils.signTextLength. It is a
     * field so the TextWatcher callbacks can share it.
     */
    private double length;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Compressed files collected for the current submit. The list is recreated on each photo
     * submit and cleared after a successful post.
     */
    private ArrayList<File> files;
    /**
     * True from a photo submit until a successful post. Compression results that arrive while it
     * is false do not start an upload.
     */
    private boolean isClickPhoto;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_put_question);
    }

    @Override
    public PutQuestionPresenter getPresenter() {
        // Must run before initView and initData, since both use this field.
        putQuestionPresenter = new PutQuestionPresenter(this);
        return putQuestionPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    protected void initData() {
        // Falls back to Constant.TEACHERID_DEFAULT when the launching intent carries no teacher
        // id.
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        putQuestionPresenter.getQuestionClassification(String.valueOf(teacherId));
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        putQuestionPresenter.attachView(this, this);
        // onTextChanged recomputes the length from the whole current text and afterTextChanged
        // shows it, so the counter reflects the new text. beforeTextChanged only redraws the
        // previous value.
        putQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                describeCount.setText(Math.round(length) + "字");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                questionText = putQuestionDescribe.getText().toString();
                length = StringUtils.signTextLength(questionText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                describeCount.setText(Math.round(length) + "字");
            }
        });
        //设置图片显示
        putQuestionImgSet.setMaxItemCount(4);
        // The four-item limit is also what the picker and the preview receive through
        // getMaxItemCount. The delegate callbacks below handle add, delete and tap on a thumbnail.
        putQuestionImgSet.setEditable(true);
        putQuestionImgSet.setPlusEnable(true);
        putQuestionImgSet.setSortable(true);
        putQuestionImgSet.setDelegate(this);
    }

    @Override
    public void showDataSuccess(QuestionClassificationEntity entity) {
        // Stores the category id that every putQuestion call sends as the type.
        typeId = entity.getEntity().getId();
        putQuestionClassification.setText(entity.getEntity().getTypeName());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @OnClick({R.id.put_question_back, R.id.put_question_open_photo, R.id.put_question_is_privte, R.id.put_question_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_question_back:
                finish();
                break;
            case R.id.put_question_open_photo:
                choicePhotoWrapper();
                break;
            // Tapping anywhere on the row flips the checkbox. Its state is sent as "1" or "0" in
            // the post.
            case R.id.put_question_is_privte:
                if (putQuestionIsPrivteCkb.isChecked()) {
                    putQuestionIsPrivteCkb.setChecked(false);
                } else {
                    putQuestionIsPrivteCkb.setChecked(true);
                }
                break;
            case R.id.put_question_btn:
                ArrayList<String> imageArrayPath = putQuestionImgSet.getData();
                // Photos are uploaded only when the description is also non-empty. With no photos,
                // or with photos but an empty description, the question is posted at once with a
                // null image list.
                if (imageArrayPath.size() > 0 && !TextUtils.isEmpty(putQuestionDescribe.getText().toString())) {
                    isClickPhoto = true;
                    files = new ArrayList<>();
                    compressWithLs(imageArrayPath);
                } else {
                    putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() ? "1" : "0", String.valueOf(typeId), String.valueOf(teacherId), putQuestionDescribe.getText().toString(), null);
                }
                break;
        }
    }

    /**
     * EasyPermissions calls this method again once storage and camera are both granted, so the
     * picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The picker receives the current photos as its selection and the four-item limit. It
        // stores camera shots under Address.PICCACHE on external storage.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), Address.PICCACHE),
                    putQuestionImgSet.getMaxItemCount(), putQuestionImgSet.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker opens with the photos shown as its selection (four at most in all), so its
        // result is the whole photo set.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> selectedImgs = BGAPhotoPickerActivity.getSelectedImages(data);
            putQuestionImgSet.setData(selectedImgs);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> selectedImgs = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            putQuestionImgSet.setData(selectedImgs);
        }
    }

    private void compressWithLs(List<String> photos) {
        // Luban reports each compressed file separately to onSuccess. Images under the 100 KB
        // ignoreBy threshold are not compressed.
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        // The upload starts only when the collected count equals the current photo
                        // count; with 3 photos, the third onSuccess triggers it. If any image
                        // fails, the count never matches and nothing is uploaded.
                        if (files.size() == putQuestionImgSet.getData().size() && isClickPhoto) {
                            putQuestionPresenter.updateImg(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    /**
     * 用于设置图片路径
     */
    private String getPath() {
        // Address.PICCACHE is appended directly to the storage root path. mkdirs returns false
        // when the directory already exists, and the same path is returned either way.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the thumbnail from the layout's data, which is what submit and the upload count
        // read.
        putQuestionImgSet.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The full set is passed as both the previewed list and the selected list, starting at the
        // tapped position.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, putQuestionImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void updateImg(ImgEntity entity) {
        // Joins the map's values with commas in the map's iteration order; values a and b give
        // "a,b". An empty map gives an empty string, not null.
        StringBuilder stringBuilder = new StringBuilder(new String());
        Map<String, String> map = entity.getEntity();
        for (Map.Entry<String, String> m : map.entrySet()) {
            Log.i("wtf", "提问图片上传成功：Key = " + m.getKey() + ", Value = " + m.getValue());
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(m.getValue());
        }
        // Posts the same privacy, type, teacher and text values as a submit without photos, plus
        // the joined image string.
        putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() ? "1" : "0", String.valueOf(typeId), String.valueOf(teacherId), putQuestionDescribe.getText().toString(), stringBuilder.toString());
    }

    @Override
    public void showPutQuestionSuccess(PutQuestionEntity entity) {
        // Resetting the flag and the list lets a later submit compress and count from zero.
        isClickPhoto = false;
        if (files != null) {
            files.clear();
        }
        // Status 0 opens the order screen for this question and then closes. Status 1 shows a
        // toast and closes. Any other status leaves the screen open.
        switch (entity.getEntity().getStatus()) {
            case 0:
                moveToOrder(entity);
                finish();
                break;
            case 1:
                showShortToast("提问成功!");
                finish();
                break;
        }
    }

    private void moveToOrder(PutQuestionEntity entity) {
        // Passes the new question id, the Q&A order type and the current description to
        // SubmitOrderActivity.
        int id = entity.getEntity().getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, id);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_QA);
        bundle.putString(Constant.QUESTION_CONTENT, putQuestionDescribe.getText().toString());
        startActivity(SubmitOrderActivity.class, bundle);
    }
}
