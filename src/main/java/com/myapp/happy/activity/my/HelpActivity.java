/*
 * Help page whose only behaviour here is supplying the activity_help layout to BaseActivity.
 */
package com.myapp.happy.activity.my;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

/**
 * description：帮助中心页面
 */
public class HelpActivity extends BaseActivity {


    @Override
    protected int getResourceId() {
        return R.layout.activity_help;
    }
}
