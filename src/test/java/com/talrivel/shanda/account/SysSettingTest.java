/*
 * Drives the settings screen, opened from the Me tab under Robolectric, against a test server
 * whose store is reset before each test. It covers the wifi-only switch and its saved preference,
 * cache clearing behind a confirmation popup, and logout, which posts an EventBus Message and
 * resets the saved user id. It also covers the update check and update download, with permissions
 * denied and then granted, and the about screen. The confirmPop helper clicks the confirm button
 * of whichever popup was shown last, so it must come straight after the click that opens that
 * popup.
 */
package com.talrivel.shanda.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.TestServer;
import com.talrivel.shanda.activity.SysAboutActivity;
import com.talrivel.shanda.activity.SysSettingActivity;
import com.talrivel.shanda.fragment.MeFragment;
import com.talrivel.shanda.me.MeTab;
import com.talrivel.shanda.service.UpdateService;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.talrivel.shanda.account.Ui.click;
import static com.talrivel.shanda.account.Ui.open;
import static com.talrivel.shanda.account.Ui.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ACC-20 to ACC-24: the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SysSettingTest {

    /**
     * Set only by onMessage, so it stays null unless a Message is posted while this test object is
     * registered with EventBus.
     */
    private Message loggedOut;

    @Before
    public void reset() throws Exception {
        // Store changes made by one test, such as the app version written for the update check,
        // would otherwise be seen by the next.
        server.store.reset();
    }

    @After
    public void quit() {
        // JUnit runs this after every test, including a failing one, so screens opened through
        // MeTab are quit either way.
        MeTab.quit();
    }

    /**
     * EventBus calls this only while the object is registered; with the default posting mode it
     * runs on the posting thread before post returns.
     */
    @Subscribe
    public void onMessage(Message msg) {
        loggedOut = msg;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    private static String text(SysSettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private static void confirmPop() {
        // Robolectric keeps only the latest popup window of the application; if none was shown,
        // getLatestPopupWindow returns null and this call fails.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_confirm).performClick();
    }

    @Test
    public void onlyWifiIsStoredAsShownAndCacheIsCleared() throws Exception {
        // A 4096-byte file in the cache directory gives the size label something to show and gives
        // clearing a visible effect.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SysSettingActivity settings = MeTab.open(1, R.id.me_my_setting);
        CheckBox onlyWifi = settings.findViewById(R.id.sys_only_wifi_switch);
        // Robolectric starts each test with empty shared preferences, so the switch begins
        // unchecked.
        assertFalse(onlyWifi.isChecked());
        click(settings, R.id.sys_only_wifi_switch);
        assertTrue(onlyWifi.isChecked());
        assertTrue(PreferencesUtils.getBoolean(settings, Constant.ONLY_WIFI));
        // Turning the switch back off must write false as well, which shows the preference is
        // saved on every change and not only when it is first set.
        click(settings, R.id.sys_only_wifi_switch);
        assertFalse(PreferencesUtils.getBoolean(settings, Constant.ONLY_WIFI));

        assertFalse(text(settings, R.id.sys_sdcard_space).isEmpty());
        click(settings, R.id.sys_clear_cache_btn);
        confirmPop();
        assertFalse(cached.exists());
        // After clearing, the label is expected to be empty rather than showing a zero size.
        assertEquals("", text(settings, R.id.sys_sdcard_space));
    }

    @Test
    public void logoutIsOfferedToAUserOnly() {
        // The same fragment is reused to reopen settings after logout, so the second open goes
        // through the logged-out Me tab.
        MeFragment me = MeTab.show(1);
        SysSettingActivity settings = MeTab.open(me, R.id.me_my_setting);
        // Registered after the screen is open and unregistered before the asserts, so only the
        // Message posted by the logout confirmation is captured.
        EventBus.getDefault().register(this);
        click(settings, R.id.sys_out_login_btn);
        confirmPop();
        EventBus.getDefault().unregister(this);
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(settings, Constant.USERIDKEY));
        assertEquals(28, loggedOut.arg1);
        assertTrue(settings.isFinishing());

        // a guest reaches the settings only offline, and sees no logout there
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the device counts as offline, and the logout button must be GONE,
        // which means it takes no space, not merely INVISIBLE.
        assertEquals(View.GONE, MeTab.open(me, R.id.me_my_setting).findViewById(R.id.sys_out_login_btn).getVisibility());
    }

    @Test
    public void newVersionIsOfferedAndDownloadedOnlyWithPermission() {
        server.store.object("app").addProperty("anVersion", "1.1"); // above the app's 1.0.0
        // The download check below compares only the end of the path, so the {base} prefix need
        // not be known here.
        server.store.object("app").addProperty("anUrl", "{base}files/shanda-1.1.0.apk");
        SysSettingActivity settings = MeTab.open(1, R.id.me_my_setting);
        // The version check reply arrives asynchronously, so the test polls until the label shows
        // "有新版本" before asserting.
        TestServer.waitFor(() -> "有新版本".equals(text(settings, R.id.version_dis)));
        assertEquals("1.1", text(settings, R.id.local_versionNum));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.has_new_apk).getVisibility());

        // The order must match the three results passed to onRequestPermissionsResult.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        click(settings, R.id.sys_apk_update);
        confirmPop();
        // The permission dialog is bypassed by calling the result callback directly with request
        // code 1 and every permission denied.
        settings.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("试试设置中打开下载权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Without this, getNextStartedService would return the earlier service first and the class
        // check would fail.
        shadowOf(settings).clearStartedServices(); // the home screen's download service
        click(settings, R.id.sys_apk_update);
        confirmPop();
        Intent download = shadowOf(settings).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("downloadUrl").endsWith("files/shanda-1.1.0.apk"));
    }

    @Test
    public void aboutOpens() {
        SysAboutActivity about = open(MeTab.open(1, R.id.me_my_setting), R.id.sys_about_btn);
        // The about screen shows the installed version, 1.0.0, not the 1.1 offered by the server.
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.sys_about_version)).getText().toString());
    }
}
