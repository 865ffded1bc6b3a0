/*
 * Lists in-progress downloads of course units and lets the hosting DownloadingActivity switch to
 * an edit mode, in which tapping a row selects it instead of controlling its download. In
 * onBindViewHolder each view holder builds a CourseDownloadTask and a DownloadTask for its item
 * before convert runs. It registers itself on the event bus once and refreshes its row from each
 * DownloadEvent whose target id matches its own. Selection is kept in selectedItems, which the
 * activity reads through updateSelectAll. A download status of 5 drops the item from the selection
 * and asks the activity to reload its list.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.download.CourseDownloadTask;
import app.download.DownloadTextFormatter;
import event.DownloadEvent;
import event.EventBusHelper;
import event.SpeedEvent;
import app.util.FileUtils;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadingActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class DownloadingAdapter extends BaseQuickAdapter<ScormBean, DownloadingAdapter.DownloadingViewHolder> {

	public final DownloadingActivity activity;
	/**
	 * Items picked in edit mode. Membership sets whether the row's check view is enabled, and a
	 * row click toggles it.
	 */
	public Set<ScormBean> selectedItems=new HashSet<>();

	public DownloadingAdapter(DownloadingActivity activity) {
		super(R.layout.item_downloading, null);
		this.activity = activity;
	}

	@Override
	public void convert(final DownloadingViewHolder helper, final ScormBean item) {
		helper.detail.setCourse(item.courseBean);
		helper.detail.setSco(item);
		helper.setText(R.id.tv_title, item.sco_name);

		if (activity.isEditing) {
			helper.setVisible(R.id.img_check,true);
		} else {
			helper.setVisible(R.id.img_check,false);
		}

		if (selectedItems.contains(item)){
			helper.getView(R.id.img_check).setEnabled(false);
		}else {
			helper.getView(R.id.img_check).setEnabled(true);
		}

		// Outside edit mode a tap controls the download. Status 3 resumes it through
		// checkAndResume, and any other status removes it from the service.
		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In edit mode a tap only toggles the selection, refreshes the activity's
				// select-all state and redraws this row so its check view updates.
				if (activity.isEditing) {
					if (selectedItems.contains(item)) {
						selectedItems.remove(item);
					}else {
						selectedItems.add(item);
					}
					activity.updateSelectAll();
					notifyItemChanged(helper.getAdapterPosition());
					return;
				}
				if (helper.status == 3) {
					helper.controller.checkAndResume();
				} else {
					helper.controller.removeFromService();
				}
			}
		});
		// Passing null makes updateDownload read the last stored download entry, so the row shows
		// saved progress before any event arrives.
		helper.updateDownload(null);
		helper.controller.loadAndRefresh();
		StringUtil.applyTextStyle(((TextView) helper.getView(R.id.tv_title)));
	}

	@Override
	public void onBindViewHolder(DownloadingViewHolder holder, int position) {
		// bind must run before super.onBindViewHolder, because convert reads detail and
		// controller, and bind creates them.
		ScormBean s = getItem(position);
		holder.bind(s.courseBean, s);
		super.onBindViewHolder(holder, position);
	}

	public class DownloadingViewHolder extends BaseViewHolder {
		public DownloadTask controller;
		public CourseDownloadTask detail;
		public int status;
		/**
		 * Keeps a holder that is rebound to other items from registering on the event bus more
		 * than once.
		 */
		private boolean registered;

		public DownloadingViewHolder(View view) {
			super(view);
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		public void evsSpeedChange(SpeedEvent e) {
			// Only status 2 rewrites the status text. updateDownload also calls this with null, so
			// the event argument is never read.
			if (status == 2) {
				setText(R.id.tv_status, DownloadTextFormatter.getStatusText(status));
			}
		}

		public void bind(CourseBean course, ScormBean sco) {
			// New task objects are built on every bind, so a recycled holder follows its new item,
			// while registration happens only on the first bind.
			detail = new CourseDownloadTask(course, sco);
			controller = new DownloadTask(detail, null);
			if (!registered) {
				EventBusHelper.register(this);
				registered = true;
			}
		}

		public void updateDownload(DownloadInfo info) {
			// With null input the last element of detail.getDownloads() is used, so that list must
			// hold at least one entry.
			if (info == null) {
				List<DownloadInfo> list = detail.getDownloads();
				info = list.get(list.size() - 1);
			}
			this.status = info.status;
			setText(R.id.tv_size, FileUtils.formatFileSize(info.cur_size) + "/" + FileUtils.formatFileSize(info.max_size));
			setProgress(R.id.progressBar, info.progress);
			switch (info.status) {
				case 2:
					evsSpeedChange(null);
					break;
				case 5:
					// The selection is dropped first. The select-all refresh is posted to the
					// current thread's looper, so it runs after this pass, and the activity
					// reloads its data.
					selectedItems.remove(getItem(getAdapterPosition()));
					getAdapterPosition();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							activity.updateSelectAll();
						}
					});
					activity.loadData();
					break;
				default:
					setText(R.id.tv_status, DownloadTextFormatter.getStatusText(info.status));
					break;
			}
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		public void showDownloadChange(DownloadEvent e) {
			// Events for other downloads are ignored. Only a matching target id updates this row.
			if (e.info.getTarg_id().equals(detail.getTargetId())) {
				updateDownload(e.info);
			}
		}
	}
}
