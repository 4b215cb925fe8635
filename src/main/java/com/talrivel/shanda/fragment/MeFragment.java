/*
 * Shows the signed-in user's profile header and a set of account entries, and sends each tap to
 * the matching screen. initData reads the stored user id, registers for EventBus and attaches the
 * presenter; for a user id other than the default, it also asks for user info. showDataSuccess
 * fills the avatar, name, signature and promotion badge, and stores the entity the click handler
 * needs. Sticky Message events and a return from the personal center both fetch user info again.
 * The promotion and income entries ask the presenter to check agent status, and
 * showCheckAgentSuccess reads isInMySettlement to pick the screen, so that flag is set before
 * checkAgentUser is called.
 */
package com.talrivel.shanda.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.CouponActivity;
import com.talrivel.shanda.activity.LoginActivity;
import com.talrivel.shanda.activity.MyAccountActivity;
import com.talrivel.shanda.activity.MyCourseAct;
import com.talrivel.shanda.activity.MyMemberActivity;
import com.talrivel.shanda.activity.MyMsgActivity;
import com.talrivel.shanda.activity.MyOrderActivity;
import com.talrivel.shanda.activity.MyPlayHisToryAct;
import com.talrivel.shanda.activity.MyQuestionActivity;
import com.talrivel.shanda.activity.MyTopicActivity;
import com.talrivel.shanda.activity.PersonalCenterActivity;
import com.talrivel.shanda.activity.PrePromotionCenterActivity;
import com.talrivel.shanda.activity.PromotionCenterActivity;
import com.talrivel.shanda.activity.SysFeedBackActivity;
import com.talrivel.shanda.activity.SysSettingActivity;
import com.talrivel.shanda.activity.TotalIncomeActivity;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.MeFragmentContract;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.presenter.MeFragmentPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.NoDoubleClickUtils;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.UriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<MeFragmentPresenter, PublicEntity> implements MeFragmentContract.View {
    @BindView(R.id.me_sign_text)
    TextView meSignText;
    @BindView(R.id.is_apply_promotion)
    ImageView applyPromotion;
    @BindView(R.id.me_avator_simg)
    SimpleDraweeView meAvatorSimg;
    @BindView(R.id.me_nickName)
    TextView meNickName;
    @BindView(R.id.me_my_order)
    RelativeLayout meMyOrder;
    @BindView(R.id.me_my_course)
    RelativeLayout meMyCourse;
    @BindView(R.id.me_my_account)
    RelativeLayout meMyAccount;
    @BindView(R.id.me_my_exam)
    RelativeLayout meMyExam;
    @BindView(R.id.me_my_msg)
    RelativeLayout meMyMsg;
    @BindView(R.id.me_my_popularize)
    RelativeLayout meMyPopularize;
    @BindView(R.id.me_my_setting)
    RelativeLayout meMySetting;
    @BindView(R.id.me_my_income)
    RelativeLayout meMyIncome;
    @BindView(R.id.me_my_feedback)
    RelativeLayout meMyFeedback;
    @BindView(R.id.me_my_ticket)
    RelativeLayout meMyTicket;
    @BindView(R.id.me_my_playHistory)
    RelativeLayout me_my_playHistory;

    /**
     * Created lazily and shared through getInstance.
     */
    private static MeFragment instance;
    /**
     * isAgentUser comes from the last profile; isInMySettlement records whether the income entry
     * (true) or the promotion entry (false) started the agent check.
     */
    private boolean isAgentUser, isInMySettlement;
    /**
     * Kept for the membership screen's bundle; userName falls back to the mobile number when the
     * nickname is empty.
     */
    private String userAvatarUrl, userName;
    public MeFragmentPresenter meFragmentPresenter;
    /**
     * Last profile received. It is null until showDataSuccess, and while it is null the click
     * handler ignores taps from a signed-in user.
     */
    private PublicEntity.EntityBean entity;
    /**
     * bundle is created in initData and reused to carry the profile to the personal center.
     */
    private Bundle bundle, firstBundle;
    private int userId;


    /**
     * The null check and creation run under a lock on the class, so concurrent first calls share
     * one instance.
     */
    public static MeFragment getInstance() {
        synchronized (MeFragment.class) {
            if (instance == null) {
                instance = new MeFragment();
            }
        }
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void doRetry() {
        // A retry asks for the profile again; the result arrives in showDataSuccess.
        meFragmentPresenter.getUserInfo();
    }


    @Override
    protected void hideFragment() {
        super.hideFragment();
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
    }

    @Override
    protected void showFragment() {

    }

    @Override
    public MeFragmentPresenter getPresenter() {
        // Assigned here; initData calls attachView on it, so this has to run before initData.
        meFragmentPresenter = new MeFragmentPresenter(getActivity());
        return meFragmentPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int injectTarget() {
        return R.id.me_state_View;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        userId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        firstBundle = savedInstanceState;
        // EventBus throws if the same subscriber registers twice, so the check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        meFragmentPresenter.attachView(this, getActivity());
        bundle = new Bundle();
        // The default id means no user is signed in; the header then keeps its layout defaults and
        // no request is made.
        if (userId != Constant.USERDEFAULTID) {
            meFragmentPresenter.getUserInfo();
        }
    }


    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        entity = publicEntity.getEntity();
        // A null avatar leaves the current image in place rather than clearing it.
        if (publicEntity.getEntity().getAvatar() != null) {
            userAvatarUrl = publicEntity.getEntity().getAvatar();
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, publicEntity.getEntity().getAvatar()));
        }

        // Example: with an empty nickname and a mobile number present, both the stored name and
        // the header show the mobile number.
        userName = TextUtils.isEmpty(publicEntity.getEntity().getNickname()) ? publicEntity.getEntity().getMobile() : publicEntity.getEntity().getNickname();
        meNickName.setText(TextUtils.isEmpty(publicEntity.getEntity().getNickname()) ? publicEntity.getEntity().getMobile() : publicEntity.getEntity().getNickname());
        // Only a null signature shows the placeholder prompt; an empty string is shown as it is.
        meSignText.setText(publicEntity.getEntity().getUserInfo() == null ? "还没有个性签名呢,快去设置吧!" : publicEntity.getEntity().getUserInfo());
        isAgentUser = publicEntity.getEntity().isAgentUser();
        // The promotion badge is hidden for agent users and shown for everyone else.
        if (isAgentUser) {
            applyPromotion.setVisibility(View.GONE);
        } else {
            applyPromotion.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.me_avator_simg, R.id.me_my_msg, R.id.me_personal_center, R.id.me_my_topic, R.id.me_my_question, R.id.me_my_order, R.id.me_my_exam, R.id.me_my_course, R.id.me_my_member, R.id.me_my_popularize, R.id.me_my_ticket, R.id.me_my_account, R.id.me_my_setting, R.id.me_my_income, R.id.me_my_feedback,R.id.me_my_playHistory})
    public void onViewClicked(View view) {
        // The id is read again on every click, so a sign-in or sign-out since initData is taken
        // into account.
        int userId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // Signed out with isWifiByType true opens login. Signed out otherwise opens only the
        // settings entry and shows a toast for the rest. Signed in needs a loaded entity and a
        // click that isFastClick does not reject.
        if (userId == Constant.USERDEFAULTID && NetWorkUtils.isWifiByType(getActivity())) {
            startActivity(LoginActivity.class, null);
        } else if (userId == Constant.USERDEFAULTID && !NetWorkUtils.isWifiByType(getActivity())) {
            if (view.getId() == R.id.me_my_setting) {
                startActivity(SysSettingActivity.class);
            } else {
                showShortToast("与服务器失去连接,请检查网络并稍后再试");
            }
        } else if (entity != null && !NoDoubleClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.me_avator_simg:
                case R.id.me_personal_center:
                    // The profile goes in the reused field bundle under request code 1;
                    // onActivityResult fetches user info again whatever the result code.
                    bundle.putSerializable(Constant.PERSONAL_INFO, entity);
                    Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.me_my_msg:
                    startActivity(MyMsgActivity.class);
                    break;
                case R.id.me_my_topic:
                    startActivity(MyTopicActivity.class);
                    break;
                case R.id.me_my_question:
                    startActivity(MyQuestionActivity.class);
                    break;
                case R.id.me_my_order:
                    startActivity(MyOrderActivity.class);
                    break;
                case R.id.me_my_playHistory:
                    startActivity(MyPlayHisToryAct.class);
                    break;
                case R.id.me_my_exam:
                    // Posts a sticky Message with what set to 112 instead of starting a screen;
                    // this class's own Message subscriber is also registered for that type.
                    Message message = new Message();
                    message.what = 112;
                    EventBus.getDefault().postSticky(message);
                    break;
                case R.id.me_my_course:
                    startActivity(MyCourseAct.class);
                    break;
                case R.id.me_my_member:
                    // This local bundle shadows the field, so the profile stored in the field
                    // bundle is left unchanged.
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.USER_NAME_KEY, userName);
                    bundle.putString(Constant.USER_HEAD_URL, userAvatarUrl);
                    startActivity(MyMemberActivity.class, bundle);
                    break;
                case R.id.me_my_popularize:
                    // The flag is cleared before the check so the promotion screen is chosen when
                    // the result arrives.
                    if (isAgentUser) {
                        isInMySettlement = false;
                        meFragmentPresenter.checkAgentUser();
                    } else {
                        startActivity(PrePromotionCenterActivity.class);
                    }
                    break;
                case R.id.me_my_ticket:
                    startActivity(CouponActivity.class);
                    break;
                case R.id.me_my_account:
                    startActivity(MyAccountActivity.class);
                    break;
                case R.id.me_my_setting:
                    startActivity(SysSettingActivity.class);
                    break;
                case R.id.me_my_income:
                    if (isAgentUser) {
                        // The flag is set before the check so the income screen is chosen when the
                        // result arrives.
                        isInMySettlement = true;
                        meFragmentPresenter.checkAgentUser();
                    } else {
                        startActivity(PrePromotionCenterActivity.class);
                    }
                    break;
                case R.id.me_my_feedback:
                    startActivity(SysFeedBackActivity.class);
                    break;

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("wtf", "resultCode:" + resultCode);
        Log.i("wtf", "requestCode:" + requestCode);
        // Fetches the profile after any return, so edits made in the personal center appear in the
        // header.
        meFragmentPresenter.getUserInfo();
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message message) {
        // Runs on the main thread, and sticky delivery hands over the last posted Message when
        // registering. Every event fetches user info. Only what 27 with arg1 other than 28 leaves
        // the header as it is; any other message first resets it to the default avatar and the
        // signed-out texts until new info arrives.
        if (message.what == 27 && message.arg1 != 28) {
            meFragmentPresenter.getUserInfo();
        } else {
            meFragmentPresenter.getUserInfo();
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
            meNickName.setText("未登录");
            meSignText.setText("立即登录,发现更多");
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showCheckAgentSuccess(BaseBean<Integer> integerBaseBean) {
        // The income entry opens TotalIncomeActivity and the promotion entry opens
        // PromotionCenterActivity only when the entity is 2; otherwise the server message is
        // shown.
        if (isInMySettlement && integerBaseBean.getEntity() == 2) {
            startActivity(TotalIncomeActivity.class);
        } else {
            if (integerBaseBean.getEntity() == 2) {
                startActivity(PromotionCenterActivity.class);
            } else {
                showShortToast(integerBaseBean.getMessage());
            }
        }
    }
}
