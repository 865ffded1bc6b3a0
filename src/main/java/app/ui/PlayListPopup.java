/*
 * Shows a narrow, focusable PopupWindow holding a RecyclerView list of strings beside an anchor
 * view and tracks which row is highlighted. The constructor builds everything once through
 * initPopup. Callers then open it below the anchor or lifted above it, move the highlight with
 * selectPosition, and receive the tapped row index through OnItemSelectListener. Tapping a row or
 * pressing any key while the list has focus closes the popup.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ListPopupPlayAdapter;
import app.util.ScreenUtils;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

public class PlayListPopup {
    public final OnItemSelectListener listener;
    public final Activity activity;
    public final View anchorView;
    public final List<String> items;
    public PopupWindow popupWindow;
    public RecyclerView recyclerView;
    public ListPopupPlayAdapter adapter;
    /**
     * When this is false, taps still close the popup and notify the listener but leave the
     * adapter's highlight unchanged.
     */
    public boolean itemClickEnabled = true;

    public PlayListPopup(Activity activity, List<String> items, View anchorView, OnItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
        this.anchorView = anchorView;
        initPopup();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public final void initPopup() {
        // 初始化视图
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_play_popupwindow, null);
        int height = ScreenUtils.dpToPx(240);
        // A null list or one with up to five items wraps its content; six or more items get a
        // fixed height of 240 through dpToPx, so the list scrolls.
        if (items == null || items.size() <= 5) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        popupWindow = new PopupWindow(view, ScreenUtils.dpToPx(60), height);
        popupWindow.setContentView(view);
        recyclerView = view.findViewById(R.id.rl_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // 给每个条目添加间距（最后一个条目除外）
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(activity) {
            @Override
            public Y_Divider getDivider(int itemPos) {
                // Adds a bottom line of width 2 and color 0, which is fully transparent, under
                // every row but the last; with 4 items, rows 0 to 2 get it and row 3 does not.
                return new Y_DividerBuilder()
                        .setBottomSideLine(itemPos < items.size() - 1, 0, 2, 0, 0)
                        .create();
            }
        });
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event, whether down or up, closes the popup, and returning false leaves
                // the event for other handlers.
                dismiss();
                return false;
            }
        });
        adapter = new ListPopupPlayAdapter(items, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 条目点击时更新position并关闭窗口
                dismiss();
                if (itemClickEnabled) {
                    PlayListPopup.this.adapter.setSelectedPosition(position);
                }
                if (listener != null) {
                    // The listener hears about every tap, even when itemClickEnabled is false.
                    listener.onItemSelected(position);
                }
            }
        });
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setFocusable(true);
        // A transparent background drawable, together with focusable, lets touches outside the
        // window and the back key close the PopupWindow.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
    }

    public void selectPosition(int i) {
        adapter.setSelectedPosition(i);
        // Scrolling afterwards keeps the highlighted row visible when the list is capped at the
        // fixed height.
        recyclerView.scrollToPosition(i);
    }

    public void showIfHidden() {
        // Both show methods check isShowing, so repeated calls do not try to show the window
        // twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            showAtAnchor();
        }
    }

    public void showAboveIfHidden(int height) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            showAboveItems(height);
        }
    }

    public final void showAtAnchor() {
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    public final void showAboveItems(int height) {
        // The negative offset lifts the popup by the anchor's height plus 40 per row passed
        // through dpToPx, which puts its top that far above the anchor's top edge; for height 3 it
        // rises by dpToPx(120) plus the anchor height.
        popupWindow.showAsDropDown(anchorView, 0, -ScreenUtils.dpToPx(height * 40) - anchorView.getHeight());
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
