/*
 * Binds each downloaded course to one row of the finished-downloads list, showing its name, cover
 * image and a summary of how many downloads it has and their total size. The count and the size
 * are read from CourseDataStore on every bind, so a rebound row shows the store's current state.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import app.course.data.CourseDataStore;
import image.ImageLoader;
import app.util.FileUtils;
import app.util.StringUtil;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;

import java.util.List;

public class DownloadManageAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

	public DownloadManageAdapter(@Nullable List<CourseBean> data) {
		super(R.layout.item_download_finish, data);
	}

	@Override
	public void convert(BaseViewHolder helper, CourseBean item) {
		helper.setText(R.id.tv_name,item.course_name);
		ImageView iv = helper.getView(R.id.iv);
		// The same default image is used while the cover loads and when it fails.
		ImageLoader.displayImage(item.cover_image, iv, R.mipmap.default_course, R.mipmap.default_course);
		int c = CourseDataStore.countCourseDownloads(item);
		// Sizes are summed for the course id, with 0 passed as the second argument, and the total
		// is then formatted for display.
		String fz = FileUtils.formatFileSize(CourseDataStore.sumDownloadSize(item.course_id, 0));
		// The hint resource is a format string filled in order, first with the download count and
		// then with the formatted size.
		helper.setText(R.id.tv_num,String.format(MyApplication.getResString(R.string.tv_downloadManager_hint), c, fz));
		StringUtil.applyTextStyle(((TextView)helper.getView(R.id.tv_name)));
	}
}
