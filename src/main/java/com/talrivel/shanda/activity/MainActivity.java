/*
 * Runs the app's main screen: a five-tab bottom bar that swaps fragments in one container, an
 * upgrade dialog shown when the server reports a newer version, and the resumption of stopped or
 * waiting downloads once the download library is ready. initData fixes the startup order: attach
 * the presenter and check the version, prepare the download binder and library, build the
 * fragments, show the first tab, register on EventBus, then ask for storage permission. The fields
 * fragments and currentTab are shared by every tab switch, whether it comes from a click or from a
 * sticky EventBus Message. The storage permission result is kept in preferences under
 * Constant.PERMISS, and the upgrade button reads it before starting UpdateService. Back must be
 * pressed twice within 2000 ms to save downloads, stop the download service and exit.
 */
package com.talrivel.shanda.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.R;
import com.talrivel.shanda.app.DemoApplication;
import com.talrivel.shanda.base.AppManager;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.contract.VersionCheckContract;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.course96k.video.Const96k;
import com.talrivel.shanda.entity.VersionCheckEntity;
import com.talrivel.shanda.exam.fragment.ExamMainTestFragment;
import com.talrivel.shanda.fragment.CourseListFragment;
import com.talrivel.shanda.fragment.InformationListFragment;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.main.StudyNewFragment;
import com.talrivel.shanda.presenter.VersionCheckPresenter;
import com.talrivel.shanda.service.UpdateService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.util.VersionUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks, DownloadManager.OnDownloaderInitCompleteListener, VersionCheckContract.View {

    private Handler handler;
    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.main_one_img)
    ImageView mainOneImg;
    @BindView(R.id.main_one_tv)
    TextView mainOneTv;
    @BindView(R.id.main_one_lin)
    LinearLayout mainOneLin;
    @BindView(R.id.main_two_img)
    ImageView mainTwoImg;
    @BindView(R.id.main_two_tv)
    TextView mainTwoTv;
    @BindView(R.id.main_two_lin)
    LinearLayout mainTwoLin;
    @BindView(R.id.main_three_img)
    ImageView mainThreeImg;
    @BindView(R.id.main_three_tv)
    TextView mainThreeTv;
    @BindView(R.id.main_three_lin)
    LinearLayout mainThreeLin;
    @BindView(R.id.main_four_img)
    ImageView mainFourImg;
    @BindView(R.id.main_four_tv)
    TextView mainFourTv;
    @BindView(R.id.main_four_lin)
    LinearLayout mainFourLin;
    @BindView(R.id.main_five_img)
    ImageView mainFiveImg;
    @BindView(R.id.main_five_tv)
    TextView mainFiveTv;
    @BindView(R.id.main_five_lin)
    LinearLayout mainFiveLin;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * These are the keys of fragments and the values currentTab takes, ordered like the five tab
     * containers from one to five.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    public static final int PAGE_FIVE = 4;

    /**
     * Holds all five fragment instances from initFragment on, but each is added to the
     * FragmentManager only the first time its tab is shown.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private int fragmentContentId = R.id.main_fragment;
    /**
     * This is the key of the fragment now visible. changeFrgTab compares against it to skip
     * reselection and uses it to find the fragment to hide.
     */
    private int currentTab = 0;

    private VersionCheckPresenter versionCheckPresenter;
    private Dialog dialog;
    /**
     * Set in showDataSuccess and read by the upgrade dialog's confirm button when it starts
     * UpdateService.
     */
    private String updateUrl;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always treated as a first press.
     */
    private long mExitTime;
    private int userId;
    private PopupWindow mPopWindow;
    private PopupWindow window;//弹窗

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHalfTransparent();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_main);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public VersionCheckPresenter getPresenter() {
        // The presenter is kept in a field because initData attaches and uses it, so this call
        // must happen before initData.
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {

        // The view is attached before checkVersion so the result can reach showDataSuccess or
        // showDataError.
        versionCheckPresenter.attachView(this, this);

        versionCheckPresenter.checkVersion();   //版本更新

        // The binder instance is created before DownloadManager.init, because onComplete, which
        // reaches this activity as the init listener, looks the binder up through getInstance.
        DownloadBinder.getInstance(this);

        // Passing this as the listener means onComplete or onError is called when initialization
        // ends.
        DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        // The map must be filled before defaultFragment reads PAGE_ONE from it. defaultFragment
        // sets currentTab to PAGE_ONE, so the changeFrgTab call below returns at once because the
        // requested tab equals currentTab.
        initFragment();
        defaultFragment();
        changeFrgTab(currentTab);

        // Registered once the tabs exist, since a pending sticky Message switches tabs at once.
        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        againApplyPermissions();  //申请存储权限
    }

    private void initFragment() {
        fragments.put(PAGE_ONE, new StudyNewFragment());
        fragments.put(PAGE_TWO, new CourseListFragment());
        fragments.put(PAGE_THREE, new InformationListFragment());
        fragments.put(PAGE_FOUR, new ExamMainTestFragment());
        fragments.put(PAGE_FIVE, new MeFragment());
    }

    /**
     * Adds the first page to the container directly, without hide or show, and records it as
     * current so later switches know what to hide.
     */
    private void defaultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragmentContentId, fragments.get(PAGE_ONE));
        currentTab = PAGE_ONE;
        transaction.commit();
    }

    /**
     * tab must be one of PAGE_ONE to PAGE_FIVE, because any other key makes fragments.get return
     * null. Example with currentTab 0 and tab 3: ExamMainTestFragment is added if needed, page one
     * is hidden, page four is shown, the bar is recolored and currentTab becomes 3.
     */
    private void changeFrgTab(int tab) {
        if (currentTab == tab)
            return;
        Fragment nextFragment = fragments.get(tab);
        FragmentManager fgmr = getSupportFragmentManager();
        FragmentTransaction trans = fgmr.beginTransaction();
        // Adding happens only once per fragment. Adding a fragment a second time would make the
        // transaction fail.
        if (!nextFragment.isAdded()) {
            trans.add(fragmentContentId, nextFragment);
        }
        trans.hide(fragments.get(currentTab));
        trans.show(fragments.get(tab));
        SelectColor(currentTab);
        currentTab = tab;
        SelectColor(currentTab);
        // commitAllowingStateLoss lets a switch that arrives after the state was saved, such as
        // from a sticky event or a late click, commit without throwing. While finishing, the
        // transaction is built but never committed.
        if (!isFinishing()) {
            trans.commitAllowingStateLoss();
        }
    }

    /**
     * Resets every tab to its unselected look, then highlights only the given one. A value outside
     * PAGE_ONE to PAGE_FIVE leaves all tabs unselected.
     */
    private void SelectColor(int tab) {
        SelectColorDef();
        if (tab == PAGE_ONE) {
            mainOneImg.setImageResource(R.drawable.studytab_select);
            mainOneTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (tab == PAGE_TWO) {
            mainTwoImg.setImageResource(R.drawable.communitytab_select);
            mainTwoTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (tab == PAGE_THREE) {
            mainThreeImg.setImageResource(R.drawable.examtab_select);
            mainThreeTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (tab == PAGE_FOUR) {
            mainFourImg.setImageResource(R.drawable.coursetab_select);
            mainFourTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (tab == PAGE_FIVE) {
            mainFiveImg.setImageResource(R.drawable.metab_select);
            mainFiveTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        }
    }

    private void SelectColorDef() {
        mainOneImg.setImageResource(R.drawable.studytab_null);
        mainOneTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainTwoImg.setImageResource(R.drawable.communitytab_null);
        mainTwoTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainThreeImg.setImageResource(R.drawable.examtab_null);
        mainThreeTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainFourImg.setImageResource(R.drawable.coursetab_null);
        mainFourTv.setTextColor(getResources().getColor(R.color.col_2A323A));

        mainFiveImg.setImageResource(R.drawable.metab_null);
        mainFiveTv.setTextColor(getResources().getColor(R.color.col_2A323A));
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setAdapter() {

    }

    //版本号更新
    @Override
    public void showDataSuccess(VersionCheckEntity versionCheckEntity) {
        // Both version names are turned into integers by VersionUtils and compared. The dialog
        // appears only when the server number is strictly greater, so an equal or older server
        // version does nothing.
        int androidVersion = VersionUtils.getVersionNum(versionCheckEntity.getEntity().getAnVersion());//获取安卓版本号
        int cVersion = VersionUtils.getVersionNum(VersionUtils.getVersionName(this));
        if (androidVersion > cVersion) {//服务器版本较新
            String anDepict = versionCheckEntity.getEntity().getAnDepict();
            updateUrl = versionCheckEntity.getEntity().getAnUrl();
            showDiaLog(anDepict);
        }

    }

    //检查是否有下载中的内容-----自动继续下载
    private void checkDownload() {
        // Resumes only rows whose status is STATUS_STOP or STATUS_WAIT, and skips everything when
        // the SERVICE_STOP_SELF preference is true (false if it is absent). Rows with any other
        // status are left as they are.
        List<OwnDownloadInfo> downloadInfos = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        if (!PreferencesUtils.getBoolean(this, Constant.SERVICE_STOP_SELF, false)) {
            if (downloadInfos != null && downloadInfos.size() != 0) {
                for (OwnDownloadInfo info : downloadInfos) {
                    if (info.getStatus() == OwnDownloadInfo.STATUS_STOP || info.getStatus() == OwnDownloadInfo.STATUS_WAIT) {
                        DownloadBinder.getInstance(this).getDownloadService().
                                callGoOnDownload(info.getDownloadId(), info.getUrl(), info.isVideo());
                    }
                }
            }
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * Because the subscription is sticky, a Message posted before registration is delivered as
     * soon as register runs. It is handled on the main thread because it changes fragments. Only
     * what equal to 112 switches to PAGE_FOUR; any other Message is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message message) {
        if (message.what == 112) {
            changeFrgTab(PAGE_FOUR);
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            // This clears every sticky event on the default bus, not only Messages, so nothing
            // pending is delivered again to a later registration.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    private void exit() {
        // Example: a press at time t shows the toast and stores t. A press at t+1500 is within
        // 2000 ms and exits. A press at t+2500 instead shows the toast again and stores the new
        // time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showShortToast("再按一次离开山东教师");
            mExitTime = System.currentTimeMillis();
        } else {  //用户关闭app，保存下载并停止下载服务
            handler = null;
            // Downloads are saved, which pauses them, before the service is stopped. Any exception
            // here, such as from a missing service, is only logged so the exit still goes ahead.
            try {
                DownloadBinder.getInstance(this).getDownloadService().callSaveDownload();  //保存下载(下载暂停)
                DownloadBinder.getInstance(this).stopService();
            } catch (Exception e) {
                Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                e.printStackTrace();
            }
            PreferencesUtils.putBoolean(this, Constant.REALMSGKEY, false);
            AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 keeps a held-down back key from counting as the second
        // press. Returning true consumes the key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Log.d("onKeyDown", keyCode + "");
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Log.i("zqper", "已经通过的权限:" + list.toString());
        PreferencesUtils.putBoolean(this, Constant.PERMISS, true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // PERMISS is set to false only when a permission was permanently denied. A plain denial
        // leaves the stored value unchanged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            Log.i("zqper", "拒绝了的权限:" + list.toString());
            PreferencesUtils.putBoolean(this, Constant.PERMISS, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions is what routes it to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onError(Exception error) {
        // When initialization fails, the failure is only logged and checkDownload never runs.
        Log.i("zqdown", "MainAc中初始化下载异常:" + error.getMessage());
    }

    @Override
    public void onComplete() {
        // 下载服务尚未绑定时, 绑定后再检查
        if (DownloadBinder.getInstance(this).getDownloadService() != null) checkDownload();
        else DownloadBinder.getInstance(this).onBound = this::checkDownload;
    }

    private void againApplyPermissions() {
        // When both permissions are already held, PERMISS is set to true with no dialog. Otherwise
        // they are requested with request code 1, and the answer comes back through
        // onRequestPermissionsResult.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            PreferencesUtils.putBoolean(this, Constant.PERMISS, true);
            Log.i("ceshiagain", "--if--");
        } else {
            Log.i("ceshiagain", "--else--");
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "山东教师需要开启您的下载功能,请打开权限", 1, perms);
        }
    }

    @Override
    protected void reloadActivity() {
    }


    //监听底部按钮
    @OnClick({R.id.main_one_lin, R.id.main_two_lin, R.id.main_three_lin, R.id.main_four_lin, R.id.main_five_lin})
    public void onViewClicked(View view) {
        // Each of the five bottom containers maps to its page constant. changeFrgTab ignores a
        // click on the tab that is already shown.
        switch (view.getId()) {
            case R.id.main_one_lin:
                this.changeFrgTab(PAGE_ONE);
                break;
            case R.id.main_two_lin:
                this.changeFrgTab(PAGE_TWO);
                break;
            case R.id.main_three_lin:
                this.changeFrgTab(PAGE_THREE);
                break;
            case R.id.main_four_lin:
                this.changeFrgTab(PAGE_FOUR);
                break;
            case R.id.main_five_lin:
                this.changeFrgTab(PAGE_FIVE);
                break;

        }
    }

    //升级弹窗
    public void showDiaLog(final String txt) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_uadate_pop, null);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Integer division comes before the multiplication. For example, 1080 gives 1080/3*2 =
        // 720, and 1000 gives 333*2 = 666.
        int width = manager.getDefaultDisplay().getWidth() / 3 * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);//设置宽度
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        // Because the dialog cannot be cancelled, only the two buttons below can close it.
        dialog.setCancelable(false);//设置点击空白处窗口不消失
        dialog.show();

        TextView textView = view.findViewById(R.id.app_update_msg);
        textView.setText(txt);
        TextView upDateNo = view.findViewById(R.id.update_no);
        TextView upDateYes = view.findViewById(R.id.update_yes);
        upDateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        upDateYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动服务更新升级
                Boolean permission = PreferencesUtils.getBoolean(MainActivity.this, Constant.PERMISS);
                // Uses the last permission result stored by againApplyPermissions or the
                // permission callbacks. The service receives updateUrl under the key
                // "downloadUrl".
                if (permission) {
                    Intent intent = new Intent(context, UpdateService.class);
                    intent.putExtra("downloadUrl", updateUrl);
                    startService(intent);
                } else {
                    ToastUtil.show("需开通下载权限", Toast.LENGTH_SHORT);
                }
                // The dialog closes whether the update started or the toast was shown.
                dialog.cancel();
            }
        });
    }

}
