/*
 * Shows one class album box as a four-column photo grid, pages it through the network client and
 * uploads photos picked from the camera or gallery. initViewData reads the box and class from the
 * launching intent, sets up the refresh layout and adapter, then asks for the first page. Request
 * code 0 carries photo-list pages and code 1 carries uploads, and both come back through
 * onNetSuccess or onNetError. The shared photos list is what the adapter shows and what paging
 * reads to pick its next id. A successful or failed upload reloads the list from its newest id.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import engine.ClientConfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.ui.BottomSheetMenu;
import app.ui.BottomSheetMenu.MenuItemButton;
import app.util.GsonHolder;
import app.util.Logger;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.PhotoAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

import selector.SelectedImage;
import selector.SelectionResult;

public class PhotoActivity extends BasePhotoActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_title_bar)
    public TextView tvTitleBar;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.eas_refresh)
    public RefreshLayout refreshLayout;
    /**
     * Kept sorted by descending id once a page is merged, so index 0 is the newest photo and the
     * last index the oldest; requestPhotoPage relies on that order.
     */
    public ArrayList<JPhotosBean.Photo> photos = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    /**
     * Both of these come from the launching intent in initHeaderData and must be set before any
     * request, since every request reads their ids.
     */
    public JBoxBean.BoxBean box;
    public ClazzBean clazzBean;


    @Override
    public void initViewData() {
        // Order matters: the header fills box and clazzBean, and the list setup creates
        // photoAdapter, before reloadPhotos sends a request whose reply writes to the adapter.
        initHeaderData();
        initRefreshAndList();
        reloadPhotos();
    }

    @Override
    public BottomSheetMenu createProgressDialog() {
        // Menu positions follow array order: 0 camera, 1 gallery, 2 cancel, which onItemClick
        // switches on.
        MenuItemButton[] menuButtons = new MenuItemButton[]{
                MenuItemButton.create(this)
                        .setText(MyApplication.getResString(R.string.pop_item_camera)),
                MenuItemButton.create(this)
                        .setText(MyApplication.getResString(R.string.pop_item_photo)),
                MenuItemButton.create(this)
                        .setText(MyApplication.getResString(R.string.btn_cancel))
                        .setTopMargin(10)
        };
        return BottomSheetMenu.create(this, mContentView)
                .setCancelable(true)
                .setMenuItems(menuButtons, new BottomSheetMenu.OnMenuItemListener() {
                    @Override
                    public void onItemPrepared(MenuItemButton item) {

                    }

                    @Override
                    public void onItemClick(MenuItemButton item) {
                        // The sheet is dismissed first on every choice, so cancel (position 2)
                        // needs no action of its own.
                        dismissProgressDialog();
                        switch (item.getPosition()) {
                            case 0:
                                openCamera2();
                                break;
                            case 1:
                                openGallery2();
                                break;
                            case 2:
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's result (request 256) is handled, and only when it returns
        // result code 256 too; then the returned list replaces both photos and the adapter data.
        if (256 == requestCode) {
            if (requestCode == resultCode) {
                photos = (ArrayList<JPhotosBean.Photo>) data.getSerializableExtra("images");
                photoAdapter.setNewData(photos);
            }
        }
    }


    @Override
    public void onPermissionGranted() {
    }


    @Override
    public void onTakeSucceeded(SelectionResult result) {
        ArrayList<SelectedImage> selectedImages = result.getImages();
        for (SelectedImage selectedImage : selectedImages) {

        }
        // Whatever the selection holds is handed straight to the upload.
        uploadImages(result);
    }


    @Override
    public void onTakeFailed(SelectionResult result, String msg) {
    }


    /**
     * Builds the same multipart map as uploadMedia for a SelectionResult: at most the first nine
     * images, keyed image1 to image9, each using the compressed file when a compress path is set
     * and the original otherwise.
     */
    private void uploadImages(SelectionResult result) {
        ArrayList<SelectedImage> selectedImages = result.getImages();

        Map<String, File> photos = new HashMap<>();
        if (selectedImages != null) {
            for (int i = 0, len = selectedImages.size(); i < len && i < 9; ++i) {
                SelectedImage selectedImage = selectedImages.get(i);
                String path = selectedImage.getOriginalPath();
                if (!TextUtils.isEmpty(selectedImage.getCompressPath())) {
                    path = selectedImage.getCompressPath();
                }
                photos.put("image" + (i + 1), new File(path));
            }
        }
        // Request code 1 routes the reply to the upload branches of onNetSuccess and onNetError.
        NetworkClient.getInstance().postWithSignature(1,
                RequestFactory.classFilesUploadRequest(interfacesBean.toolbox_album_upload, clazzBean.id, box.id, photos),
                this);
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showProgressDialog();
                break;

        }
    }

    @Override
    public void onNetError(NetError netError) {
        super.onNetError(netError);
        // Every failure is shown as a toast first, then handled by request code.
        ToastUtil.show(netError.message);
        switch (netError.requestCode) {
            case 0:
                // A failed page ends both the pull-to-refresh and load-more indicators as failed,
                // so the layout does not stay stuck spinning.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            case 1:
                // After a failed upload the list is still reloaded from the newest id, so the grid
                // reflects whatever the server did store.
                reloadPhotos();
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse successResponse) {
        super.onNetSuccess(successResponse);
        switch (successResponse.requestCode) {
            case 0:
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);

                // Merges the page into the current list: entries equal to the incoming ones are
                // removed before the page is appended, then everything is re-sorted by id.
                JPhotosBean response = GsonHolder.getGson().fromJson(successResponse.data, JPhotosBean.class);
                photos.removeAll(response.photo);
                photos.addAll(response.photo);
                Collections.sort(photos, new Comparator<JPhotosBean.Photo>() {
                    @Override
                    public int compare(JPhotosBean.Photo o1, JPhotosBean.Photo o2) {
                        // Descending by id: for ids 5 and 9 the result is 9 − 5 > 0 in o2's
                        // favour, so 9 comes first.
                        return o2.id - o1.id;
                    }
                });
                photoAdapter.setNewData(photos);
                break;
            case 1:
                ToastUtil.show(getString(R.string.hint_upload_success));
                reloadPhotos();
                break;
        }
    }

    public void loadMorePhotos() {
        // Type 1 pages from the last, oldest id; see requestPhotoPage.
        requestPhotoPage(1);
    }

    public void reloadPhotos() {
        // Type 2 takes the other branch of requestPhotoPage and sends the first, newest id, or no
        // id on an empty list.
        requestPhotoPage(2);
    }

    // Page type 1 continues after the last (oldest) photo id, any other type starts from the first (newest) id
    public void requestPhotoPage(int pageType) {
        // Stays empty when the list is empty, whichever type is asked for.
        String pageTag = "";
        if (pageType == 1) {
            if (photos.size() > 0) {
                pageTag = (photos.get(photos.size() - 1).id + "");
            }
        } else {
            if (photos.size() > 0) {
                pageTag = (photos.get(0).id + "");
            }
        }
        String localPath = "";
        // A local file name is passed only when there is no id to page from, built from class and
        // box ids, for example class 12 and box 7 give "12_7_photolist.json".
        if (TextUtils.isEmpty(pageTag)) {
            localPath = (clazzBean.id + "_" + box.id + "_photolist.json");
        }
        // Request code 0 sends the reply to the list branches of the net callbacks.
        NetworkClient.getInstance().postWithSignature(0, RequestFactory.albumRequest(box.tool_url, clazzBean.id, box.id, pageType, pageTag, localPath), this);
    }

    public void initRefreshAndList() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadPhotos();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMorePhotos();
            }
        });

        // Four photos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        photoAdapter = new PhotoAdapter(photos);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen on the tapped position with the full current list; its
                // result comes back to onActivityResult under request code 256.
                startActivityForResult(PhotoDetailActivity.createIntentWithPhotos(PhotoActivity.this, getIntent().getStringExtra("moduleName"), photos, position, 1), 256);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int i) {
                // Each cell gets 2-unit lines on the right and bottom and a 4-unit line on top,
                // which make the gaps between grid cells.
                return new Y_DividerBuilder().setRightSideLine(true, 0, 2f, 0f, 0f)
                        .setBottomSideLine(true, 0, 2f, 0f, 0f)
                        .setTopSideLine(true, 0, 4f, 0f, 0f).create();
            }
        });
    }

    public void initHeaderData() {
        // Both extras are read with unchecked casts; a launch without them leaves the fields null
        // and the first request fails on their ids.
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazzBean = (ClazzBean) getIntent().getSerializableExtra("classbean");
        // The right header icon is made visible here; tapping it opens the camera/gallery menu
        // through onViewClicked.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_main_more);
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
    }


    /**
     * Compression engine given to both pickers; it runs Luban on the picked URIs and reports each
     * source's result through the picker's key-value callback.
     */
    public static class PhotoCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(100) leaves files of about 100 KB or less uncompressed.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Output keeps the source extension, or ".jpg" when the path has no dot, on a
                    // name generated with the "CMP_" prefix.
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // A path is compressed if it is a non-http image or is not a GIF, so the only
                    // paths left out are GIFs that are not also non-http images.
                    return (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path))
                            || !PictureMimeType.isUrlHasGif(path);
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    if (call != null) {
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // On failure the source is reported with a null path, so that item gets no
                        // compressed path and uploadMedia falls back to its real path.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }


    public void openCamera2() {
        // Camera capture of one image; the result goes through the same compress engine and then
        // uploadMedia.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new PhotoCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        PhotoActivity.this.uploadMedia(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    public void openGallery2() {

        // Gallery picking without a camera tile, capped at nine images with the extra ones masked,
        // which matches the nine-file upload limit.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ClientConfig.getInstance())
                .setCompressEngine(new PhotoCompressEngine())
                .isDisplayCamera(false)
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        PhotoActivity.this.uploadMedia(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Turns picker results into the upload map: at most nine files keyed image1 to image9, posted
     * under request code 1.
     */
    private void uploadMedia(ArrayList<LocalMedia> medias) {
        Logger.logError("相册: " + medias.size());
        Map<String, File> photos = new HashMap<>();
        for (int i = 0, len = medias.size(); i < len && i < 9; i++) {
            LocalMedia media = medias.get(i);
            // Zero width or height is filled in by reading the image or video file itself, so the
            // size logged below is real; other MIME types keep zeros.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            Logger.logError("文件名: " + media.getFileName());
            Logger.logError("是否压缩:" + media.isCompressed());
            Logger.logError("压缩:" + media.getCompressPath());
            Logger.logError("初始路径:" + media.getPath());
            Logger.logError("绝对路径:" + media.getRealPath());
            Logger.logError("是否裁剪:" + media.isCut());
            Logger.logError("裁剪路径:" + media.getCutPath());
            Logger.logError("是否开启原图:" + media.isOriginal());
            Logger.logError("原图路径:" + media.getOriginalPath());
            Logger.logError("沙盒路径:" + media.getSandboxPath());
            Logger.logError("水印路径:" + media.getWatermarkPath());
            Logger.logError("视频缩略图:" + media.getVideoThumbnailPath());
            Logger.logError("原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Logger.logError("裁剪宽高: " + media.getCropImageWidth() + "x"
                    + media.getCropImageHeight());
            Logger.logError("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Logger.logError("文件时长: " + media.getDuration());
            // Uploads the compressed path from the compress engine set on both pickers, or the
            // original file when no compressed path is set.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getRealPath() : media.getCompressPath();
            photos.put("image" + (i + 1), new File(path));
        }
        NetworkClient.getInstance().postWithSignature(1,
                RequestFactory.classFilesUploadRequest(interfacesBean.toolbox_album_upload, clazzBean.id, box.id, photos),
                this);
    }


}
