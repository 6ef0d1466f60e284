/*
 * Supplies the followed-list page's layout and relies on BaseActivity for everything else.
 */
package com.myapp.happy.activity;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

//我的关注
public class MyGuanzhuActivity extends BaseActivity {
    @Override
    protected int getResourceId() {
        return R.layout.activity_my_guanzhu;
    }
}
