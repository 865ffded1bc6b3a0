/*
 * Builds a two-pane category picker. createView inflates a layout with a left list of category
 * groups and a two-column grid, and a tap on a left row refills the grid with that group's
 * categories. Category JSON either comes to loadCategories directly or is fetched by
 * requestCategories. onNetSuccess and loadCategories both hand it to parseCategories, which
 * decodes it into JCategoryBean, resets the left selection to row 0 and fires the left click
 * listener for that row. buildSectionList flattens the chosen group into header and child rows for
 * the sectioned grid adapter. createView must run before any loading, because parsing uses the
 * adapters and listener it sets up.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.BaseView;
import app.http.ResponseListener;
import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySectionCategoryBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import app.util.AppConfig;
import app.util.GsonHolder;
import app.util.ClientTypes;
import app.util.ScreenUtils;
import app.util.StringUtil;

public class CourseCategoryHelper implements ResponseListener {

    public RecyclerView leftRecyclerView;
    public RecyclerView categoryRecyclerView;
    public CategoryAdapter categoryAdapter;
    public LeftAdapter leftAdapter;
    public JCategoryBean categoryBean;
    /**
     * Index of the last tapped left row. The synthetic click after each parse also sets it, so it
     * is 0 after every parse.
     */
    public int selectedPosition = 0;
    public Context context;
    /**
     * The last parsed payload with every '$' already turned into a newline; null until
     * parseCategories runs.
     */
    public String categoryJson;
    /**
     * Request code for postWithSignature: 0x1001 is 4097, the same number that prefixes the file
     * name in requestCategories.
     */
    public final int requestCode = 0x1001;
    /**
     * requestCategories posts its request to this view, not to the helper itself.
     */
    public final BaseView netCallback;

    public CourseCategoryHelper(Context context, BaseView netCallback) {
        this.context = context;
        this.netCallback = netCallback;
    }

    public View createView() {
        // Inflated without a parent, so the layout root's layout params are dropped until the
        // caller attaches the returned view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_course_category, null);
        leftRecyclerView = contentView.findViewById(R.id.recyclerViewLeft);
        categoryRecyclerView = contentView.findViewById(R.id.recyclerView);

        leftRecyclerView.setBackgroundColor(MyApplication.getColorCompat(ClientTypes.isMainToneStyle() ? R.color.colorMainTone : R.color.colorBg));
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leftRecyclerView.setHasFixedSize(true);
        // Every left row gets a line of width 1.0f on its top side: grey-white normally, the
        // red-line colour in main-tone style.
        leftRecyclerView.addItemDecoration(new Y_DividerItemDecoration(context) {
            @Override
            public Y_Divider getDivider(int i) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                return builder.setTopSideLine(true, MyApplication.getColorCompat(!ClientTypes.isMainToneStyle() ? R.color.colorGreyWhite : R.color.color_red_line), 1.0f, 0.0f, 0.0f).create();
            }
        });
        // Starts empty; parseCategories supplies the groups.
        leftAdapter = new LeftAdapter(null);
        leftRecyclerView.setAdapter(leftAdapter);

        // Child rows use item_category_child; section headers switch to the _ht layout in
        // main-tone style.
        categoryAdapter = new CategoryAdapter(R.layout.item_category_child, ClientTypes.isMainToneStyle() ? R.layout.item_category_parent_ht : R.layout.item_category_parent, null);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        categoryRecyclerView.setAdapter(categoryAdapter);

        // The listener must be set before any rows exist. LeftAdapter only wires clicks when a
        // listener is present, and parseCategories calls this listener directly.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                selectedPosition = i;
                updateCategoryList(i);
            }
        });
        return contentView;
    }

    /**
     * 构建BaseSectionQuickAdapter的list
     */
    public List<MySectionCategoryBean> buildSectionList(int i) {
        // Example: with categories A{a1,a2} and B{}, a grouped group (type other than 1) gives
        // header A, a1, a2, header B. A type 1 group gives plain rows A, B and ignores their
        // children.
        JCategoryBean.CategoryGroupBean item = leftAdapter.getItem(i);
        List<MySectionCategoryBean> list = new ArrayList<>();
        if (item.category != null && item.category.size() > 0) {
            for (JCategoryBean.CategoryGroupBean.CategoryBean categoryBean1 : item.category) {
                if (item.type == 1) {
                    //不分组
                    list.add(new MySectionCategoryBean(categoryBean1));
                } else {//分组
                    list.add(new MySectionCategoryBean(true, categoryBean1));
                    // A null child list adds only the header.
                    if (categoryBean1.category != null && categoryBean1.category.size() >= 0) {
                        for (JCategoryBean.CategoryGroupBean.CategoryBean categoryBean2 : categoryBean1.category) {
                            list.add(new MySectionCategoryBean(categoryBean2));
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 解析类目json
     * @param responseJson 类目json
     */
    public void parseCategories(String responseJson) {
        // Every '$' in the payload is turned into a newline before Gson parsing, and categoryJson
        // keeps this converted text.
        categoryJson = responseJson.replace("$", "\n");
        categoryBean = GsonHolder.getGson().fromJson(categoryJson, JCategoryBean.class);
        // The field is set directly without notifying. setNewData on the next line rebinds all
        // rows, so the highlight lands on row 0.
        leftAdapter.leftSelected = 0;
        leftAdapter.setNewData(categoryBean.category_group);
        // Simulates a tap on row 0 so selectedPosition becomes 0 and the grid shows the first
        // group. This needs the listener from createView and at least one group in the data.
        leftAdapter.getOnItemClickListener().onItemClick(leftAdapter, null, 0);
    }

    /**
     * 请求数据
     */
    public void requestCategories() {
        String fileName = "4097_category.json";
        // The category interface path and the file name go into a user search request; the signed
        // POST reports to netCallback under requestCode.
        RequestParams params = RequestFactory.userSearchRequest(StringUtil.getInterfaces().category, fileName);
        NetworkClient.getInstance().postWithSignature(requestCode, params, netCallback);
    }

    /**
     *
     * @param responseJson 类目json
     */
    public void loadCategories(@Nullable String responseJson) {
        // Non-null JSON is parsed without any network call; null starts a request instead.
        if (responseJson != null) {
            parseCategories(responseJson);
        } else {
            requestCategories();
        }
    }

    public void updateCategoryList(int i) {
        categoryRecyclerView.removeAllViews();
        categoryAdapter.setNewData(buildSectionList(i));
    }

    public CategoryAdapter getCategoryAdapter() {
        return categoryAdapter;
    }

    public JCategoryBean getCategoryBean() {
        return categoryBean;
    }

    public String getCategoryJson() {
        return categoryJson;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only moves the highlight; unlike a tap, it neither changes selectedPosition nor refills the
     * grid.
     */
    public void setLeftSelected(int position) {
        leftAdapter.setSelectedPosition(position);
    }

    public void release() {
        // After this, createView can no longer be used, since it inflates from context.
        context = null;
    }

    @Override
    public void onNetSuccess(NetResponse netResponse) {
        // netResponse.data is treated as the raw category JSON string.
        parseCategories(netResponse.data);
    }

    /**
     * Errors go to netCallback, which shows them.
     */
    @Override
    public void onNetError(NetError error) {
    }

    /**
     * Sectioned grid adapter. Both row kinds write into the TextView tv_category: headers show
     * item.header, children show item.t.category_name.
     */
    public class CategoryAdapter extends BaseSectionQuickAdapter<MySectionCategoryBean, BaseViewHolder> {

        public CategoryAdapter(int layoutResId, int sectionHeadResId, List<MySectionCategoryBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        public void convertHead(BaseViewHolder helper, MySectionCategoryBean item) {
            helper.setText(R.id.tv_category, item.header);
            TextView textView = helper.getView(R.id.tv_category);

            // Every client except ccr_htdx gets the iv_point_right drawable to the right of the
            // header text, with 1 px padding.
            if (!AppConfig.getClientName().equals("ccr_htdx")) {
                Drawable drawable = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.iv_point_right);
                // setCompoundDrawables uses the drawable's current bounds, unlike the
                // WithIntrinsicBounds variant, so without this line the drawable would have zero
                // size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setCompoundDrawablePadding(1);
            }
        }

        @Override
        public void convert(BaseViewHolder helper, MySectionCategoryBean item) {
            JCategoryBean.CategoryGroupBean.CategoryBean categoryBean = item.t;
            helper.setText(R.id.tv_category, categoryBean.category_name);
        }
    }

    /**
     * Left group list. Rows are plain TextViews created in code, and leftSelected picks the
     * highlighted one.
     */
    public class LeftAdapter extends BaseQuickAdapter<JCategoryBean.CategoryGroupBean, BaseViewHolder> {

        /**
         * Adapter position of the highlighted row; changed by taps, parseCategories and
         * setSelectedPosition.
         */
        public int leftSelected;

        public LeftAdapter(@Nullable List<JCategoryBean.CategoryGroupBean> data) {
            super(data);
        }

        @Override
        public void convert(BaseViewHolder helper, JCategoryBean.CategoryGroupBean item) {
            TextView textView = (TextView) helper.itemView;
            if (leftSelected == helper.getAdapterPosition()) {
                textView.setBackgroundResource(R.drawable.select_category);
                textView.setTextColor(MyApplication.getColorCompat(R.color.colorDarkGrey));
            } else {
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setTextColor(MyApplication.getColorCompat(ClientTypes.isLightTextStyle() ? R.color.bg_white : R.color.colorGrey));
            }
            textView.setText(item.group_name);
        }

        public void setSelectedPosition(int i) {
            leftSelected = i;
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // convert casts itemView to TextView, so the row must be a TextView. It is built here
            // as a full-width, 50dp-tall, single-line, centred label with end ellipsis.
            TextView textView = new TextView(parent.getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(50)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            final BaseViewHolder viewHolder = createBaseViewHolder(textView);
            // Click handling is attached only if a listener already exists when the holder is
            // created. Holders made earlier stay without a click handler.
            if (getOnItemClickListener() != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getOnItemClickListener() != null) {
                            // The position is read from the holder at click time, so it stays
                            // correct after data changes, and the listener gets null as its
                            // adapter. notifyDataSetChanged then rebinds all rows so the highlight
                            // moves.
                            leftSelected = viewHolder.getAdapterPosition();
                            getOnItemClickListener().onItemClick(null, viewHolder.itemView, viewHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            return viewHolder;
        }
    }
}
