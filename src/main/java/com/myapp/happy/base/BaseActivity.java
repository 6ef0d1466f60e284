package com.myapp.happy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.myapp.happy.view.MyDialog;

import butterknife.ButterKnife;

/**
 * Sets the layout from getResourceId(), binds the subclass's _ViewBinding, then runs initView()
 * and initData(), all in onCreate. context is set before initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getResourceId());
        // The binding is not undone in onDestroy: some subclasses use their views after
        // super.onDestroy().
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getResourceId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Shows the blocking loading dialog, replacing one that is still showing. dialog_layout has
     * only the spinner, so msg is not displayed.
     */
    public void showDialog(String msg) {
        stopDialog();
        dialog = MyDialog.showDialog(this);
        dialog.SHOW();
    }

    /** Dismisses the loading dialog; does nothing when none is showing. */
    public void stopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void TToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
