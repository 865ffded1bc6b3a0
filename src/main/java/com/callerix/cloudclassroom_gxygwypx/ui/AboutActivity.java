package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_wl.R;

import app.util.AppConfig;

/**
 * "About" screen, opened from the settings. Shows the app's name, its version from the package
 * manager and the contact, ICP and copyright texts; tapping the version row checks for a newer
 * version (an update dialog appears when the server offers one).
 */
public class AboutActivity extends BaseActivity {

    public TextView tvAppVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.set_about);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAppVersion = findViewById(R.id.tv_app_version);
        tvAppVersion.setText(AppConfig.getVersionName(this));
        tvAppVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appRequest.checkVersion();
            }
        });
    }
}
