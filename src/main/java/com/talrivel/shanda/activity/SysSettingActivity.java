/*
 * Runs the system settings screen: a Wi-Fi-only preference checkbox, the app cache size with a
 * clear action, logout, and an app version check that can lead to downloading a newer package.
 * initView attaches the presenter created by getPresenter, builds the three popups with this
 * activity as their listener, fills the screen from preferences, and asks the presenter to check
 * the version. showDataSuccess decides whether an update exists and records it in isUpdate and
 * updateUrl. Clicking the update row reads isUpdate, and the popup's confirmation reads updateUrl
 * when starting UpdateService after the storage and phone-state permission check.
 */
package com.talrivel.shanda.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.app.DemoApplication;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.VersionCheckContract;
import com.talrivel.shanda.entity.VersionCheckEntity;
import com.talrivel.shanda.presenter.VersionCheckPresenter;
import com.talrivel.shanda.service.UpdateService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.FileUtil;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.ToastUtil;
import com.talrivel.shanda.util.VersionUtils;
import com.talrivel.shanda.widget.AppUpdatePop;
import com.talrivel.shanda.widget.ClearCachePop;
import com.talrivel.shanda.widget.ExitLoginPop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 系统设置页面
 */

public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity>
        implements EasyPermissions.PermissionCallbacks,VersionCheckContract.View ,ClearCachePop.OnClearCacheListener,
        ExitLoginPop.OnExitClickListener,AppUpdatePop.OnUpdateClickListener {
    @BindView(R.id.sys_only_wifi_switch)
    CheckBox sysOnlyWifiSwitch;
    @BindView(R.id.sys_sdcard_space)
    TextView sysSdcardSpace;
    @BindView(R.id.sys_out_login_btn)
    TextView outLogin;
    @BindView(R.id.version_dis)
    TextView versionDis;
    @BindView(R.id.local_versionNum)
    TextView localVersionNum;
    @BindView(R.id.has_new_apk)
    ImageView hasNewApk;
    /**
     * Assigned in initData and reused by onClearClick, so the size shown and the folder deleted
     * are the same directory.
     */
    private File cacheDir;
    private long cacheSize;
    private String formetFileSize;

    private VersionCheckPresenter versionCheckPresenter;
    /**
     * True only after showDataSuccess saw a strictly newer server version; showLocalVersion resets
     * it, and it decides whether the update row opens the download popup.
     */
    private boolean isUpdate; //是否需要升级
    /**
     * Stays null until a newer version is reported, and is sent to UpdateService as the
     * downloadUrl extra.
     */
    private String updateUrl; //新apk下载地址

    /**
     * Built once in initView; each popup reports its button press back through the listener
     * interfaces this activity implements.
     */
    private ClearCachePop clearCachePop;
    private ExitLoginPop exitLoginPop;
    private AppUpdatePop appUpdatePop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_sys_setting);
    }

    @Override
    public VersionCheckPresenter getPresenter() {
        // A fresh presenter is stored in a field so initView can attach the view and start the
        // version request on the same instance.
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    protected void initView() {
        // Attaching comes first because checkVersion at the end of this method delivers its result
        // to the attached view.
        versionCheckPresenter.attachView(this,this);
        clearCachePop = new ClearCachePop(this);
        clearCachePop.setOnClearCacheListener(this);
        exitLoginPop = new ExitLoginPop(this);
        exitLoginPop.setOnExitClickListener(this);
        // This default text is only a fallback; showDataSuccess replaces it with the server's
        // description when an update exists.
        appUpdatePop = new AppUpdatePop(this,"有新的版本更新,修复了bug,改善了体验");
        appUpdatePop.setOnUpdateClickListener(this);

        // The checkbox shows the ONLY_WIFI preference. A stored true leaves it checked, and false
        // or unset leaves it unchecked.
        if (PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            sysOnlyWifiSwitch.setChecked(true);
        } else {
            sysOnlyWifiSwitch.setChecked(false);
        }



        //是否能展示退出登录
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // localUserId is not declared here, so it is the inherited field; the default id hides the
        // logout button, and any other stored id shows it.
        if (localUserId == Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
        } else {
            outLogin.setVisibility(View.VISIBLE);
        }
        // Shows the installed version right away, so the screen is filled and isUpdate is false
        // until the server answers.
        showLocalVersion();
        //请求检查更新
        versionCheckPresenter.checkVersion();
    }

    @Override
    protected void initData() {
        // The cache folder size is measured recursively and formatted for display; any exception
        // is swallowed, so the label keeps its layout text.
        try {
            cacheDir = getCacheDir();
            cacheSize = FileUtil.getFolderSize(cacheDir);
            formetFileSize = FileUtil.FormetFileSize(cacheSize);
            sysSdcardSpace.setText(formetFileSize);
        } catch (Exception e) {
        }

    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(VersionCheckEntity versionCheckEntity) {
        // An update is offered only when the server's version number is strictly greater than the
        // installed one; an equal or lower number falls to the else branch.
        if (VersionUtils.getVersionNum(versionCheckEntity.getEntity().getAnVersion()) >
                VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) { //需要升级
            String anDepict = versionCheckEntity.getEntity().getAnDepict();
            updateUrl = versionCheckEntity.getEntity().getAnUrl();
            appUpdatePop.setUpdateMsg(anDepict);
            versionDis.setText("有新版本");
            // The version label now shows the server's version string, not the installed one.
            localVersionNum.setText(versionCheckEntity.getEntity().getAnVersion());
            hasNewApk.setVisibility(View.VISIBLE);
            isUpdate = true;

        } else {//展示当前版本
            // Also clears isUpdate, so an earlier positive result cannot keep the popup enabled.
            showLocalVersion();
        }
    }
    //展示当前版本
    private void showLocalVersion() {
        // Restores the current-version display and disables the update popup.
        versionDis.setText("当前版本");
        localVersionNum.setText(VersionUtils.getVersionName(this));
        hasNewApk.setVisibility(View.GONE);
        isUpdate = false;
    }

    @Override
    public void showDataError(String message) {
        // On a failed check isUpdate keeps its previous value, which is false after initView.
        showShortToast(message);
    }

    @OnClick({R.id.sys_only_wifi_switch, R.id.sys_out_login_btn, R.id.sys_setting_back, R.id.sys_clear_cache_btn,
            R.id.sys_about_btn, R.id.sys_apk_update})
    public void onViewClicked(View view) {
        // All six ids bound in the binding class arrive here; any other id is ignored.
        switch (view.getId()) {
            case R.id.sys_only_wifi_switch:
                // By the time the click arrives the checkbox has already toggled. A now-checked
                // box stores ONLY_WIFI as true, the mapping used in initView.
                if (sysOnlyWifiSwitch.isChecked()) {
                    Log.i("zq","6666");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, true);
                    sysOnlyWifiSwitch.setChecked(true);
                } else {
                    Log.i("zq","9999");

                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, false);
                    sysOnlyWifiSwitch.setChecked(false);
                }
                break;
            case R.id.sys_setting_back:
                finish();
                break;
            case R.id.sys_clear_cache_btn:
                // Deletion happens only when the popup calls back onClearClick.
                clearCachePop.showPopupWindow();
                break;
            case R.id.sys_out_login_btn://弹出退出登录的框
                // Logout runs only after the popup confirms through onExitClick.
                exitLoginPop.showPopupWindow();

                break;
            case R.id.sys_about_btn:
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_apk_update:
                //弹出下载框
                if (isUpdate) {
                    // Reached only when isUpdate is true; otherwise a tap on the update row does
                    // nothing.
                    appUpdatePop.showPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    //清理缓存点击事件
    @Override
    public void onClearClick() {
        //文件目录的路径
        FileUtil.deleteFolderFile(cacheDir.getAbsolutePath(), true);
        // The label is blanked, not re-measured, after the files under cacheDir are deleted.
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    //退出登录
    @Override
    public void onExitClick() {
        // Writing the default id marks the user as logged out; initView and
        // TeacherListAct.checkLogin compare against this same value.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        exitLoginPop.dismiss();
        // Subscribers of the default EventBus receive a Message whose what and arg1 are 27 and 28,
        // and they must test those exact values to recognize this logout.
        Message msg = new Message();
        msg.what = 27;
        msg.arg1 = 28;
        EventBus.getDefault().post(msg);
        finish();
    }

    //升级点击
    @Override
    public void onUpdateClick(boolean b) {
        // Only a positive answer from the popup starts the permission check and download.
        if (b) {
            againApplyPermissions();
        }
    }

    @Override
    public void applyResult() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * On API 23 and later, the download starts at once when all three permissions are held;
     * otherwise EasyPermissions asks with request code 1, and the answer returns through
     * onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied. Older versions
     * grant permissions at install, so the service starts directly.
     */
    private void againApplyPermissions() {
        //提交申请权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};//读写手机存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(this, perms)) {
                Intent updateIntent = new Intent(SysSettingActivity.this, UpdateService.class);
                // UpdateService gets the address under the key downloadUrl, the same key used in
                // onPermissionsGranted.
                updateIntent.putExtra("downloadUrl", updateUrl);
                startService(updateIntent);
            } else {
                EasyPermissions.requestPermissions(this, "山东教师需要开启您的下载功能,请打开权限", 1, perms);
            }
        } else {
            Intent updateIntent = new Intent(SysSettingActivity.this, UpdateService.class);
            updateIntent.putExtra("downloadUrl", updateUrl);
            startService(updateIntent);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the download without checking requestCode or which permissions are listed in
        // perms.
        Intent updateIntent = new Intent(SysSettingActivity.this, UpdateService.class);
        updateIntent.putExtra("downloadUrl", updateUrl);
        startService(updateIntent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The user is pointed to system settings to turn the permissions on by hand.
        ToastUtil.show("试试设置中打开下载权限", Toast.LENGTH_SHORT);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied; without it the download never starts after a prompt.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
