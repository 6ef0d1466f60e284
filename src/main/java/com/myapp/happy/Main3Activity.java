/*
 * Main screen that hosts three fragment pages in a pager with swiping turned off, driven by a
 * custom bottom tab bar, and checks for app updates. On setup it asks the server whether to hide
 * the middle tab, builds the pages, registers a local receiver for update-service broadcasts, and
 * fetches version info. onResume refreshes user data into shared preferences each time. Tab clicks
 * and page changes both go through setTabSelect, so colours and icons follow the current page. A
 * newer server version code opens an update dialog whose confirm button checks storage and install
 * permissions before starting AppUpdateService, whose broadcasts then drive that same dialog.
 */
package com.myapp.happy;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.CheckUpdataBean;
import com.myapp.happy.bean.my.UserMessageBean;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.fragment.DiyFragment;
import com.myapp.happy.fragment.HomeFragment;
import com.myapp.happy.fragment.NewMyFragment;
import com.myapp.happy.fragment.QuanziFragment;
import com.myapp.happy.fragment.TypeFragment;
import com.myapp.happy.service.AppUpdateService;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class Main3Activity extends BaseActivity {
    /**
     * Page indexes; they must match the order fragments are added in initView, because the pager
     * and setTabSelect both use them as positions.
     */
    public static final int HOME = 0;
    public static final int QUANZI = 1;
    public static final int ME = 2;
    @BindView(R.id.main_viewpage)
    NoScrollViewPager mainViewpage;
    @BindView(R.id.linlayout_quanzi)
    LinearLayout idLayoutQuanzi;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.img_me)
    ImageView imgMe;
    @BindView(R.id.txt_me)
    TextView txtMe;
    @BindView(R.id.img_quanzi)
    ImageView imgQuanzi;
    @BindView(R.id.txt_quanzi)
    TextView txtQuanzi;


    /**
     * Created and registered in initView and unregistered in onDestroy, so onDestroy relies on
     * initView having run.
     */
    private MyBroadcastReceiver mBroadcastReceiver;
    private PagerAdapter pagerAdapter;
    private DiyFragment diyFragment;
    private TypeFragment typeFragment;
    private HomeFragment homeFragment;//首页
    private QuanziFragment quanziFragment;//圈子
    private NewMyFragment myFragment;//我的
    private ArrayList<BaseFragment> fragments;
    /**
     * The update dialog, shared by initVersionDialog, startAppUpdata and the broadcast receiver;
     * it stays null until a newer version is found.
     */
    private DialogSureCancel dialogSureCancel;


    @Override
    protected int getResourceId() {
        return R.layout.activity_main3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so user and VIP data in shared preferences
        // are refreshed whenever this screen returns to the front.
        getUserData();
    }

    private void getUserData() {
        // The common request fields from CommonData form the JSON body, and the request is tagged
        // with this activity so OkGo can group it by tag.
        Map<String, Object> commMap = CommonData.getCommMap(this);
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest<String> post = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl)
                .tag(this);
        post.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body());
                // The raw body is cached under "user_message_sp" before parsing, so it is stored
                // even when the code is non-zero or parsing fails.
                SPUtils.put(Main3Activity.this, "user_message_sp", response.body());
                UserMessageBean userMessageBean = JsonUtil.parseJson(response.body(), UserMessageBean.class);
                // A null parse result ends handling silently, leaving only the raw cache written.
                if (userMessageBean == null) return;
                if (userMessageBean.getCode() == 0) {
                    // Only code 0 counts as success, and then only the VIP flag is stored
                    // separately; any other code shows the server's message as a toast.
                    SPUtils.put(Main3Activity.this, "user_vip_message_sp", userMessageBean.getData().getIsVip());
                } else {
                    ToastUtils.showShort(userMessageBean.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Sends an asynchronous request before the pager is set up, so its reply may hide the
        // middle tab at any later moment.
        showQuanziTab();
        // With swiping off, pages change only through setCurrentItem calls from the tab clicks.
        mainViewpage.setNoScroll(true);
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        quanziFragment = new QuanziFragment();
        myFragment = new NewMyFragment();
        fragments.add(homeFragment);
        fragments.add(quanziFragment);
        fragments.add(myFragment);
        // Fragments are added in HOME, QUANZI, ME order, so list indexes equal the tab constants.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        mainViewpage.setAdapter(pagerAdapter);
        // The limit equals the page count (3), so every page stays alive once created instead of
        // being rebuilt when tabs switch.
        mainViewpage.setOffscreenPageLimit(fragments.size());

        mainViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the tab bar in step with any page change, including changes made through
            // setCurrentItem.
            @Override
            public void onPageSelected(int position) {
                if (position == HOME) {
                    setHome();
                }
                if (position == QUANZI) {
                    setQuanzi();
                }
                if (position == ME) {
                    setMe();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager starts on page 0, so the bar is set to HOME before any page event arrives.
        setHome();
        //设置广播
        mBroadcastReceiver = new MyBroadcastReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        // These are the actions the receiver below handles, one case for each.
        intentFilter.addAction("com.myapp.happy.action_refresh_progressbar");
        intentFilter.addAction("com.myapp.happy.action_install");
        intentFilter.addAction("com.myapp.happy.action_update_failed");
        //应用内广播，只收本应用更新服务发出的广播
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);

        //检测权限
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Request code 1 is used here, and checkUpdata runs right away in both branches
            // without waiting for the permission answer.
            EasyPermissions.requestPermissions(this, "获取权限", 1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            checkUpdata();
        } else {
            checkUpdata();
        }

    }

    private void showQuanziTab() {
        Map<String, Object> commMap = CommonData.getCommMap(this);
        commMap.put("Data", DeviceUtils.getManufacturer().toLowerCase());
        LogUtils.e(DeviceUtils.getManufacturer().toLowerCase());
        JSONObject jsonObject1 = new JSONObject(commMap);
        PostRequest<String> post = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getMainShowQuanzi)
                .tag(Main3Activity.this);
        post.upJson(jsonObject1).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body());
                BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                if (baseBean != null && baseBean.getCode() == 0) {
                    if (!StringUtils.isEmpty(baseBean.getData())) {
                        // Data is a semicolon-separated list, and an entry equal to "quanzi" hides
                        // the middle tab's layout and stops the loop. For example, "a;quanzi"
                        // hides it, while empty data, a non-zero code or a failed request leaves
                        // it visible.
                        String[] split = baseBean.getData().split(";");
                        for (int i = 0; i < split.length; i++) {
                            String s = split[i];
                            if ("quanzi".equals(s)) {
                                idLayoutQuanzi.setVisibility(View.GONE);
                                return;
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Each tab moves the pager and also sets the tab look directly, which keeps the bar correct
     * when the chosen page is already current and no page event fires.
     */
    @OnClick({R.id.linlayout_home, R.id.linlayout_me, R.id.linlayout_quanzi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linlayout_home:
                mainViewpage.setCurrentItem(HOME);
                setHome();
                break;
            case R.id.linlayout_me:
                mainViewpage.setCurrentItem(ME);
                setMe();
                break;
            case R.id.linlayout_quanzi:
                mainViewpage.setCurrentItem(QUANZI);
                setQuanzi();
                break;
        }

    }

    private void setHome() {
        setTabSelect(HOME);
    }

    private void setQuanzi() {
        setTabSelect(QUANZI);
    }

    private void setMe() {
        setTabSelect(ME);
    }

    /**
     * The first argument gets the selected colour (blue2) and the other two get black, so callers
     * pass the selected tab first.
     */
    private void settextColor(TextView txt1, TextView txt2, TextView txt3) {
        txt1.setTextColor(ContextCompat.getColor(this, R.color.blue2));
        txt2.setTextColor(ContextCompat.getColor(this, R.color.black));
        txt3.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Sets text colour and check/uncheck icons on all three tabs so exactly one looks selected;
     * any position other than 0, 1 or 2 changes nothing.
     */
    private void setTabSelect(int position) {
        switch (position) {
            case HOME:
                settextColor(txtHome, txtQuanzi, txtMe);
                imgHome.setImageResource(R.mipmap.new_home_check);
                imgQuanzi.setImageResource(R.mipmap.quanzi_uncheck);
                imgMe.setImageResource(R.mipmap.new_my_uncheck);
                break;
            case QUANZI:
                settextColor(txtQuanzi, txtHome, txtMe);
                imgHome.setImageResource(R.mipmap.new_home_uncheck);
                imgQuanzi.setImageResource(R.mipmap.quanzi_check);
                imgMe.setImageResource(R.mipmap.new_my_uncheck);
                break;
            case ME:
                settextColor(txtMe, txtQuanzi, txtHome);
                imgHome.setImageResource(R.mipmap.new_home_uncheck);
                imgQuanzi.setImageResource(R.mipmap.quanzi_uncheck);
                imgMe.setImageResource(R.mipmap.new_my_check);
                break;
        }
    }

    /*----------退出逻辑------------*/
    private boolean isExit;
    /**
     * Clears isExit when the delayed message arrives, which closes the double-press window.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Double-press exit. The first call sets isExit and posts a message for 2000 ms later that
     * clears it. A second call inside that window opens the home screen and ends the process with
     * System.exit(0).
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑定广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super here, so the default back handling is replaced by
        // exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Adapter over the shared fragment list. FragmentPagerAdapter keeps fragments it has created
     * in the FragmentManager and calls getItem only for a position that has none yet.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        PagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    /**
     * ===========================检测版本更新==================================
     */
    private void checkUpdata() {
        // The version check is a plain GET with no body, tagged with this activity like the other
        // requests.
        GetRequest<String> get = OkGo.<String>get(UrlRes2.HOME_URL + UrlRes2.UpdataApp)
                .tag(this);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("检测更新", response.body());
                CheckUpdataBean checkUpdataBean = JsonUtil.parseJson(response.body(), CheckUpdataBean.class);
                if (checkUpdataBean != null && checkUpdataBean.getCode() == 0) {
                    List<CheckUpdataBean.DataBean> data = checkUpdataBean.getData();
                    if (data != null && data.size() > 0) {
                        // Each entry whose app field equals "android" is passed to initVersion,
                        // and entries for other platforms are ignored.
                        for (int i = 0; i < data.size(); i++) {
                            CheckUpdataBean.DataBean dataBean = data.get(i);
                            String app = dataBean.getApp();
                            if ("android".equals(app)) {
                                initVersion(dataBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void initVersion(CheckUpdataBean.DataBean dataBean) {
        // verCode must be a decimal integer string, because Integer.parseInt throws otherwise. It
        // is compared with the installed version code: a server "4" against an installed 3
        // continues, while "3" does nothing.
        int version = Integer.parseInt(dataBean.getVerCode());
        Log.i("版本>>>>>>>>>>>>>>>>>>", version + "****" + AppUtils.getAppVersionCode());
        if (version > AppUtils.getAppVersionCode()) {
            if (TextUtils.isEmpty(dataBean.getUrl())) {
                ToastUtils.showShort("下载地址错误");
                return;
            }
            // The URL and version are saved in shared preferences before the dialog opens; the
            // intent built in startAppUpdata carries no extras.
            SPUtils.put(this, "APP_DOWN_URL", dataBean.getUrl());
            SPUtils.put(this, "APP_VERSION", dataBean.getVerCode());
            initVersionDialog(dataBean);
        }
    }

    private void initVersionDialog(CheckUpdataBean.DataBean dataBean) {
        dialogSureCancel = new DialogSureCancel(Main3Activity.this);
        // A MustUpdate of 1 hides the right (postpone) button, so only the update action is
        // offered; any other value shows it.
        if (dataBean.getMustUpdate() == 1) {//强制更新
            dialogSureCancel.setRightVisible(false);
        } else {
            dialogSureCancel.setRightVisible(true);
            dialogSureCancel.setRightBtn("暂不更新");
        }
        dialogSureCancel.setLeftBtn("立即更新");
        dialogSureCancel.settile("版本更新");
        dialogSureCancel.setMsg(dataBean.getDes());
        dialogSureCancel.setMsgCenter(false);
        // The first listener belongs to the left (update) button and the second to the right
        // (postpone) button.
        dialogSureCancel.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测权限
                if (!EasyPermissions.hasPermissions(Main3Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Request code 2 is used here; without storage permission this click only asks
                    // for it and does nothing more.
                    EasyPermissions.requestPermissions(Main3Activity.this, "更新失败", 2, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // From Android 8.0 (O) on, installing an APK needs the install-unknown-apps
                    // permission, which canRequestPackageInstalls checks; without it, a second
                    // dialog sends the user to settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean installAllowed = getPackageManager().canRequestPackageInstalls();
                        if (!installAllowed) {
                            mChoiceDialogP = new DialogSureCancel(Main3Activity.this);
                            mChoiceDialogP.setRightVisible(false);
                            mChoiceDialogP.setLeftBtn("确定");
                            mChoiceDialogP.setMsg("需要打开安装应用的权限，否则将无法更新。请确定前往设置。");
                            mChoiceDialogP.show(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mChoiceDialogP.dismiss();
                                    toInstallPermissionSettingIntent();
                                }
                            }, null);

                        } else {
                            startAppUpdata();
                        }
                    } else {
                        startAppUpdata();
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    /**
     * 开始更新
     */
    private void startAppUpdata() {
        // Shows the progress bar inside the existing dialog, which the receiver then feeds with
        // progress and hides again on failure.
        dialogSureCancel.setProgressBarVisible(true);
        Intent intent = new Intent(this, AppUpdateService.class);
        startService(intent);
    }

    /**
     * 跳转安装权限设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The package: URI opens the setting for this app only, and the result returns to
        // onActivityResult under INSTALL_PERMISS_CODE.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, AppConfig.INSTALL_PERMISS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with INSTALL_PERMISS_CODE starts the update; any other
        // combination reaches default and does nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == AppConfig.INSTALL_PERMISS_CODE) {
                    startAppUpdata();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Prompt for the install permission, created fresh each time the update click finds that
     * permission missing.
     */
    private DialogSureCancel mChoiceDialogP;

    /**
     * Registered only with LocalBroadcastManager, so it receives broadcasts sent inside this app.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.myapp.happy.action_refresh_progressbar"://如果接收到了广播
                        //从Intent中获得进度
                        int progress = intent.getIntExtra("com.myapp.happy.extra_integer", 0);
                        //重建后的界面可能还没有更新弹窗
                        if (dialogSureCancel != null) dialogSureCancel.setProgress(progress);
                        break;
                    case "com.myapp.happy.action_install":
                        if (dialogSureCancel != null) dialogSureCancel.dismiss();
                        // After the dialog is closed, installation is handed to AppUpdateService's
                        // static install().
                        AppUpdateService.install();

                        break;
                    case "com.myapp.happy.action_update_failed":
                        //下载失败：收起进度条，可再次点击更新
                        if (dialogSureCancel != null) dialogSureCancel.setProgressBarVisible(false);
                        ToastUtils.showShort("更新失败");
                        break;
                }
            }
        }
    }
}
