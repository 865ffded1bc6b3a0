/*
 * Shows a list of strings in a popup anchored below a view, dimming the activity window while the
 * popup is open. The constructors store their arguments and then build the whole popup in
 * initView, so every field it reads must already be set. show picks a left-offset or plain
 * drop-down position from the same flag that chose the layout. Tapping a row closes the popup,
 * optionally marks the row as selected and reports its position. However the popup closes, full
 * window brightness is restored and the dismiss listener, if set, is notified.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ListPopupAdapter;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

import app.util.ScreenUtils;

public class ListPopupWindow {

    public PopupWindow popupWindow;
    public Activity activity;
    public ItemSelectListener itemListener;
    public DismissListener dismissListener;
    public RecyclerView recyclerView;
    public ListPopupAdapter adapter;
    public List<String> items;
    public View anchorView;
    /**
     * When false, taps still report a position but leave the highlighted row unchanged.
     */
    public boolean itemSelectEnabled=true;
    /**
     * Chooses both the inflated layout and the horizontal offset used by show.
     */
    public boolean useLeftLayout = false;


    /**
     * 创建PopupWindow
     *
     * @param activity
     * @param useLeftLayout 是否使用左平移动画布局
     * @param items
     * @param anchorView    在该View 下方显示
     */
    public ListPopupWindow(Activity activity, boolean useLeftLayout, List<String> items,
                           View anchorView, ItemSelectListener itemListener,
                           DismissListener dismissListener) {
        this.activity = activity;
        this.itemListener = itemListener;
        this.dismissListener = dismissListener;
        this.items = items;
        this.anchorView = anchorView;
        this.useLeftLayout = useLeftLayout;
        // Must run after the fields are set, since initView reads items, useLeftLayout and the
        // listeners.
        initView();
    }

    /**
     * This form leaves useLeftLayout false and sets no dismiss listener.
     */
    public ListPopupWindow(Activity activity, List<String> items, View anchorView, ItemSelectListener itemListener) {
        this.activity = activity;
        this.itemListener = itemListener;
        this.items = items;
        this.anchorView = anchorView;
        initView();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public final void initView() {
        View contentView = useLeftLayout ? createLeftContentView() : createContentView();
        // More than five items caps the height at 240dp so the list scrolls; five or fewer, or a
        // null list, wrap their content.
        int height = (items != null && items.size() > 5) ? ScreenUtils.dpToPx(240.0f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, height);
        popupWindow.setContentView(contentView);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.rl_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(activity) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 2.0f, 0.0f, 0.0f)
                        .create();
            }
        });
        // Any key event on the list closes the popup; returning false leaves the event to other
        // handlers.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                dismiss();
                return false;
            }
        });

        adapter = new ListPopupAdapter(items, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes before the row is marked and reported.
                dismiss();
                if (itemSelectEnabled) {
                    // Uses the outer adapter field because the callback's adapter parameter
                    // shadows it.
                    ListPopupWindow.this.adapter.setSelectedPosition(position);
                }
                if (itemListener != null) itemListener.onItemSelected(position);
            }
        });
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //重置背景透明度
                setWindowAlpha(1f);
                if (dismissListener != null) {
                    dismissListener.onDismiss2();
                }
            }
        });

        // A focusable popup takes key input, including back, while it is open.
        popupWindow.setFocusable(true);
        // 设置弹出动画
        popupWindow.setAnimationStyle(R.style.AnimList);
        // 设置外部菜单的背景颜色和透明度
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
    }

    /**
     * Highlights the row and scrolls it into view without closing the popup; it can be called once
     * construction has finished.
     */
    public void selectItem(int position) {
        adapter.setSelectedPosition(position);
        recyclerView.scrollToPosition(position);
    }

    public View createLeftContentView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(R.layout.layout_list_popup_left, null);
    }

    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(R.layout.layout_list_popupwindow, null);
    }

    /**
     * 0被遮盖，1不遮盖
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Alpha applies to the activity's whole window: 0.6 while the popup shows, 1 after
        // dismiss.
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }

    public final void showAtLeft() {
        //设置背景透明度
        setWindowAlpha(0.6f);
        // Shifted 16dp right and 10dp up from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchorView, ScreenUtils.dpToPx(16.0f), -ScreenUtils.dpToPx(10.0f));
    }

    public final void showBelow() {
        //设置背景透明度
        setWindowAlpha(0.6f);
        popupWindow.showAsDropDown(anchorView, 0, -ScreenUtils.dpToPx(10.0f));
    }

    public void show() {
        // Ignored when the popup is already open, so show never re-applies the dim or re-shows the
        // popup.
        if (popupWindow == null || popupWindow.isShowing()) return;
        if (useLeftLayout) {
            showAtLeft();
        } else {
            showBelow();
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    public interface DismissListener {
        void onDismiss2();
    }

}
