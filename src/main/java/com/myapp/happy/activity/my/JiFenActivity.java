/*
 * Supplies the activity_jifen layout to BaseActivity and defines nothing else.
 */
package com.myapp.happy.activity.my;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

public class JiFenActivity extends BaseActivity {
    @Override
    protected int getResourceId() {
        return R.layout.activity_jifen;
    }

}
