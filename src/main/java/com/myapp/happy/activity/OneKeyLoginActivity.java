package com.myapp.happy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the login flow (started by SplashActivity). Carrier one-key login is not rebuilt, so
 * this screen hands straight over to the phone + SMS login and finishes.
 */
public class OneKeyLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, NewLoginActivity.class));
        finish();
    }
}
