/*
 * Saves a list of images from URLs into the app's download directory, one after another, and asks
 * the media scanner to index each saved file. onStart splits a semicolon-separated extra into the
 * images queue. onHandleIntent requests storage permissions and, if they are granted, sends code 3
 * to downloadHandler. downloadHandler sequences the work: 3 starts a DownThread for images[index],
 * while 1 (saved or already present) and 2 (failed) advance index and either queue the next image
 * or stop the service. The index, images and handler fields are shared between the main thread and
 * the download threads. saveImageToGallery2 separately writes a bundled bitmap into MediaStore.
 */
package com.myapp.happy.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import rx.functions.Action1;

public class DownloadService extends IntentService {
    /**
     * Reassigned from AppConfig on every httpsDownload call; being static, it can be read without
     * a service instance.
     */
    public static String PATH;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


            // The extra must be present, because split is called on it directly. A value such as
            // "a/x.jpg;b/y.png" gives two entries, which are appended to a list that lives as long
            // as the service and is never cleared.
            String str = intent.getStringExtra("imgUrlString");
            String[] split = str.split(";");

            for (int i = 0;i<split.length;i++){
                images.add(split[i]);
            }


    }



    @Override
    protected void onHandleIntent(Intent intent) {
        // On grant, code 3 starts the download at the current index. On denial, only a toast is
        // shown and nothing is queued.
        RxPermissions.getInstance(this).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    downloadHandler.sendEmptyMessage(3);

                } else {
                    ToastUtils.showToast(MyApplication.context, "读写权限被拒绝");
                }
            }
        });


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Bound to the main looper because it is created during service construction. It runs every
     * step of the sequence: 1 is success, 2 is failure and 3 starts the next download.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                Uri data = (Uri) msg.obj;
                // A scan broadcast with the file Uri lets the gallery pick up the saved image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(data);
                sendBroadcast(intent);
                handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyApplication.context, "已保存至相册", Toast.LENGTH_SHORT).show();
                    }
                });
                // With three images, index goes 1, 2, 3. At 3 the check 3 < 3 fails and the
                // service stops.
                index=index+1;
                if(index<images.size()){
                    downloadHandler.sendEmptyMessage(3);
                }else {
                    stopSelf();
                }


            } else if (msg.what == 2) {
                Toast.makeText(MyApplication.context, "下载失败", Toast.LENGTH_SHORT).show();
                //失败的这张跳过，接着下载下一张
                index=index+1;
                if(index<images.size()){
                    downloadHandler.sendEmptyMessage(3);
                }else {
                    stopSelf();
                }
            }else if(msg.what == 3) {
                // Only one download runs at a time, because the next code 3 is sent only after
                // code 1 or 2 arrives for the current image.
                new Thread(new DownThread()).start();

            }
        }
    };

    /**
     * Runs on a DownThread. It creates the target directory if needed, skips the network when the
     * file name already exists, and otherwise streams the URL to disk. It ends by sending code 1
     * or 2 to downloadHandler.
     */
    private void httpsDownload(final String fileName, final String downUrl) {
        PATH = AppConfig.getDownloadPath(MyApplication.context, true);
        LogUtils.e(PATH);
        File file = new File(PATH);
        if (file.exists()) {
            if (!file.isDirectory()) {
                throw new IllegalStateException(file.getAbsolutePath()
                        + " already exists and is not a directory");
            }
        } else {
            if (!file.mkdirs()) {
                throw new IllegalStateException("Unable to create directory: "
                        + file.getAbsolutePath());
            }
        }
        // The name comes from the URL's last path segment. Two URLs ending in the same segment map
        // to one file, and the second is reported as already existing.
        final File fileImg = new File(PATH + "/" + fileName);

        boolean existsImg = fileImg.exists();
        // An existing file is treated like a finished download by sending code 1, so the queue
        // still advances and the file is rescanned.
        if (existsImg) {
            handler = new Handler(Looper.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.context, "文件已存在", Toast.LENGTH_SHORT).show();
                }
            });
            Uri fileUri = Uri.fromFile(fileImg);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = fileUri;
            downloadHandler.sendMessage(msg);
            return;
        }

        Log.e("下载路径", downUrl);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downUrl).openConnection();


            int length = 0;
            InputStream inputStream = null;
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
                length = httpsURLConnection.getContentLength();
                inputStream = httpsURLConnection.getInputStream();

            } else {
                connection.connect();
                length = connection.getContentLength();
                inputStream = connection.getInputStream();

            }
            Log.i("大小" + ">>>>>>>", length + ">>>");


            // Plain copy with no progress reporting; length is only logged.
            try (InputStream in = inputStream; FileOutputStream outputStream = new FileOutputStream(fileImg)) {

                int count = -1;
                byte[] buffer = new byte[1024];
                while ((count = inputStream.read(buffer)) != -1) {


                    outputStream.write(buffer, 0, count);

                }
                inputStream.close();
                outputStream.close();
                outputStream.flush();
            }

            // Uri.fromFile yields a file-scheme Uri, which is what the scan broadcast receives in
            // downloadHandler.
            Uri fileUri = Uri.fromFile(fileImg);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = fileUri;
            downloadHandler.sendMessage(msg);


        } catch (MalformedURLException malformedError) {
            downloadHandler.sendEmptyMessage(2);

        } catch (IOException ioError) {
            //删除下载了一半的图片，免得下次当作已存在
            fileImg.delete();
            downloadHandler.sendEmptyMessage(2);
        }


    }


    /**
     * Writes the bundled drawable hb1 as a PNG into MediaStore under Pictures/dh, named like
     * Screenshot_yyyyMMdd-HHmmss.png. The row is inserted as pending, the bytes are written, and
     * then the pending flag and expiry are cleared. If compression fails, the row is deleted
     * instead. RELATIVE_PATH, IS_PENDING and DATE_EXPIRES are MediaStore columns from API 29 on.
     */
    public void saveImageToGallery2(Context context) {
        Long time = System.currentTimeMillis();

        String fileName = String.format("Screenshot_%s.png",
                new SimpleDateFormat("yyyyMMdd-HHmmss")
                        .format(new Date(time)));

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.hb1);
        //设置文件参数到ContentValues中
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dh");
        //设置文件名
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        //设置文件类型
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // MediaStore dates are in seconds, hence the division by 1000. The expiry adds 86,400,000
        // ms, one day, before converting.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (time + 24 * 3600 * 1000) / 1000);
        // A pending row stays hidden from other apps until it is finished. The expiry lets the
        // system remove it if the pending flag is never cleared.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        //RELATIVE_PATH是相对路径不是绝对路径
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            try (OutputStream os = resolver.openOutputStream(insertUri)) {
                if (!(b.compress(Bitmap.CompressFormat.PNG, 100, os))) throw new IOException("Failed to compress");
            }
            // Clearing values first means the update touches only IS_PENDING and DATE_EXPIRES.
            values.clear();
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(insertUri, values, null, null);

        } catch (IOException e) {
            resolver.delete(insertUri, null);
            Log.d("Exception", e.toString());
        }

    }

    /**
     * Position in images of the current download. DownThread reads it on its own thread, and only
     * downloadHandler advances it, on the main thread.
     */
    private int index = 0;
    /**
     * Main-looper handler used to post toasts; it is null until first assigned.
     */
    private Handler handler;
    private List<String> images = new ArrayList<>();

    class DownThread implements Runnable {
        @Override
        public void run() {

            String url = images.get(index);
            String[] urlSplit = images.get(index).split("/");
            // For "x/y/pic.jpg" the split gives ["x", "y", "pic.jpg"], so the file name is
            // "pic.jpg".
            String fileName = urlSplit[urlSplit.length - 1];
            httpsDownload(fileName, url);

        }
    }
}
