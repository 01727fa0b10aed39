package com.belralia.syritia.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: a support activity, so pages can use the support fragment manager.
 */
public class BaseActivity extends AppCompatActivity {
}
