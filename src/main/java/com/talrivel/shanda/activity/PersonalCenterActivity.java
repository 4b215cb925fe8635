/*
 * Fills the profile rows from the serialized PERSONAL_INFO extra and gives each row its own
 * action. Nickname, signature and phone open ChangeUserInfoActivity for a result, and their
 * returned value is written back into the row matched by the request code. Real name, email and
 * password open it with code 0, and binding opens BindingActivity. The sex row shows ChangeSexPop
 * and sends only the sex through the inherited presenter. Its label changes when the server
 * reports success, using the choice held in chosenSex.
 */
package com.talrivel.shanda.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.ChangeUserInfoContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.ChangeUserInfoPresenter;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.GlideUtil;
import com.talrivel.shanda.widget.ChangeSexPop;

/**
 * 个人中心: the profile given in PERSONAL_INFO (avatar, nickname, signature, phone). Each row opens
 * its change in ChangeUserInfoActivity; the sex is set here through ChangeSexPop; the QQ/WeChat
 * links are in BindingActivity.
 */
public class PersonalCenterActivity extends BaseActivity<ChangeUserInfoPresenter, PublicEntity> implements ChangeUserInfoContract.View {

    /**
     * These codes map results back to rows in onActivityResult; rows started with 0 get no row
     * updated.
     */
    private static final int REQUEST_NICKNAME = 1;
    private static final int REQUEST_SIGN = 2;
    private static final int REQUEST_PHONE = 3;
    /**
     * Indexed by the sex type sent to the server, so type 2 shows 女.
     */
    private static final String[] SEX_NAMES = {"保密", "男", "女"};

    private TextView nicknameTv;
    private TextView sexTv;
    private TextView signTv;
    private TextView phoneTv;
    private ChangeSexPop changeSexPop;
    /**
     * The sex sent in the last update, kept until showDataSuccess writes its label.
     */
    private int chosenSex;

    @Override
    public ChangeUserInfoPresenter getPresenter() {
        // The new presenter is not stored in a field here; initView and the sex handler use the
        // inherited mPresenter.
        return new ChangeUserInfoPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        nicknameTv = findViewById(R.id.personal_nickname_tv);
        sexTv = findViewById(R.id.personal_sex_tv);
        signTv = findViewById(R.id.personal_sign_tv);
        phoneTv = findViewById(R.id.personal_phone_tv);
        PublicEntity.EntityBean info = (PublicEntity.EntityBean) getIntent().getSerializableExtra(Constant.PERSONAL_INFO);
        // Without the extra the rows are left unfilled and no avatar is loaded.
        if (info != null) {
            nicknameTv.setText(info.getNickname());
            signTv.setText(info.getUserInfo());
            phoneTv.setText(info.getMobile());
            if (!TextUtils.isEmpty(info.getAvatar())) {
                GlideUtil.loadCircleHeadImage(info.getAvatar(), (ImageView) findViewById(R.id.personal_avatar));
            }
        }
        changeSexPop = new ChangeSexPop(this);
        changeSexPop.setOnSexClickListener(type -> {
            changeSexPop.dismiss();
            // Type 3 only closes the popup and sends nothing. For other types, null goes for the
            // other three arguments.
            if (type != 3) {
                chosenSex = type;
                mPresenter.updateUserInfo(null, null, String.valueOf(type), null);
            }
        });
        findViewById(R.id.personal_back).setOnClickListener(v -> finish());
        findViewById(R.id.personal_sex_row).setOnClickListener(v -> changeSexPop.showPopupWindow());
        findViewById(R.id.personal_nickname_row).setOnClickListener(v -> change(ChangeUserInfoActivity.NICKNAME, nicknameTv, REQUEST_NICKNAME));
        findViewById(R.id.personal_realname_row).setOnClickListener(v -> change(ChangeUserInfoActivity.REAL_NAME, null, 0));
        findViewById(R.id.personal_sign_row).setOnClickListener(v -> change(ChangeUserInfoActivity.PERSONAL_SIGN, signTv, REQUEST_SIGN));
        // An empty phone row opens the binding flow instead of the change flow. It keeps the same
        // request code, so the result still fills the phone row.
        findViewById(R.id.personal_phone_row).setOnClickListener(v -> change(TextUtils.isEmpty(phoneTv.getText())
                ? Constant.BINDING_USERINFO_PHONENUM : ChangeUserInfoActivity.CHANGE_PHONE, null, REQUEST_PHONE));
        findViewById(R.id.personal_email_row).setOnClickListener(v -> change(ChangeUserInfoActivity.BINDING_EMAIL, null, 0));
        findViewById(R.id.personal_pwd_row).setOnClickListener(v -> change(ChangeUserInfoActivity.CHANGE_PWD, null, 0));
        findViewById(R.id.personal_binding_row).setOnClickListener(v -> startActivity(BindingActivity.class));
    }

    private void change(String key, TextView current, int requestCode) {
        // The row's current text goes under VALUE so the editor can start from it; null when no
        // row is given.
        startActivityForResult(ChangeUserInfoActivity.class, BundleFactory.builder()
                .putData(Constant.CHANGE_USERINFO_KEY, key)
                .putData(ChangeUserInfoActivity.VALUE, current == null ? null : current.getText().toString())
                .end(), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits, or results without data, leave every row unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Request 2 picks signTv, for example. Code 0 from the real-name, email or password rows
        // matches no row, so nothing is written.
        TextView changed = requestCode == REQUEST_NICKNAME ? nicknameTv : requestCode == REQUEST_SIGN ? signTv
                : requestCode == REQUEST_PHONE ? phoneTv : null;
        if (changed != null) {
            changed.setText(data.getStringExtra(ChangeUserInfoActivity.VALUE));
        }
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        // chosenSex indexes SEX_NAMES, so only types 0 to 2 can be labelled here.
        sexTv.setText(SEX_NAMES[chosenSex]);
        showShortToast(publicEntity.getMessage());
    }

    @Override
    public void onCodeSent(PublicEntity publicEntity) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }
}
