package com.myapp.happy.base;

/**
 * Base of DiyFragment (an activity): the same lifecycle as BaseActivity (layout, binding,
 * initView, initData).
 */
public abstract class BaseActivity2 extends BaseActivity {
}
