package com.callerix.cloudclassroom_gxygwypx.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.callerix.ccr_wl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.ui.BottomSheetMenu;
import app.util.ToastUtil;
import invoke.Invocation;
import org.devio.takephoto.app.a_2;
import proxy.InterceptHandler;
import proxy.Interceptor;
import proxy.PermissionManager;
import selector.SelectedImage;
import selector.SelectionResult;

/**
 * Base of the screens that take a photo with the camera or pick images from the gallery. The
 * photo taker is reached through an InterceptHandler proxy: the camera call first asks this
 * screen (the Interceptor) for the camera permission, waits for the user's answer and is then
 * run again. Results arrive in onTakeSucceeded / onTakeFailed. The screen's menu of photo
 * actions is its "progress dialog", built once by createProgressDialog.
 */
public abstract class BasePhotoActivity extends BaseActivity implements Interceptor {
    public static final int REQUEST_CAPTURE = 1001;
    public static final int REQUEST_PICK = 1002;
    public static final int REQUEST_PERMISSION = 1003;

    public PhotoTaker photoTaker;
    public BottomSheetMenu progressDialog;
    /**
     * The taker call that waits for a permission answer; it is run again once it is granted.
     */
    public Invocation pendingInvocation;

    public abstract BottomSheetMenu createProgressDialog();

    public abstract void onPermissionGranted();

    public abstract void onTakeSucceeded(SelectionResult result);

    public abstract void onTakeFailed(SelectionResult result, String msg);

    public BottomSheetMenu getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
        }
        return progressDialog;
    }

    public void showProgressDialog() {
        BottomSheetMenu menu = getProgressDialog();
        if (menu != null) {
            menu.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public PhotoTaker getPhotoTaker() {
        if (photoTaker == null) {
            photoTaker = (PhotoTaker) InterceptHandler.create(this).newProxy(new PhotoTakerImpl());
        }
        return photoTaker;
    }

    /**
     * Takes one photo with the camera.
     */
    public void takePhotoToGallery() {
        getPhotoTaker().pickFromCapture();
    }

    /**
     * Picks up to limit images from the gallery.
     */
    public void pickImage(int limit) {
        getPhotoTaker().pickMultiple(limit);
    }

    /**
     * Only the camera needs a permission. Granted: the call runs at once; not yet granted: it is
     * asked for and the call waits.
     */
    @Override
    public PermissionManager.PermissionType intercept(Invocation invocation) {
        if (!"pickFromCapture".equals(invocation.method.getName())) {
            return PermissionManager.PermissionType.NOT_NEED;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return PermissionManager.PermissionType.GRANTED;
        }
        pendingInvocation = invocation;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        return PermissionManager.PermissionType.WAIT;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || pendingInvocation == null) {
            return;
        }
        Invocation invocation = pendingInvocation;
        pendingInvocation = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
            try {
                invocation.method.invoke(invocation.proxy, invocation.args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPhotoTaker().f(PermissionManager.PermissionType.DENIED);
            ToastUtil.show(getString(R.string.cc_permission_required));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE || requestCode == REQUEST_PICK) {
            getPhotoTaker().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The photo taker as the proxy sees it; f (from a_2) hands it the permission state.
     */
    public interface PhotoTaker extends a_2 {
        void pickFromCapture();

        void pickMultiple(int limit);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Starts the camera or the gallery and turns their answers into a SelectionResult. Files are
     * kept in the app's cache directory; nothing is compressed, so compressPath stays null.
     */
    public class PhotoTakerImpl implements PhotoTaker {
        public PermissionManager.PermissionType permissionType;
        public File captureFile;
        public int limit = 1;

        @Override
        public void f(PermissionManager.PermissionType type) {
            permissionType = type;
        }

        @Override
        public void pickFromCapture() {
            if (!PermissionManager.PermissionType.GRANTED.equals(permissionType)) {
                return;
            }
            captureFile = new File(getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(BasePhotoActivity.this, getPackageName() + ".fileprovider", captureFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            start(intent, REQUEST_CAPTURE);
        }

        @Override
        public void pickMultiple(int limit) {
            this.limit = limit;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
            start(intent, REQUEST_PICK);
        }

        public void start(Intent intent, int requestCode) {
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                onTakeFailed(new SelectionResult(new ArrayList<SelectedImage>()), e.getMessage());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode != RESULT_OK) {
                return;
            }
            ArrayList<SelectedImage> images = new ArrayList<>();
            SelectionResult result = new SelectionResult(images);
            if (requestCode == REQUEST_CAPTURE) {
                if (captureFile == null || !captureFile.exists()) {
                    onTakeFailed(result, getString(R.string.hint_select_photo_error));
                    return;
                }
                images.add(new SelectedImage(captureFile.getAbsolutePath(), null));
                onTakeSucceeded(result);
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clipData = data == null ? null : data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            try {
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    images.add(new SelectedImage(copyToCache(uris.get(i)).getAbsolutePath(), null));
                }
            } catch (IOException e) {
                onTakeFailed(result, e.getMessage());
                return;
            }
            if (images.isEmpty()) {
                onTakeFailed(result, getString(R.string.hint_select_photo_error));
            } else {
                onTakeSucceeded(result);
            }
        }

        /**
         * A picked image comes as a content Uri; it is copied to a file the upload can read.
         */
        public File copyToCache(Uri uri) throws IOException {
            File file = new File(getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
    }
}
