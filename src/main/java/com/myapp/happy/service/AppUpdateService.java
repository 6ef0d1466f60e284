/*
 * Downloads an app update package into the public Downloads folder and reports on it to the rest
 * of the app through local broadcasts. onHandleIntent reads the download URL and the expected
 * version code from SPUtils, then httpsDownload runs on the service's worker thread. httpsDownload
 * either reuses a complete APK already on disk or streams a new copy to disk. It posts progress,
 * completion and failure codes to the handler, which turns them into broadcasts. The progress
 * field is shared between the two: the download writes it and the handler reads it. The static
 * install() later hands the file at the same path to the system installer.
 */
package com.myapp.happy.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.myapp.happy.MyApplication;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AppUpdateService extends IntentService {
    private String downloadUrl;
    /**
     * Used by both httpsDownload and the static install(), so both resolve to the same file in the
     * Downloads folder.
     */
    private static String appName = "ytwa.apk";
    /**
     * Last whole percentage reported. The download thread writes it and the handler reads it when
     * a progress message is handled.
     */
    private int progress = 0;
    /**
     * Expected version code of the update. It stays 0 when the stored APP_VERSION is empty, and
     * parseInt throws if the stored text is not a number.
     */
    private int mAppVersionCode = 0;

    public AppUpdateService() {
        super("AppUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent runs on the IntentService worker thread, so the blocking network and file
        // I/O below does not run on the main thread.
        downloadUrl = (String) SPUtils.get(MyApplication.context, "APP_DOWN_URL", "");
        String APP_VERSION = (String) SPUtils.get(MyApplication.context, "APP_VERSION", "");
        if (!TextUtils.isEmpty(APP_VERSION)) {
            mAppVersionCode = Integer.parseInt(APP_VERSION);
        }
        httpsDownload(downloadUrl);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Created during service construction, so this Handler is bound to the main looper and every
     * broadcast below is sent from the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Reads the progress field when the message is handled rather than when it was
                // sent, so the broadcast can carry a later value than the one that triggered it.
                case 0x03333333:
                    Intent progressIntent = new Intent();
                    progressIntent.putExtra("com.myapp.happy.extra_integer", progress);
                    progressIntent.setAction("com.myapp.happy.action_refresh_progressbar");
                    LocalBroadcastManager.getInstance(AppUpdateService.this).sendBroadcast(progressIntent);
                    break;
                case 0x04444444:
                    Intent installIntent = new Intent();
                    installIntent.setAction("com.myapp.happy.action_install");
                    LocalBroadcastManager.getInstance(AppUpdateService.this).sendBroadcast(installIntent);
                    AppUpdateService.this.stopSelf();
                    break;
                // Failure is only broadcast here; the service is not stopped in this branch.
                case 0x05555555:
                    Intent fail = new Intent();
                    fail.setAction("com.myapp.happy.action_update_failed");
                    LocalBroadcastManager.getInstance(AppUpdateService.this).sendBroadcast(fail);
                    break;
            }

        }
    };

    private void httpsDownload(final String downUrl) {
        File storageDir = null;
        storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // These checks throw out of onHandleIntent, and no failure broadcast is sent on these
        // paths.
        if (storageDir == null) {
            throw new IllegalStateException("Failed to get external storage public directory");
        } else {
            if (storageDir.exists()) {
                if (!storageDir.isDirectory()) {
                    throw new IllegalStateException(storageDir.getAbsolutePath()
                            + " already exists and is not a directory");
                }

            } else {
                if (!storageDir.mkdirs()) {
                    throw new IllegalStateException("Unable to create directory: "
                            + storageDir.getAbsolutePath());
                }
            }

        }
        final File file = new File(storageDir.getAbsolutePath() + "/" + appName);
        boolean existsApk = file.exists();

        // An existing APK is reused only if it is newer than the installed app and exactly the
        // expected version. For example, with installed 5 and expected 6, a file of version 6
        // triggers install directly, while a file of version 5 or 7 falls through and is
        // overwritten by a fresh download.
        if (existsApk) {
            //检测安装包版本
            PackageInfo packageInfo = CommUtils.getPackageInfo(file.getAbsolutePath(), this);
            //下载了一半的安装包解析不出来，当作没有，重新下载
            int appVersionCode = packageInfo == null ? 0 : packageInfo.versionCode;
            if (appVersionCode > CommUtils.getVersionCode(this)) {
                if (appVersionCode == mAppVersionCode) {
                    // This path broadcasts directly instead of going through the handler, so
                    // stopSelf is not called on it.
                    Intent installIntent = new Intent();
                    installIntent.setAction("com.myapp.happy.action_install");
                    LocalBroadcastManager.getInstance(AppUpdateService.this).sendBroadcast(installIntent);
                    return;
                }
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downUrl).openConnection();

            int length = 0;
            InputStream inputStream = null;
            // For https URLs a socket factory from CommUtils is installed, and the hostname
            // verifier just delegates to the platform default.
            if (downUrl.startsWith("https")) {
                // 针对https
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
                httpsURLConnection.setSSLSocketFactory(CommUtils.defaultSSLContext()
                        .getSocketFactory());
                //设置hostname验证实现类
                httpsURLConnection.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                });
                httpsURLConnection.connect();
                // getContentLength returns -1 when the server sends no length.
                length = httpsURLConnection.getContentLength();
                inputStream = httpsURLConnection.getInputStream();

            } else {
                connection.connect();
                length = connection.getContentLength();
                inputStream = connection.getInputStream();

            }
            LogUtils.i("apk大小" + ">>>>>>>" + length);
            try (InputStream in = inputStream; FileOutputStream outputStream = new FileOutputStream(file)) {
                int pro = 0;
                int lastPro = 0;
                int count = -1;
                byte[] buffer = new byte[1024];
                // Progress is the byte count as a truncated percentage. For a 2,000,000 byte file,
                // after 500,000 bytes it is 25. A message goes out only when the percentage
                // changes, not on every 1 KB read.
                while ((count = inputStream.read(buffer)) != -1) {
                    pro += count;
                    lastPro = (int) (((float) pro / length) * 100);
                    if (progress != lastPro) {
                        progress = lastPro;
                        Message message = new Message();
                        message.what = 0x03333333;
                        handler.sendMessage(message);
                    }
                    outputStream.write(buffer, 0, count);

                }
                inputStream.close();
                outputStream.close();
                outputStream.flush();
            }
            LogUtils.i("下载完成" + ">>>>>>>>>>>>>>>");
            // Sent only after the try-with-resources block has closed the file, so the install
            // broadcast refers to a finished file.
            Message message = new Message();
            message.what = 0x04444444;
            handler.sendMessage(message);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0x05555555);

        } catch (IOException e) {
            e.printStackTrace();
            //删除下载了一半的安装包，通知界面下载失败
            file.delete();
            handler.sendEmptyMessage(0x05555555);
        }


    }

    /**
     * Rebuilds the same Downloads path from appName, so it can be called statically without the
     * service instance.
     */
    public static void install() {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName);
        // Only logs whether the file exists; installation is attempted either way.
        LogUtils.e(f.exists());
        AppUtils.installApp(f);
    }

}
