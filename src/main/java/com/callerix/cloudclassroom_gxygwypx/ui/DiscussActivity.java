/*
 * Shows a class's discussion schedule one date at a time. initViewData reads the box and class
 * from the intent, sets up the list, then posts a fetch whose reply arrives in onNetSuccess or
 * onNetError. A successful reply is parsed into discussList, the entry nearest today becomes
 * currentIndex, and a date popup is built from one label per entry. showCurrentDate then copies
 * that entry's info items into infoList, which the adapter holds, so the list, the date and
 * weekday text and the popup selection all follow currentIndex as the before, after and popup
 * controls change it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.DiscussAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.GroupDiscussBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.ui.ListPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.GsonHolder;
import app.util.ToastUtil;

public class DiscussActivity extends BaseActivity {
  @BindView(R.id.tv_Date) public TextView tvDate;
  @BindView(R.id.tv_week) public TextView tvWeek;
  @BindView(R.id.recyclerView) public RecyclerView recyclerView;
  /**
   * This is the same list instance the adapter is given, so it is cleared and refilled in place
   * and never reassigned.
   */
  public List<GroupDiscussBean.DiscussBean.InfoBean> infoList = new ArrayList<>();
  public List<GroupDiscussBean.DiscussBean> discussList = new ArrayList<>();
  /**
   * Holds one "date(weekday)" label per discussList entry, in the same order, so a popup position
   * is also a discussList index.
   */
  public List<String> dateLabels = new ArrayList<>();
  public DiscussAdapter adapter;
  public ListPopupWindow popupWindow;
  public JBoxBean.BoxBean box;
  public ClazzBean clazzBean;
  /**
   * Index into discussList of the date on screen; it stays 0 unless initDates picks another.
   */
  public int currentIndex = 0;

  @Override
  public void initViewData() {
    // The order matters: loadData reads box and clazzBean, and the reply path uses adapter, so
    // both must be set before the fetch.
    this.initIntentData();
    this.initRecyclerView();
    this.loadData();
  }

  public String getWeekday(String mDateTime) {
    String[] weekDays = new String[]{
       this.getResString(R.string.tv_Sunday),
       this.getResString(R.string.tv_Monday),
       this.getResString(R.string.tv_Tuesday),
       this.getResString(R.string.tv_Wednesday),
       this.getResString(R.string.tv_Thursday),
       this.getResString(R.string.tv_Friday),
       this.getResString(R.string.tv_Saturday)
    };
    // The pattern is picked from the separator in the text, e.g. "2020/03/02" uses yyyy/MM/dd, and
    // text with neither 年 nor / falls to yyyy-MM-dd.
    SimpleDateFormat formatter;
    if(mDateTime.contains("年")) {
      formatter = new SimpleDateFormat("yyyy年MM月dd日");
    } else if(mDateTime.contains("/")) {
      formatter = new SimpleDateFormat("yyyy/MM/dd");
    } else {
      formatter = new SimpleDateFormat("yyyy-MM-dd");
    }

    Calendar c = Calendar.getInstance();
    Date date = new Date();

    try {
      date = formatter.parse(mDateTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    c.setTime(date);
    // Field 7 is Calendar.DAY_OF_WEEK, which runs from Sunday 1 to Saturday 7; subtracting 1 maps
    // it onto weekDays, e.g. a Monday gives 2 - 1 = 1, tv_Monday.
    int week = c.get(7) - 1;
    return week < 0?weekDays[0]:weekDays[week];
  }

  public void initDates(String date) {
    // Picks currentIndex against today's date string and builds dateLabels in the same pass; dates
    // are compared as strings, which follows date order for zero-padded yyyy-MM-dd text, and later
    // matches overwrite earlier ones. Example with entries 03-01, 03-05 and 03-09 and today 03-04:
    // index 0 fails (03-01 is before 03-04); index 1 matches, being on or after today with an
    // earlier predecessor; index 2 fails its last-entry test (03-09 is after 03-04). So
    // currentIndex ends at 1.
    for(int i = 0; i < this.discussList.size(); ++i) {
      String dateStr = this.discussList.get(i).discuss_date;
      String nextDate;

      // The first entry is chosen when it is already on or after today.
      if (i == 0) {
        nextDate = this.discussList.get(i).discuss_date;
        if (nextDate.compareTo(date) >= 0) {
          this.currentIndex = i;
        }
      } else if (i == this.discussList.size() - 1) {
        nextDate = this.discussList.get(i).discuss_date;
        if (nextDate.compareTo(date) <= 0) {
          this.currentIndex = this.discussList.size() - 1;
        }
      } else {
        nextDate = this.discussList.get(i - 1).discuss_date;
        if ((dateStr.compareTo(date) >= 0) && (nextDate.compareTo(date) < 0)) {
          this.currentIndex = i;
        }
      }

      dateLabels.add(this.discussList.get(i).discuss_date + "(" + this.getWeekday(this.discussList.get(i).discuss_date) + ")");
    }

    // 更新日期选择框
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
    // A new popup is built on dateLabels; showCurrentDate must come after it because it calls
    // selectItem on popupWindow.
    this.initPopwindow();

    this.showCurrentDate();
  }

  public void initRecyclerView() {
    this.recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Draws a background_gray bottom line of thickness 5.0 under every row, whatever its position.
    Y_DividerItemDecoration mItemDecoration = new Y_DividerItemDecoration(this) {
      @Override
      public Y_Divider getDivider(int position) {
        Y_DividerBuilder builder = new Y_DividerBuilder();
        return builder.setBottomSideLine(true, MyApplication.getColorCompat(R.color.background_gray), 5.0F, 0.0F, 0.0F).create();
      }
    };
    recyclerView.addItemDecoration(mItemDecoration);
    this.adapter = new DiscussAdapter(this.infoList);
    this.adapter.openLoadAnimation();
    this.recyclerView.setAdapter(this.adapter);
  }

  @Override
  public void onNetError(NetError error) {
    super.onNetError(error);
    // The error code decides which placeholder showDataOrNet displays.
    this.showDataOrNet(error.errorCode);
  }

  @Override
  public void onNetSuccess(NetResponse response) {
    super.onNetSuccess(response);
    // Any placeholder is hidden before parsing, so that showNoData can still replace it when the
    // list turns out empty.
    this.dismissDataOrNet();
    this.parseDiscuss(response.body);
  }

  @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_before, R.id.tv_after})
  public void onViewClicked(View view) {
    switch(view.getId()) {
      case R.id.iv_back:
        this.finish();
        break;
      case R.id.iv_right:
        // dateLabels is empty until a reply with at least one entry is parsed, so these controls
        // do nothing before data loads.
        if (dateLabels.size() > 0) {
          if (this.popupWindow != null) {
            this.popupWindow.show();
          }
        }
        break;
      case R.id.tv_after:
        if (dateLabels.size() > 0) {
          // At the last entry the index stays put and a tv_end_time toast is shown.
          if (this.currentIndex != this.discussList.size() - 1) {
            ++this.currentIndex;
            this.showCurrentDate();
          } else {
            ToastUtil.show(this.getString(R.string.tv_end_time));
          }
        }
        break;
      case R.id.tv_before:
        if (dateLabels.size() > 0) {
          // At index 0 the index stays put and a tv_begin_time toast is shown.
          if (this.currentIndex != 0) {
            --this.currentIndex;
            this.showCurrentDate();
          } else {
            ToastUtil.show(this.getString(R.string.tv_begin_time));
          }
        }
    }

  }

  public void initIntentData() {
    // Both extras are read as Serializable; loadData needs box and clazzBean to be non-null.
    this.box = (JBoxBean.BoxBean)this.getIntent().getSerializableExtra("box");
    this.clazzBean = (ClazzBean)this.getIntent().getSerializableExtra("classbean");
    this.tvTitleBar.setText(this.getIntent().getStringExtra("moduleName"));
    // ivRight shows the schedule icon, and its click (iv_right) opens the date popup.
    this.ivRight.setVisibility(View.VISIBLE);
    this.ivRight.setImageResource(R.mipmap.schedule_ico);
  }

  public void parseDiscuss(String json) {
    GroupDiscussBean discuss = GsonHolder.getGson().fromJson(json, GroupDiscussBean.class);
    // Replaces discussList with the parsed list; an empty list shows the no-data view and leaves
    // currentIndex and the labels as they were.
    this.discussList = discuss.discuss;
    if (this.discussList.size() > 0) {
      this.loadDefaultDate();
    } else {
      this.showNoData();
    }

  }

  /**
   * Needs a non-empty discussList, currentIndex in range and popupWindow already built, which
   * initDates provides.
   */
  public void showCurrentDate() {
    String dateStr = this.discussList.get(this.currentIndex).discuss_date;
    this.tvDate.setText(dateStr);
    this.tvWeek.setText(this.getWeekday(dateStr));
    this.infoList.clear();
    // The entry's info items go into the adapter's shared list, and notifyDataSetChanged redraws
    // them.
    this.infoList.addAll(this.discussList.get(this.currentIndex).info);
    this.adapter.notifyDataSetChanged();
    this.popupWindow.selectItem(this.currentIndex);
  }

  public void loadDefaultDate() {
    // Today's date in yyyy-MM-dd form, the same form the string comparisons in initDates rely on.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    Date curDate = new Date(System.currentTimeMillis());
    String dateStr = formatter.format(curDate);
    this.initDates(dateStr);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_discuss;
  }

  public void initPopwindow() {
    // The popup is anchored on ivRight; choosing a row sets currentIndex to that position and
    // redraws, which relies on dateLabels matching discussList order.
    this.popupWindow = new ListPopupWindow(this, this.dateLabels, this.ivRight, new ListPopupWindow.ItemSelectListener() {
      @Override
      public void onItemSelected(int pos) {
        DiscussActivity.this.currentIndex = pos;
        DiscussActivity.this.showCurrentDate();
      }
    });
  }

  @Override
  public void initRetrievingData() {
    // Posts the same fetch again.
    this.loadData();
  }

  public final String getResString(int id) {
    // Reads the string through the application context rather than this activity.
    return MyApplication.getAppContext().getApplicationContext().getResources().getString(id);
  }

  public void loadData() {
    // Request code 4097 tags this fetch, and this activity receives the callback; the file asked
    // for is the box id followed by "_discuss.json", e.g. box id 12 requests "12_discuss.json".
    NetworkClient.getInstance().postWithSignature(4097, RequestFactory.classToolFetchRequest(this.box.tool_url, this.clazzBean.id, this.box.id, this.box.id + "_discuss.json"), this);
  }


}
