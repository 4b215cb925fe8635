/*
 * Runs the three-step password recovery flow, with three fragments stacked in one container and
 * only one visible at a time. initView registers with the default EventBus, adds or takes up the
 * three pages and shows the first. After that, Message events posted on the bus switch the visible
 * page in changeFragment, and unRegisterSomething ends the subscription. Pages are shown and
 * hidden rather than replaced, so each keeps its views and input while the user moves between
 * steps.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.fragment.ForgetPwdFragmentOne;
import com.talrivel.shanda.fragment.ForgetPwdFragmentThree;
import com.talrivel.shanda.fragment.ForgetPwdFragmentTwo;
import com.talrivel.shanda.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：找回密码页
 */
public class ForgetPwdActivity extends BaseActivity{

    @BindView(R.id.forget_pwd_title_back)
    ImageView forgetPwdTitleBack;
    @BindView(R.id.forget_pwd_fragment)
    FrameLayout forgetPwdFragment;
    /**
     * Fragment相关
     */
    private Fragment forgetPwdFragmentOne;
    private Fragment forgetPwdFragmentTwo;
    private Fragment forgetPwdFragmentThree;
    /**
     * Set in initView; changeFragment and onSaveInstanceState use the fragment fields, so neither
     * may run before initView.
     */
    private FragmentManager supportFragmentManager;
    /**
     * Replaced before every change, because a transaction can be committed only once and each
     * switch needs a new one.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // After a recreation (rotation, process restart) the fragment manager has restored the
        // three pages; they are taken up by tag rather than three more being added over them.
        forgetPwdFragmentOne = supportFragmentManager.findFragmentByTag("one");
        forgetPwdFragmentTwo = supportFragmentManager.findFragmentByTag("two");
        forgetPwdFragmentThree = supportFragmentManager.findFragmentByTag("three");
        if (forgetPwdFragmentOne == null) {
            forgetPwdFragmentOne = new ForgetPwdFragmentOne();
        }
        if (forgetPwdFragmentTwo == null) {
            forgetPwdFragmentTwo = new ForgetPwdFragmentTwo();
        }
        if (forgetPwdFragmentThree == null) {
            forgetPwdFragmentThree = new ForgetPwdFragmentThree();
        }
        // isAdded is true for a page the manager has restored, so only new pages are added; adding
        // a fragment that is already present throws.
        if (!forgetPwdFragmentOne.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentOne, "one");
        }
        if (!forgetPwdFragmentTwo.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentTwo, "two");
        }
        if (!forgetPwdFragmentThree.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentThree, "three");
        }
        //想要显示的显示，隐藏的隐藏
        fragmentTransaction
                .hide(forgetPwdFragmentTwo)
                .hide(forgetPwdFragmentThree)
                .show(forgetPwdFragmentOne)
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String errMsg) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onBackPressedEvent() {

    }

    @Override
    public void unRegisterSomething() {
        // Pairs with the registration in initView; the check makes the call do nothing when no
        // registration is active.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({ R.id.forget_pwd_title_back })
    public void onViewClicked() {
        finish();
    }

    /**
     * Removes the three fragments before state is saved, so none of them is stored with it.
     * commitAllowingStateLoss is used because a plain commit may throw once saving has begun.
     * Forwards to the one-argument super. Android calls this form only for an activity with a
     * persistable mode, not on a rotation; initView takes up the pages restored then.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.remove(forgetPwdFragmentOne);
        fragmentTransaction.remove(forgetPwdFragmentTwo);
        fragmentTransaction.remove(forgetPwdFragmentThree);
        fragmentTransaction.commitAllowingStateLoss();
        super.onSaveInstanceState(outState);
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, where fragment transactions must run,
     * even if a page posts from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message msg) {
        // msg.what picks the step, and any other value leaves the pages as they are. Each branch
        // shows one page and hides the other two, so only one is visible after a switch:
        // FORGETPWD_FRAGMENT_TWO, for example, leaves only the second page showing.
        if (msg.what == Constant.FORGETPWD_FRAGMENT_ONE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentOne).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).commit();
        } else if (msg.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).hide(forgetPwdFragmentThree).commit();
        } else if (msg.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentThree).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).commit();
        }
    }

}
