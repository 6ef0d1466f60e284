/*
 * Supplies the "my DIY" page's layout and relies on BaseActivity for everything else.
 */
package com.myapp.happy.activity;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

//我的diy页面
public class MyDiyActivity extends BaseActivity {
    @Override
    protected int getResourceId() {
        return R.layout.activity_my_diy;
    }
}
