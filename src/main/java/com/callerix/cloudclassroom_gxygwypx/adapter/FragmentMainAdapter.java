/*
 * Builds the main page's mixed list, where each item type draws one section from the shared
 * recommend data: type 2 is a course category grid, type 6 is a lecturer grid grouped by category,
 * and type 7 is a horizontal subject strip. Each section puts a new adapter into its own nested
 * RecyclerView at bind time. convert reads context, recommend and divider directly, so they must
 * be set before the list is bound. The lecturer section rebuilds the sections field, and its item
 * click listener looks items up in that field.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentMainAdapter extends BaseMultiItemQuickAdapter<Multipleitem, BaseViewHolder> {
	public Context context;
	public JRecommend recommend;
	public Y_DividerItemDecoration divider;
	public List<MySection> sections;

	protected FragmentMainAdapter() {
		super(null);
	}

	@Override
	public void convert(final BaseViewHolder helper, Multipleitem item) {
		switch (item.getItemType()) {
			// course category section
			case 2:
				// Category rows come after one leading item, so adapter position 1 maps to
				// recommend_category index 0, position 2 to index 1, and so on.
				final int pos = helper.getAdapterPosition() - 1;
				View view = helper.getView(R.id.transparentView);
				// Only the first category row, at position 1, shows the transparent view.
				if (helper.getAdapterPosition() == 1) {
					view.setVisibility(View.VISIBLE);
				}else {
					view.setVisibility(View.GONE);
				}
				RecyclerView recyclerView = helper.getView(R.id.recyclerView);
				final String category = recommend.recommend_category.get(pos).category;
				final int categoryType = recommend.recommend_category.get(pos).category_type;
				helper.setText(R.id.tv_main_course_title, category);
				recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
				List<JRecommend.RecommendCategoryBean.CourseBean> courses = recommend.recommend_category.get(pos).course;
				// Working on a copy keeps the trim away from the recommend data. A category with 7
				// courses shows only the first 4.
				List<JRecommend.RecommendCategoryBean.CourseBean> list = new ArrayList<>();
				list.addAll(courses);
				if (list.size() > 4) {
					list = list.subList(0, 4);
				}
				MainCourseAdapter adapter = new MainCourseAdapter(list, categoryType);
				recyclerView.setAdapter(adapter);
				// The refresh control is shown only for category_type 3. Its clicks reach the
				// child-click listener registered below.
				if (categoryType == 3) {
					helper.setVisible(R.id.ll_refresh, true);
				} else {
					helper.setVisible(R.id.ll_refresh, false);
				}
				helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Maps category_type to the list type passed to CourseListActivity: 1
						// gives -1, 2 gives 2 and 3 gives 0, while any other value sends -100.
						int type = -100;
						switch (categoryType) {
							case 1:
								type = -1;
								break;
							case 2:
								type = 2;
								break;
							case 3:
								type = 0;
								break;
						}
						CourseListActivity.startSimple(context, category, type, null);
					}
				});
				helper.addOnClickListener(R.id.ll_refresh);
				break;
			// lecturer section
			case 6:
				helper.setText(R.id.tv_main_course_title, recommend.lecturer_name);
				List<JRecommend.RecommendLecturerBean> recommendLecturerBeans = recommend.recommend_lecturer;
				// Rebuilt on every bind of this section. The click listener reads the field when
				// tapped, so it uses the latest list.
				sections = new ArrayList<>();
				for (JRecommend.RecommendLecturerBean bean : recommendLecturerBeans) {
					List<MySection> mySections = new ArrayList<>();
					mySections.add(new MySection(true, bean.category));
					for (LecturerBean lecturerBean : bean.lecturer) {
						mySections.add(new MySection(lecturerBean));
					}
					// A group holds a header followed by its lecturers. A group with no lecturers
					// (size 1) is dropped, and a larger one is cut to four entries, for example a
					// header plus 3 of 5 lecturers.
					if (mySections.size() > 1) {
						if (mySections.size() > 4) mySections = mySections.subList(0, 4);
						sections.addAll(mySections);
					}
				}
				helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, LecturerListActivity.class);
						intent.putExtra("title", recommend.lecturer_name);
						context.startActivity(intent);
					}
				});
				RecyclerView recyclerView1 = helper.getView(R.id.recyclerView);
				recyclerView1.setLayoutManager(new GridLayoutManager(context, 3));
				BaseQuickAdapter baseQuickAdapter = new MainLecturerAdapter(R.layout.item_lecturer, R.layout.layout_main_lecturer, sections);
				recyclerView1.setAdapter(baseQuickAdapter);
				baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

						MySection section = sections.get(position);
						// Header rows ignore taps. Lecturer rows open the detail screen with their
						// bean under "LecturerBean".
						if (!section.isHeader) {
							Intent intent = new Intent();
							intent.putExtra("LecturerBean", section.t);
							intent.setClass(context, LecturerDetailActivity.class);
							context.startActivity(intent);
						}
					}
				});
				break;
			// subject section
			case 7:
				RecyclerView recyclerView2 = helper.getView(R.id.recyclerView);
				helper.setText(R.id.tv_main_course_title, this.recommend.subject_name);
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				recyclerView2.setLayoutManager(linearLayoutManager);
				recyclerView2.setAdapter(new MainSubjectAdapter(this.recommend.subject));
				// Removing the divider before adding it keeps a rebound row from stacking the same
				// decoration twice.
				recyclerView2.removeItemDecoration(divider);
				recyclerView2.addItemDecoration(divider);
				helper.setVisible(R.id.iv_more, false);
				break;
		}
	}
}
