/*
 * Supplies the settings layout to BaseActivity and adds no behavior of its own.
 */
package com.myapp.happy.activity;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_setting;
    }
}
