package com.myapp.happy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.happy.service.AppUpdateService;
import com.myapp.happy.view.DialogSureCancel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
    public void restore() {
        version.addProperty("verCode", "3");
        version.addProperty("mustUpdate", 0);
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
        Robolectric.buildIntentService(AppUpdateService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        int progress = -1;
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            if ("com.myapp.happy.action_refresh_progressbar".equals(sent.getAction())) progress = sent.getIntExtra("com.myapp.happy.extra_integer", 0);
        assertEquals(100, progress);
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
}
