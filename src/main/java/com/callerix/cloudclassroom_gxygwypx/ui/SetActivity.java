/*
 * Settings screen that mirrors stored session preferences into its views, writes them back when
 * the user changes them, and starts the password, about and sign-out flows. initViewData seeds the
 * mobile-network toggle, the definition label and the cache-size label, and onViewClicked routes
 * each bound click by view id. The definition picker and updateDefinitionText share a 1-based
 * numbering kept in the session. clearCache deletes the directories from getCacheDirs on the io
 * scheduler, then resets the size label and shows a toast.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import image.ImageLoader;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import app.ui.BottomSheetMenu;
import app.ui.BottomSheetMenu.MenuItemButton;
import app.util.AppConfig;
import app.util.AppSession;
import app.util.FileUtils;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import schedulers.IoScheduler;

import java.io.File;
import java.util.ArrayList;

import reactive.RxObservable;

import app.mainthread.MainScheduler;

import functions.RxConsumer;
import functions.RxFunction;

public class SetActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    public TextView tvTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @BindView(R.id.tb_mobile)
    public ToggleButton tbMobile;
    @BindView(R.id.tv_definition)
    public TextView tvDefinition;
    @BindView(R.id.tv_cache_size)
    public TextView tvCacheSize;

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.setting);

        // The toggle shows the inverse of the stored flag: with "mobile_download" unset or false
        // the button starts checked, so checked means mobile-network downloads are off.
        tbMobile.setChecked(!AppSession.getInstance().getBoolean("mobile_download", false));

        // The listener is attached after setChecked, so seeding the initial state does not write
        // anything back to the session.
        tbMobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSession.getInstance().putBoolean("mobile_download", !isChecked);
                // One toggle drives two keys: both "mobile_download" and "mobile_play" get the
                // inverted checked state, so unchecking stores true for both.
                AppSession.getInstance().putBoolean("mobile_play", !isChecked);
            }
        });

        updateDefinitionText();

        // The size comes from getCacheSize, which sums the directories returned by
        // getAppCacheFiles.
        tvCacheSize.setText(FileUtils.formatFileSize(getCacheSize()));
    }

    @OnClick({R.id.iv_back, R.id.rl_change_pw, R.id.rl_definition, R.id.rl_clear_cache, R.id.tv_signout, R.id.rl_about})
    public void onViewClicked(View view) {
        // One Intent is created up front and only given a target class in the branches that start
        // another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_change_pw:
                intent.setClass(this, ModifyPwActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_definition:
                showDefinitionPicker();
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.tv_signout:
                appRequest.restartLogin();
                break;
            case R.id.rl_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Built on the first showDefinitionPicker call and reused afterwards, so AppConfig's setting
     * at that first call fixes which items the sheet offers.
     */
    public BottomSheetMenu actionSheet;

    public void showDefinitionPicker() {
        if (actionSheet == null) {
            MenuItemButton[] items;
            MenuItemButton[] items1 = {
                    MenuItemButton.create(this).setText(getString(R.string.set_fluent)),
                    MenuItemButton.create(this).setText(getString(R.string.set_standard)),
                    MenuItemButton.create(this).setText(getString(R.string.set_high_definition))
            };
            //判断是否加载全部码率
            if (!AppConfig.isAllDefinitionsEnabled()) {
                // With all definitions disabled, only fluent and standard are offered, so this
                // picker can store only 1 or 2.
                items = new MenuItemButton[]{
                        MenuItemButton.create(this).setText(getString(R.string.set_fluent)),
                        MenuItemButton.create(this).setText(getString(R.string.set_standard))
                };
            } else {
                items = items1;
            }
            actionSheet = BottomSheetMenu.create(this, getContentView())
                    .setMenuItems(items, new BottomSheetMenu.OnMenuItemListener() {
                        @Override
                        public void onItemPrepared(MenuItemButton button) {
                        }

                        @Override
                        public void onItemClick(MenuItemButton button) {
                            // Positions are 0-based, so adding 1 gives the 1 to 3 codes that
                            // updateDefinitionText switches on. For example, tapping the second
                            // item (standard) stores 2.
                            actionSheet.dismiss();
                            AppSession.getInstance().putInt(
                                    "definition_download", button.getPosition() + 1);
                            updateDefinitionText();
                        }
                    });
        }
        actionSheet.show();
    }

    /**
     * 更新清晰度文字显示
     */
    public void updateDefinitionText() {
        // A value other than 1, 2 or 3 matches no case and leaves the label as it was.
        switch (AppSession.getInstance().getDefinitionDownload()) {
            case 1:
                tvDefinition.setText(R.string.set_fluent);
                break;
            case 2:
                tvDefinition.setText(R.string.set_standard);
                break;
            case 3:
                tvDefinition.setText(R.string.set_high_definition);
                break;
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // The waiting dialog opened here is closed only in the subscriber, after the deletion has
        // run.
        showWaitingDialog();
        ImageLoader.clearCache();
        // getCacheDirs runs on the calling thread before just receives its list; only the deletion
        // inside map is scheduled on the io scheduler.
        RxObservable.just(getCacheDirs())
                .map(new RxFunction<ArrayList<File>, Object>() {
                    @Override
                    public Object apply(@NonNull ArrayList<File> files) {
                        for (File dir : files) {
                            FileUtils.deleteRecursively(dir);
                        }
                        ImageLoader.clearCache();
                        // The emitted value carries no meaning; it only tells the subscriber that
                        // deletion has finished.
                        return 1;
                    }
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(new RxConsumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        dismWaitingDialog();
                        // The label is set to a fixed text rather than recomputed with
                        // getCacheSize.
                        tvCacheSize.setText("0 M");
                        ToastUtil.showToast(getString(R.string.hint_clear_cache_success), 0);
                    }
                });
    }

    /**
     * 获取应用缓存文件列表
     */
    public ArrayList<File> getAppCacheFiles() {
        // Returns a one-element list holding the image cache directory; getCacheSize sums exactly
        // this list.
        File picCacheDir = ImageLoader.getImageCacheDir(this);
        FileUtils.getAppDataDir();
        ArrayList<File> files = new ArrayList<>();
        files.add(picCacheDir);
        return files;
    }

    public ArrayList<File> getCacheDirs() {
        // Lists every directory clearCache deletes: two subfolders of the app data directory, the
        // image loader's disk cache and temp directories, the JSON directory and the image cache
        // directory.
        File picCacheDir = ImageLoader.getImageCacheDir(this);
        File dataDir = FileUtils.getAppDataDir();
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(dataDir, "app_webview"));
        files.add(new File(dataDir, "cache"));
        files.add(ImageLoader.getDiskCacheDir());
        files.add(ImageLoader.getTempDir());
        files.add(MyApplication.getJsonDir());
        files.add(picCacheDir);
        return files;
    }

    /**
     * 获取缓存文件总大小
     */
    public long getCacheSize() {
        // Adds FileUtils.getDirectorySize for each entry of getAppCacheFiles; initViewData formats
        // the total with FileUtils.formatFileSize.
        long total = 0;
        for (File dir : getAppCacheFiles()) {
            total += FileUtils.getDirectorySize(dir);
        }
        return total;
    }
}
