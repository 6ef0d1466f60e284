package com.myapp.happy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.happy.view.MyDialog;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutResID(), binds the subclass's _ViewBinding to the root, then runs
 * initView(root) and initData(), all in onCreateView. instance is the host activity, set first.
 * The binding is never undone, so a response that arrives after the view is gone finds its views
 * still set instead of null.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity instance;
    private MyDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = getActivity();
        View view = inflater.inflate(getLayoutResID(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    public abstract int getLayoutResID();

    public void initView(View view) {
    }

    public void initData() {
    }

    /** Shows the blocking loading dialog, replacing one that is still showing. */
    public void showDialog(Context context) {
        cancelDialog();
        dialog = MyDialog.showDialog(context);
        dialog.SHOW();
    }

    /** Dismisses the loading dialog; does nothing when none is showing. */
    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
