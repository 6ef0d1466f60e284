package com.myapp.happy.activity;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.UpImageAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.QuanziResultBean;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.yanzhenjie.album.AlbumFile;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Posting screen: text plus up to nine picked images, sent as JSON to the sendMoments endpoint.
 */
public class AddQuanziActivity extends BaseActivity {



    TextView cancelTv;
    TextView sendTv;
    EditText editText;
    LinearLayout addll;

    RecyclerView recyclerView;

    /**
     * Filled from io-thread callbacks as each compression ends (with the picked file itself when it
     * fails), keyed by the picked path, as several run at once and finish in any order. addQuanzi
     * reads it by the paths in urls.
     */
    private Map<String, File> compressedImage = new ConcurrentHashMap<>();

    private ArrayList<AlbumFile> albumFileArrayList = new ArrayList<>();
    /**
     * Paths as picked, shown by UpImageAdapter. Its size decides how many images are encoded and
     * sent.
     */
    private List<String> urls = new ArrayList<>();
    private static final int RC_CAMERA_PERM2 = 124;
    @Override
    protected void initData() {
        super.initData();
        // Four thumbnails per row.
        GridLayoutManager manager = new GridLayoutManager(this.getApplicationContext(), 4);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_add_quanzi;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.add_ll:
                getPhoto();
                break;
            case R.id.send:
                addQuanzi();
                break;

        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM2)
    public void getPhoto() {
        // The picker offers only what is left of the nine, as earlier picks stay in urls.
        AlbumPic.selectImage(AddQuanziActivity.this, albumFileArrayList, 9 - urls.size(), new AlbumPic.AlbumInter() {
            @Override
            public void getResult(final ArrayList<AlbumFile> result) {
                // The add button is hidden once nine images are picked in all.
                if (urls.size() + result.size() >= 9) {
                    addll.setVisibility(View.GONE);
                } else {
                    addll.setVisibility(View.VISIBLE);
                }
                // Each result is appended to urls and queued for compression. Neither list is
                // cleared here.
                for (int i = 0; i < result.size(); i++) {
                    final String path = result.get(i).getPath();
                    urls.add(path);

                    Compressor.getDefault(context)
                            .compressToFileAsObservable(new File(result.get(i).getPath()))
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedImage.put(path, file);
                                }
                            }, new Action1<Throwable>() {
                                // When compression fails, that image is sent as picked.
                                @Override
                                public void call(Throwable throwable) {
                                    compressedImage.put(path, new File(path));
                                }
                            });
                }

                // A new adapter is built on every pick, over the whole urls list.
                recyclerView.setAdapter(new UpImageAdapter(AddQuanziActivity.this, R.layout.item_images, urls));
            }
        });
    }
    private String[] imgs;

    private void addQuanzi() {
        // Text is required. Images alone are not sent.
        if(TextUtils.isEmpty(editText.getText().toString())){
            ToastUtils.showToast(getApplicationContext(),"请输入内容");
            return;
        }
        if(urls.size()==0){
            // With no images, "imgs" is still sent, as an empty array.
            imgs = new String[0];
        }else{
            imgs = new String[urls.size()];
            for (int i = 0; i < urls.size(); i++) {
                // Each image is sent as Base64 of its compressed file, not of the original path.
                // Nothing is sent while an image is still being compressed.
                File file = compressedImage.get(urls.get(i));
                if (file == null) {
                    ToastUtils.showToast(getApplicationContext(), "图片处理中，请稍后发送");
                    return;
                }
                imgs[i] = ImageToBase64Utils.imageToBase64(CommonUtils.getFilePath(this, Uri.fromFile(file)));
            }
        }

        Map<String, Object> commMap = CommonData.getCommMap(this);
        commMap.put("content",editText.getText().toString().trim());
        commMap.put("imgs", imgs);
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.sendMoments)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        android.util.Log.e("发布圈子", response.body());
                        QuanziResultBean bean = JsonUtil.parseJson(response.body(), QuanziResultBean.class);
                        // Code 0 closes the screen. Any other code shows the server's error text
                        // and keeps the draft, as does a body that does not parse.
                        if (bean != null && bean.getCode() == 0) {
                            ToastUtils.showToast(AddQuanziActivity.this, "发布成功");
                            finish();
                        }else if (bean != null) {
                            ToastUtils.showToast(AddQuanziActivity.this, bean.getError());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
