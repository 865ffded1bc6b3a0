/*
 * Binds the home recommendation feed, where each row's item type (5, 2, 6, 7 or 8) picks which
 * part of the shared recommendBean the row shows. On every bind, a row builds its own nested
 * RecyclerView with a fresh inner adapter. The recommendBean and context fields must be assigned
 * before any row binds, because every case reads them directly. Taps inside the nested lists start
 * course, lecturer or subject screens. The refresh and subject-more links are only registered as
 * child clicks, so whatever child-click listener is attached to this adapter handles them.
 * categoryIndex and sections are instance fields that the category and lecturer rows rewrite on
 * each bind.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;

import app.ui.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil;

/**
 * 首页推荐课程数据适配器
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter<Multipleitem, BaseViewHolder> {
    /**
     * Source of every row's content; the lecturer "more" listener reads it again at tap time
     * rather than at bind time.
     */
    public JRecommendBean recommendBean;
    /**
     * Used for layout managers and most screen launches; the inner click handlers of the topics,
     * new-subjects and key-subjects rows use the base adapter's mContext instead.
     */
    public Context context;
    /**
     * Flattened header-and-lecturer list for the lecturer row; each bind of a type 6 row replaces
     * it, and the lecturer click listener reads this field when tapped.
     */
    public List<MySection> sections;
    /**
     * Index into recommend_category derived from the category row's adapter position; every
     * category bind recomputes it before use.
     */
    public int categoryIndex;

    /**
     * Starts with no data; rows come from data later handed to the base adapter.
     */
    protected RecommendAdapter() {
        super(null);
    }

    @Override
    public void convert(final BaseViewHolder holder, final Multipleitem item) {
        // Each case rebuilds its layout manager and inner adapter on every bind, so a recycled row
        // scrolled back into view recreates its nested list from recommendBean.
        switch (item.getItemType()) {
            // topics
            case 5:
                // Inside this case the type is always 5, so the top bar is hidden for the topics
                // row; topics render as a four-column grid.
                holder.setVisible(R.id.rl_top_view, item.getItemType() != 5);
                RecyclerView topicsRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                topicsRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                BaseQuickAdapter topicsAdapter = new BaseQuickAdapter<JRecommendBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_topics, recommendBean.recommend_ts_topics.subject) {
                    @Override
                    public void convert(BaseViewHolder helper, JRecommendBean.SubjectBean item) {
                        helper.setText(R.id.tv_iv_name, item.subject_name);
                        ImageLoader.loadImage(item.subject_logo, (ImageView) helper.getView(R.id.iv_bg), R.mipmap.default_topics, R.mipmap.default_topics);
                    }
                };
                topicsRecyclerView.setAdapter(topicsAdapter);
                topicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String subject_id = ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_id;
                        String subject_name = ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_name;
                        // Opens the course list for the tapped subject with list type 8, the same
                        // type the new-subjects row uses.
                        CourseListActivity.startSimple(mContext, subject_name, 8, subject_id);
                    }
                });
                break;
            // course category
            case 2:
                JRecommendBean.RecommendSubject topics = this.recommendBean.recommend_ts_topics;
                // Category rows are assumed to follow one leading row, plus the topics row when it
                // has subjects: with topics present, adapter position 3 gives category 1; without
                // them, position 3 gives category 2.
                if (topics != null && topics.subject.size() > 0) {
                    categoryIndex = holder.getAdapterPosition() - 2;
                } else {
                    categoryIndex = holder.getAdapterPosition() - 1;
                }
                // Only a category bound at adapter position 1 shows the transparent overlay; every
                // other category row hides it.
                holder.getView(R.id.transparentView).setVisibility(holder.getAdapterPosition() == 1 ? View.VISIBLE : View.GONE);
                RecyclerView mainRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                String categoryName = this.recommendBean.recommend_category.get(categoryIndex).category;
                int category_type = this.recommendBean.recommend_category.get(categoryIndex).category_type;
                holder.setText(R.id.tv_main_course_title, categoryName);
                // The refresh link shows only for category_type 3; its tap is forwarded as a child
                // click registered further down.
                holder.setVisible(R.id.ll_refresh, category_type == 3);
                mainRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                List<JRecommendBean.RecommendCategoryBean.CourseBean> courseBeanList = this.recommendBean.recommend_category.get(categoryIndex).course;
                // Copying first leaves the bean's own course list untouched when the view is
                // capped to six entries below; for example, 9 courses show the first 6, and 4
                // courses show all 4.
                List<JRecommendBean.RecommendCategoryBean.CourseBean> list = new ArrayList<>();
                list.addAll(courseBeanList);

                list = list.size() > 6 ? list.subList(0, 6) : list;

                BaseQuickAdapter mainAdapter = new BaseQuickAdapter<JRecommendBean.RecommendCategoryBean.CourseBean, BaseViewHolder>(R.layout.item_home_course, list) {
                    @Override
                    public void convert(BaseViewHolder helper, JRecommendBean.RecommendCategoryBean.CourseBean item) {
                        helper.setText(R.id.tv_course_name, item.course_name);
                        helper.setText(R.id.tv_lecturer, item.lecturer);
                        // Integer division by ten thousand: 25000 completions gives 2, shown
                        // through the formatted resource string, while 9999 gives 0, so the raw
                        // number 9999 is shown instead.
                        int size = item.completed_count / 10000;
                        // The completion count is visible only for category_type 2, and for that
                        // type the right-hand label is a fixed resource string instead of the
                        // course's online date.
                        helper.setVisible(R.id.tv_completed_count, category_type == 2);
                        helper.setText(R.id.tv_completed_count, size > 0 ? StringUtil.formatString(R.string.tv_course_completed_count, size + "") : item.completed_count + "");
                        helper.setText(R.id.tv_course_right, category_type == 2 ? MyApplication.getResString(R.string.course_completed_count) : item.online_date);
                        ImageLoader.loadRoundImage(item.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, RoundedCornersTransform.CornerType.ALL);
                    }
                };
                mainRecyclerView.setAdapter(mainAdapter);
                mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseDetailActivity.start(view.getContext(), ((JRecommendBean.RecommendCategoryBean.CourseBean) adapter.getItem(position)).id);
                    }
                });
                // "More" maps category_type to the course list type: 1 becomes -1, 2 stays 2, 3
                // becomes 0, 4 becomes -2, 5 becomes 13, and any other value becomes -100. The
                // list opens under the category name with no subject id.
                holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = category_type;
                        switch (type) {
                            case 1:
                                type = -1;
                                break;
                            case 2:
                                type = 2;
                                break;
                            case 3:
                                type = 0;
                                break;
                            case 4:
                                type = -2;
                                break;
                            case 5:
                                type = 13;
                                break;
                            default:
                                type = -100;
                                break;
                        }
                        CourseListActivity.startSimple(context, categoryName, type, null);
                    }
                });
                // Hands ll_refresh taps to the child-click listener attached to this adapter, not
                // to a handler defined in this method.
                holder.addOnClickListener(R.id.ll_refresh);
                break;
            // lecturers
            case 6:
                holder.setText(R.id.tv_main_course_title, this.recommendBean.recommend_lecturer.lecturer_name);
                List<JRecommendBean.RecommendLecturerBean.LecturerCategoryBean> lecturerCategory = this.recommendBean.recommend_lecturer.lecturer_category;
                // Rebuilt from scratch on each bind: one header per lecturer category, then its
                // lecturers. A category with no lecturers leaves list1 holding only its header and
                // adds nothing. A category with 5 lecturers gives 6 entries, trimmed to the first
                // 4.
                sections = new ArrayList<>();
                for (JRecommendBean.RecommendLecturerBean.LecturerCategoryBean lecturerCategoryBean : lecturerCategory) {
                    List<MySection> list1 = new ArrayList<>();
                    MySection mDepartment = new MySection(true, lecturerCategoryBean.category);
                    list1.add(mDepartment);
                    for (LecturerBean lecturerBean : lecturerCategoryBean.lecturer) {
                        list1.add(new MySection(lecturerBean));
                    }
                    // header plus at most three lecturers per category
                    if (list1.size() > 1) {
                        sections.addAll(list1.size() > 4 ? list1.subList(0, 4) : list1);
                    }

                }
                // Opens the lecturer list titled with the section name, read from recommendBean
                // when tapped.
                holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LecturerListActivity.class);
                        intent.putExtra("title", recommendBean.recommend_lecturer.lecturer_name);
                        context.startActivity(intent);
                    }
                });

                RecyclerView recyclerViewLecturer = (RecyclerView) holder.getView(R.id.recyclerView);
                recyclerViewLecturer.setLayoutManager(new GridLayoutManager(context, 3));
                // Header entries render with layout_main_lecturer through convertHead and lecturer
                // entries with item_lecturer through convert, so convert can rely on item.t
                // holding a LecturerBean.
                BaseQuickAdapter adapterLecturer = new BaseSectionQuickAdapter<MySection, BaseViewHolder>(R.layout.item_lecturer, R.layout.layout_main_lecturer, sections) {
                    @Override
                    public void convert(BaseViewHolder helper, MySection item) {
                        LecturerBean lecturerBean = item.t;
                        helper.setText(R.id.tv_lecturer, lecturerBean.lecturer_name);
                        helper.setText(R.id.tv_hint, lecturerBean.total_course);
                        helper.setText(R.id.tv_lecturer_info, lecturerBean.position_title);
                        ImageLoader.loadRoundImage(lecturerBean.avatar, (ImageView) helper.getView(R.id.iv_lecturer), R.mipmap.default_tearch, R.mipmap.default_tearch, 5, RoundedCornersTransform.CornerType.ALL);

                    }

                    @Override
                    public void convertHead(BaseViewHolder helper, MySection item) {
                        helper.setText(R.id.tv_main_branch_title, item.header);
                        helper.setTextColor(R.id.tv_main_branch_title, MyApplication.getColorCompat(R.color.colorMainTone));
                    }
                };
                recyclerViewLecturer.setAdapter(adapterLecturer);
                adapterLecturer.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Looks up the tapped entry in the sections field, the list handed to this
                        // inner adapter at bind; taps on category headers do nothing.
                        MySection mySection = sections.get(position);
                        if (!mySection.isHeader) {
                            Intent intent = new Intent();
                            intent.putExtra("LecturerBean", (LecturerBean) mySection.t);
                            intent.setClass(context, LecturerDetailActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            // new subjects
            case 7:
                // New subjects list vertically; convert registers each image as a child click,
                // which is why the listener below uses setOnItemChildClickListener instead of a
                // row click.
                holder.setText(R.id.tv_main_course_title, this.recommendBean.recommend_new_subject.subject_name);
                RecyclerView subjectRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                subjectRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                BaseQuickAdapter subjectAdapter = new BaseQuickAdapter<JRecommendBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_subject, this.recommendBean.recommend_new_subject.subject) {
                    @Override
                    public void convert(BaseViewHolder helper, JRecommendBean.SubjectBean item) {
                        helper.addOnClickListener(R.id.iv_subject);
                        ImageLoader.loadRoundImage(item.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, RoundedCornersTransform.CornerType.ALL);

                    }
                };
                subjectRecyclerView.setAdapter(subjectAdapter);
                subjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the course list for the tapped subject with list type 8, the same
                        // as the topics grid.
                        CourseListActivity.startSimple(mContext, ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_name, 8, ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_id);
                    }
                });
                holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the subject screen with an empty subject_id and the generic
                        // subject title.
                        Intent intent = new Intent(context, HomeSubjectActivity.class);
                        intent.putExtra("subject_id", "");
                        intent.putExtra("subject_name", MyApplication.getResString(R.string.title_subject));
                        context.startActivity(intent);
                    }
                });
                break;
            // key subjects
            case 8:
                // Within this case the item type is 8, so every == 7 test below is false. The
                // subject-more link is hidden, recommend_key_subject supplies the title and the
                // list, and taps take the HomeSubjectActivity branch.
                holder.setVisible(R.id.rl_top_view, true);
                holder.setVisible(R.id.tv_subject_more, item.getItemType() == 7);
                holder.addOnClickListener(R.id.tv_subject_more);
                holder.setText(R.id.course_intro_hint, (item.getItemType() == 7 ? this.recommendBean.recommend_new_subject : this.recommendBean.recommend_key_subject).subject_name);
                RecyclerView subjectRecyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);
                subjectRecyclerView1.setLayoutManager(new LinearLayoutManager(context));
                BaseQuickAdapter subjectAdapter1 = new BaseQuickAdapter<JRecommendBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_subject, (item.getItemType() == 7 ? this.recommendBean.recommend_new_subject : this.recommendBean.recommend_key_subject).subject) {
                    @Override
                    public void convert(BaseViewHolder helper, JRecommendBean.SubjectBean item) {
                        ImageLoader.loadRoundImage(item.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, RoundedCornersTransform.CornerType.ALL);
                    }
                };
                subjectRecyclerView1.setAdapter(subjectAdapter1);
                subjectAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String subject_id = ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_id;
                        String subject_name = ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_name;
                        if (item.getItemType() == 7) {
                            CourseListActivity.startSimple(mContext, subject_name, 8, subject_id);
                        } else {
                            // Opens the subject screen for the tapped subject id, always under the
                            // generic subject title.
                            Intent intent = new Intent(mContext, HomeSubjectActivity.class);
                            intent.putExtra("subject_id", subject_id);
                            intent.putExtra("subject_name", MyApplication.getResString(R.string.title_subject));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

}
