package com.myapp.happy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.happy.service.AppUpdateService;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    JsonObject version;

    @Before
    public void setUp() throws Exception {
        version = Backend.server().store().seed.getAsJsonArray("versions").get(0).getAsJsonObject();
        Backend.login("13800004020");
    }

    @After
    public void restore() throws Exception {
        // FileProvider caches the first storage root it meets; each test has its own
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        version.addProperty("verCode", "3");
        version.addProperty("mustUpdate", 0);
        version.addProperty("url", "files/app-release.apk");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    Main3Activity offer(String verCode, int mustUpdate) {
        version.addProperty("verCode", verCode);
        version.addProperty("mustUpdate", mustUpdate);
        ShadowDialog.reset();
        return MainScreenTest.open();
    }

    static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DialogSureCancel && d.isShowing()) return d;
        return null;
    }

    @Test
    public void higherVersionDownloadsWithProgressAndAsksToInstall() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, Download lies under the external storage root (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Main3Activity main = offer("4", 0);
        Dialog dialog = updateDialog();
        assertEquals("当前已是最新版本", ((TextView) dialog.findViewById(R.id.id_tv_message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_right).getVisibility());

        dialog.findViewById(R.id.btn_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("需要打开安装应用的权限，否则将无法更新。请确定前往设置。", ((TextView) ask.findViewById(R.id.id_tv_message)).getText().toString());
        ask.findViewById(R.id.btn_left).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);

        Intent service = shadowOf(app).getNextStartedService();
        int[] progress = {-1};   // the service's broadcasts stay inside the app
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent sent) {
                progress[0] = sent.getIntExtra("com.myapp.happy.extra_integer", 0);
            }
        }, new IntentFilter("com.myapp.happy.action_refresh_progressbar"));
        Robolectric.buildIntentService(AppUpdateService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, progress[0]);
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void mustUpdateHidesLaterAndSameVersionOffersNothing() {
        offer("4", 1);
        assertEquals(View.GONE, updateDialog().findViewById(R.id.btn_right).getVisibility());
        offer("3", 0);
        assertNull(updateDialog());
    }

    /** Offers version 4 to a device that allows installs and taps 立即更新; returns the update service as started. */
    Intent tapUpdate(ActivityController<Main3Activity> c) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        version.addProperty("verCode", "4");
        c.setup();
        Backend.settle();
        updateDialog().findViewById(R.id.btn_left).performClick();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void downloadCutOffShowsTheOfferAgainAndLeavesNoPartFile() throws Exception {
        version.addProperty("url", MainScreenTest.cuttingOff() + "a.apk");
        Intent service = tapUpdate(Robolectric.buildActivity(Main3Activity.class));
        Dialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_layout_progress).getVisibility());
        Robolectric.buildIntentService(AppUpdateService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.id_layout_progress).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_rlayout_message).getVisibility());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ytwa.apk").exists());
    }

    @Test
    public void screenRebuiltOfflineDuringDownloadStillInstallsOverAnOldPartFile() throws Exception {
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ytwa.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "PK".getBytes());   // what a download cut short by a killed app leaves
        ActivityController<Main3Activity> c = Robolectric.buildActivity(Main3Activity.class);
        Intent service = tapUpdate(c);
        UrlRes2.HOME_URL = "http://127.0.0.1:1/";   // the rebuilt screen can't ask for the version yet
        c.recreate();
        Backend.settle();
        Backend.server();
        Robolectric.buildIntentService(AppUpdateService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() > 2);
    }
}
