/*
 * Guides the user through choosing a grade and then subjects, in two fragments that take turns in
 * one container. initView reads how the screen was opened, registers on EventBus and shows the
 * first fragment with a register flag. When that fragment posts a GUIDE_CHOOSE_EXAM_SUB Message
 * carrying the chosen child subjects, changeFragment passes them with the opening type to the
 * second fragment, which replaces the first. Closing, by the close image or the back key, goes
 * through finshToWhere, whose action depends on the opening type.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.entity.ThirdLoginEvent;
import com.talrivel.shanda.entity.VocationNewEntity;
import com.talrivel.shanda.fragment.GuideChooseLessonOne;
import com.talrivel.shanda.fragment.GuideChooseLessonTwo;
import com.talrivel.shanda.util.BundleFactory;
import com.talrivel.shanda.util.Constant;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description :选择年级、学习科目界面
 */
public class GuideChooseLessonActivity extends BaseActivity {
    @BindView(R.id.guide_choose_lesson_close)
    ImageView guideChooseLessonClose;
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    /**
     * Fragment所需信息
     */
    private Fragment guideChooseLessonFragmentOne;
    private Fragment guideChooseLessonFragmentTwo;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private List<VocationNewEntity.chilllBean> childSubjectList;
    /**
     * Read from the intent's TO_LOGIN_TYPE extra and -1 when the extra is absent; finshToWhere
     * acts only on 1 and 2, so for any other value closing does nothing itself.
     */
    private int fromWhere;
    /**
     * Read from the intent and used only by postToLogin to build the ThirdLoginEvent.
     */
    private String thirdType;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE,-1);
        thirdType = getIntent().getStringExtra("thirdType");
        //初始化fragment相关信息
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        guideChooseLessonFragmentOne = new GuideChooseLessonOne();
        guideChooseLessonFragmentOne.setArguments(BundleFactory
                .builder()
                .putData(Constant.LEARNING_FLAG, Constant.REGISTER_FLAG)
                .end());
        guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
        // Only the first fragment is attached now; the second stays detached until changeFragment
        // replaces the first with it.
        fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message msg) {
        if (msg.what == Constant.GUIDE_CHOOSE_EXAM_SUB) {//从科目选择界面接收到消息
            // msg.obj is cast unchecked, so a message of this type carrying another object throws
            // ClassCastException here or in the loop below.
            childSubjectList = (List<VocationNewEntity.chilllBean>) msg.obj;
            for (int i = 0; i < childSubjectList.size(); i++) {
                Log.i("ceshichild", childSubjectList.get(i).getSubjectName()+"---111--name");
            }
            // The chosen list goes into the second fragment's arguments as a Serializable,
            // together with the opening type.
            Bundle bundle = BundleFactory.builder().putData(Constant.CHILD_SUB,(Serializable) childSubjectList)
                    .putData(Constant.TO_LOGIN_TYPE,fromWhere)
                    .end();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }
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
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finshToWhere();
    }

    private void finshToWhere() {
        // For type 1 it starts MainActivity without finishing this screen. For type 2 it posts a
        // sticky Message and finishes, so a subscriber that registers later still receives that
        // message.
        switch (fromWhere){
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                Message message = new Message();
                message.what=27;
                EventBus.getDefault().postSticky(message);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event still goes on to super afterwards, so the platform's own back handling
        // follows finshToWhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void postToLogin(){
        // Posted non-sticky, so only subscribers registered at this moment receive the event.
        ThirdLoginEvent  thirdLoginEvent = new ThirdLoginEvent(thirdType);
        EventBus.getDefault().post(thirdLoginEvent);
    }

}
