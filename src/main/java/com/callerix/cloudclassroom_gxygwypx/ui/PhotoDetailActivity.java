/*
 * Shows a list of photos in a swipeable pager with a bottom-sheet menu whose items depend on the
 * integer view type from the launching intent. Type 0 offers camera, gallery pick and save, and a
 * taken or picked image is uploaded as the user's avatar. Type 1 offers like, save and delete for
 * the current photo, and any other type builds no menu. Network replies return through
 * onNetSuccess keyed by the request code used when sending (0 avatar, 1 like, 2 delete), and likes
 * and deletions edit the shared photos list, which finish hands back for type 1. initViewData must
 * run initTitleBar before initViewPager because the adapter is built with viewType.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import image.ImageLoader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.PhotoDetailVPAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JphotoZanBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;

import app.ui.BottomSheetMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import selector.SelectedImage;
import selector.SelectionResult;

import app.util.GsonHolder;
import app.util.ToastUtil;

/**
 * Photo preview with pager, save, like, delete and avatar upload.
 */
public class PhotoDetailActivity extends BasePhotoActivity {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_title_bar)
    public TextView tvTitleBar;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    /**
     * Photo on the page last selected, updated by the page listener and read by the more-button
     * click to decide which menu items show.
     */
    public JPhotosBean.Photo currentPhoto;
    /**
     * Replaced in initViewPager by the list from the intent extra; like and delete replies edit
     * this same list, and finish returns it for view type 1.
     */
    public ArrayList<JPhotosBean.Photo> photos = new ArrayList<>();
    public PhotoDetailVPAdapter pagerAdapter;
    /**
     * Read from the intent in initTitleBar and selects the menu: 0 gives camera, gallery and save,
     * 1 gives like, save and delete, and any other value gives none.
     */
    public int viewType;
    /**
     * Id of the photo a like or delete request was sent for, stored at send time so the reply is
     * applied to that photo even if the user has paged on since.
     */
    public int selectedPhotoId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    /**
     * Wraps each URL in a Photo with only its photo field set and opens the pager at index 0; for
     * example two URLs give two pages starting on the first.
     */
    public static Intent createIntentFromUrls(Context context, String moduleName, ArrayList<String> urls, int type) {
        ArrayList<JPhotosBean.Photo> list = new ArrayList<>();
        for (String url : urls) {
            JPhotosBean.Photo p = new JPhotosBean.Photo();
            p.photo = url;
            list.add(p);
        }
        return createIntentWithPhotos(context, moduleName, list, 0, type);
    }

    /**
     * Packs the list as a Serializable extra plus start index, view type and title; initTitleBar
     * and initViewPager read them back under the same keys.
     */
    public static Intent createIntentWithPhotos(Context context, String moduleName, ArrayList<JPhotosBean.Photo> list, int currentIndex, int type) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("images", list);
        intent.putExtra("index", currentIndex);
        intent.putExtra("type", type);
        intent.putExtra("moduleName", moduleName);
        return intent;
    }

    /**
     * Linear scan that returns the first photo with the given id, or null when none matches; with
     * duplicate ids only the first is ever found.
     */
    public JPhotosBean.Photo findPhotoById(int id) {
        for (JPhotosBean.Photo item : photos) {
            if (item.id == id)
                return item;
        }
        return null;
    }

    public void initTitleBar() {
        ivRight.setImageResource(R.mipmap.iv_main_more);
        ivRight.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        // viewType must be set here before initViewPager passes it to the adapter.
        viewType = getIntent().getIntExtra("type", 0);
    }

    public final void initViewPager() {
        // The intent's list replaces the initial empty one and is the same instance handed to the
        // adapter and read by the page listener.
        photos = (ArrayList<JPhotosBean.Photo>) getIntent().getSerializableExtra("images");
        int initialIndex = getIntent().getIntExtra("index", 0);
        pagerAdapter = new PhotoDetailVPAdapter(photos, viewType);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the visible photo current so the more-button can check its owner and liked
                // flag.
                currentPhoto = photos.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(initialIndex);
        // Set directly as well, so currentPhoto is ready even if no page change is reported for
        // the starting index, such as index 0; an index outside the list throws here.
        currentPhoto = photos.get(initialIndex);
    }

    /**
     * For view type 1 the possibly edited list, with updated like counts or a removed photo, goes
     * back to the caller under result code 256 before closing; other types set no result.
     */
    @Override
    public void finish() {
        if (viewType == 1) {
            Intent intent = new Intent();
            intent.putExtra("images", photos);
            setResult(256, intent);
        }
        super.finish();
    }

    @Override
    public void initViewData() {
        initTitleBar();
        initViewPager();
    }

    /**
     * Item positions map to the switch cases in each listener; the cancel item at position 3 has
     * no case, so tapping it only dismisses the sheet.
     */
    @Override
    public BottomSheetMenu createProgressDialog() {
        BottomSheetMenu bottomSheetMenu = null;
        if (viewType != 0) {
            if (viewType != 1) {
                bottomSheetMenu = null;
            } else {
                BottomSheetMenu.MenuItemButton[] menuItems = {
                        BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.pop_item_likes)),
                        BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.pop_item_download_local)),
                        BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.tv_delete)),
                        BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.btn_cancel)).setTopMargin(10)
                };
                bottomSheetMenu = BottomSheetMenu.create(this, mContentView)
                        .setMenuItems(menuItems, new BottomSheetMenu.OnMenuItemListener() {
                            @Override
                            public void onItemPrepared(BottomSheetMenu.MenuItemButton v) {
                            }

                            @Override
                            public void onItemClick(BottomSheetMenu.MenuItemButton v) {
                                dismissProgressDialog();
                                int index = v.getPosition();
                                switch (index) {
                                    case 0:
                                        requestPhotoAction(1);
                                        break;
                                    case 1:
                                        // Saving writes to external storage, so without the
                                        // permission a request goes out with code 801 and
                                        // onRequestPermissionsResult performs the save once it is
                                        // granted.
                                        if (ContextCompat.checkSelfPermission(PhotoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(PhotoDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                                        } else {
                                            try {
                                                saveCurrentPhoto();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    case 2:
                                        requestPhotoAction(2);
                                        break;
                                }
                            }
                        });
            }
        } else {
            BottomSheetMenu.MenuItemButton[] menuItems = {
                    BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.pop_item_camera)),
                    BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.pop_item_photo)),
                    BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.pop_item_save_photo)),
                    BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.btn_cancel)).setTopMargin(10)
            };
            bottomSheetMenu = BottomSheetMenu.create(this, mContentView)
                    .setMenuItems(menuItems, new BottomSheetMenu.OnMenuItemListener() {
                        @Override
                        public void onItemPrepared(BottomSheetMenu.MenuItemButton v) {
                        }

                        @Override
                        public void onItemClick(BottomSheetMenu.MenuItemButton v) {
                            dismissProgressDialog();
                            int index = v.getPosition();
                            switch (index) {
                                case 0:
                                    takePhotoToGallery();
                                    break;
                                case 1:
                                    pickImage(1);
                                    break;
                                case 2:
                                    // Same permission flow as the album menu, but with request
                                    // code 800.
                                    if (ContextCompat.checkSelfPermission(PhotoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(PhotoDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 800);
                                    } else {
                                        try {
                                            saveCurrentPhoto();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }
        return bottomSheetMenu;
    }

    @Override
    public void onPermissionGranted() {
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (viewType == 1) {
                    // The sheet's items are adjusted for the current photo right before it is
                    // shown; the owner check compares as text, so a numeric user_id such as 42 is
                    // turned into "42" before comparing with the login id.
                    BottomSheetMenu bottomSheetMenu = getProgressDialog();
                    // delete only for the photo's owner, like only if not yet liked
                    if (MyApplication.getLoginUserId().equals("" + currentPhoto.user_id)) {
                        bottomSheetMenu.getMenuItem(2).getView().setVisibility(View.VISIBLE);
                    } else {
                        bottomSheetMenu.getMenuItem(2).getView().setVisibility(View.GONE);
                    }
                    if (currentPhoto.like == 0) {
                        bottomSheetMenu.getMenuItem(0).getView().setVisibility(View.VISIBLE);
                    } else {
                        bottomSheetMenu.getMenuItem(0).getView().setVisibility(View.GONE);
                    }
                }
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse netResponse) {
        super.onNetSuccess(netResponse);
        LogUtil.e(netResponse.result);
        // The request code is the one given when the request was sent, so each case handles the
        // reply of its own request.
        int netId = netResponse.requestCode;
        switch (netId) {
            case 0:
                handleAvatarUpdateResponse(netResponse.result);
                break;
            case 1:
                // The reply carries the new total like count, which replaces the stored count
                // instead of adding to it.
                JphotoZanBean zanBean = GsonHolder.getGson().fromJson(netResponse.result, JphotoZanBean.class);
                int likes = zanBean.likes;
                ToastUtil.showMessage(zanBean.message);
                // The like count from the response and the liked flag are written back, and only
                // to photos whose id matches the one captured at send time.
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).id == selectedPhotoId) {
                        photos.get(i).likes = likes;
                        photos.get(i).like = 1;
                    }
                }
                break;
            case 2:
                BaseBean baseBean = GsonHolder.getGson().fromJson(netResponse.result, BaseBean.class);
                ToastUtil.showMessage(baseBean.message);

                // The photo found by the id stored at send time is removed from the list that
                // finish returns, so the caller sees the deletion, and then the activity closes.
                JPhotosBean.Photo photo = findPhotoById(selectedPhotoId);
                photos.remove(photo);
                finish();
                break;
        }
    }

    @Override
    public void onNetError(NetError netError) {
        super.onNetError(netError);
        ToastUtil.show(netError.message);
    }

    /**
     * Only avatar mode uploads the taken or picked image; in other view types the result is
     * ignored.
     */
    @Override
    public void onTakeSucceeded(SelectionResult selectionResult) {
        if (viewType == 0) {
            uploadAvatarFromSelection(selectionResult);
        }
    }

    @Override
    public void onTakeFailed(SelectionResult selectionResult, String errorMessage) {
        ToastUtil.show(getString(R.string.hint_select_photo_error));
    }

    /**
     * Reads status, message and avatar with opt getters, so missing keys give defaults instead of
     * throwing and only malformed JSON reaches the catch. On status 1 the new avatar URL goes into
     * the shared user bean, which is saved as JSON under "userbean" and shown in the current
     * page's image; any other status only shows the message.
     */
    public final void handleAvatarUpdateResponse(String responseJson) {
        try {
            JSONObject json = new JSONObject(responseJson);
            String message = json.optString("message");
            int status = json.optInt("status");
            if (status == 1) {
                String avatar = json.optString("avatar");
                UserBean userBean = MyApplication.getUserBean();
                userBean.avatar = avatar;
                String userInfo = GsonHolder.getGson().toJson(userBean);
                sharedPreUtil.putString("userbean", userInfo);
                // The page view may not be found, in which case only the toast shows.
                ImageView view = getImageViewAt(viewPager.getCurrentItem());
                if (view != null) {
                    ImageLoader.loadImage(avatar, view);
                }
                ToastUtil.show(message);
            } else {
                ToastUtil.show(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into DCIM/<app name> on external storage, named
     * by the current time in milliseconds, then broadcasts a media scan so gallery apps list the
     * file. IO errors propagate to the caller.
     */
    public void saveBitmapToGallery(Bitmap bitmap) throws IOException {
        String fileName = System.currentTimeMillis() + ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + getString(R.string.app_name));

        if (!dir.exists()) {
            // If the folder cannot be created, opening the stream below throws
            // FileNotFoundException, which reaches the caller.
            dir.mkdirs();
        }

        File file = new File(dir, fileName);

        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.show(getString(R.string.hint_save_photo_success) + file);
    }

    /**
     * The cast assumes the page shows a BitmapDrawable. If no page view is found, the page shows
     * no BitmapDrawable or writing fails, the error toast is shown.
     */
    public void saveCurrentPhoto() {
        // The in-progress toast is shown first, so a failed save shows two toasts in a row.
        ToastUtil.show(getString(R.string.hint_save_photo_in));
        ImageView imageView = getImageViewAt(viewPager.getCurrentItem());
        if (imageView != null) {
            try {
                BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
                Bitmap bitmap = bd.getBitmap();
                saveBitmapToGallery(bitmap);
                // A successful save returns here, so only failure paths reach the error toast
                // below.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.show(getString(R.string.hint_save_photo_error));
    }

    /**
     * Sends a like (type 1) or delete (type 2) for the photo at the pager's current position; type
     * both picks the endpoint and serves as the request code, so onNetSuccess routes the reply to
     * the matching case, which finds the photo through selectedPhotoId.
     */
    public final void requestPhotoAction(int type) {
        JPhotosBean.Photo p = photos.get(viewPager.getCurrentItem());
        selectedPhotoId = p.id;
        String zan;
        if (type == 2) {
            zan = interfacesBean.toolbox_album_delete;
        } else {
            zan = interfacesBean.toolbox_album_zan;
        }
        NetworkClient.getInstance().postWithSignature(type, RequestFactory.albumIdRequest(zan, p.id), this);
    }

    /**
     * Uploads only the first selected image, using its original path or the compressed path when
     * the original is empty; a null or empty selection sends nothing. Request code 0 routes the
     * reply to handleAvatarUpdateResponse.
     */
    public final void uploadAvatarFromSelection(SelectionResult selectionResult) {
        ArrayList<SelectedImage> path = selectionResult.getImages();
        if (path != null && path.size() > 0) {
            SelectedImage image = path.get(0);
            String originalPath = image.getOriginalPath();
            String compressPath = image.getCompressPath();
            if (TextUtils.isEmpty(originalPath)) {
                originalPath = compressPath;
            }

            NetworkClient.getInstance().postWithSignature(0, RequestFactory.avatarUploadRequest(interfacesBean.user, originalPath), this);
        }
    }

    /**
     * Codes 800 and 801 both retry the save when the first result is granted; a denial or an empty
     * result array shows a long toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 800) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    saveCurrentPhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PhotoDetailActivity.this, R.string.cc_permission_required, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 801) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    saveCurrentPhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PhotoDetailActivity.this, R.string.cc_permission_required, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Finds the page view whose tag equals the position and returns its child with id img_touch,
     * or null when no attached page has that tag. The int is boxed to Integer, so only a page
     * tagged with an Integer of that value matches.
     */
    public ImageView getImageViewAt(int position) {
        ImageView imgTouch = null;
        View itemView = viewPager.findViewWithTag(position);
        if (itemView != null) {
            imgTouch = (ImageView) itemView.findViewById(R.id.img_touch);
        }
        return imgTouch;
    }
}
