/*
 * Lets the user pick photos through the beautify library's picker and shows the returned images in
 * a banner. A button click checks for storage write permission: when it is held the picker starts
 * with request code 4099, and otherwise the permission is asked for through EasyPermissions. The
 * picker's result arrives in onActivityResult, which stores the returned result parameter and
 * gives its image list to the banner. The banner adapter then draws each page from that stored
 * parameter and adds tags to images that have them.
 */
package com.myapp.happy.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseFragment;
import com.yyx.beautifylib.model.BLResultParam;
import com.yyx.beautifylib.tag.views.TagImageView;
import com.yyx.beautifylib.ui.activity.BLPhotoPickActivity;
import com.yyx.beautifylib.view.BLBeautifyImageView;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SelectPicFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks
{
    public static final int REQUEST_CODE_PERMISSION = 0;
    Button mBtnSelectImg;
    BGABanner mBanner;

    private BLResultParam mResultParam;

    public SelectPicFragment() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mBtnSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPhotoPickActivity();
            }
        });
        mBanner.setAdapter(new BGABanner.Adapter<View, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, String model, int position) {
                final BLBeautifyImageView itemImageView = view.findViewById(R.id.result_vp_image);
                // Reads the parameter stored by onActivityResult. Tags are looked up by the page's
                // model string, which is an entry of the image list passed to setData.
                Map<String, BLResultParam.TagGroupModelParam> tagGroupModelMap = mResultParam.getTagGroupModelMap();
                itemImageView.setImage(model);
                // Images with no entry in the map are shown without tags.
                if (tagGroupModelMap.containsKey(model)) {
                    itemImageView.setTagModelList(tagGroupModelMap.get(model).getTagGroupModelList());
                }
                final TagImageView tagImageView = itemImageView.getTagImageView();
                tagImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tagImageView.excuteTagsAnimation();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Matches the code passed to startActivityForResult in gotoPhotoPickActivity.
            // Cancelled picks and any other request codes are ignored.
            if (requestCode == 4099) {
                mResultParam = data.getParcelableExtra("result_param");
                mBanner.setData(R.layout.item_result_view_pager, mResultParam.getImageList(), null);
            }
        }
    }

    /**
     * EasyPermissions calls this annotated method again once REQUEST_CODE_PERMISSION is granted. A
     * first click that only requested the permission therefore still opens the picker after the
     * user allows it.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void gotoPhotoPickActivity() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            startActivityForResult(new Intent(getContext(), BLPhotoPickActivity.class), 4099);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问读写权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            Toast.makeText(getActivity(), "您拒绝了读取图片的权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the system's answer to EasyPermissions, which dispatches it to
        // onPermissionsGranted or onPermissionsDenied and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_select_pic;
    }

}
