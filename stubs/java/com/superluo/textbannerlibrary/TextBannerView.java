// Stand-in for TextBannerView (com.superluo.textbannerlibrary), which is not served: a ViewAnimator
// of one line of text per item that moves on to the next every few seconds once m
// (= startViewAnimator) is called, while attached; a click on a line reports its text and position.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

public class TextBannerView extends FrameLayout {

    private static final int INTERVAL_MS = 3000;

    private final ViewAnimator flipper;
    private final List<String> datas = new ArrayList<>();
    private ITextBannerItemClickListener listener;
    private boolean started;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (flipper.getChildCount() > 1) {
                // Lines change at once, because no in or out animation is set on the ViewAnimator.
                // The library's TextBannerView animates each change of line in its configured
                // direction.
                flipper.showNext();
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewAnimator(context);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
    }

    public void setDatas(List<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        flipper.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            TextView line = new TextView(getContext());
            line.setSingleLine(true);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setText(this.datas.get(i));
            final int position = i;
            line.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(this.datas.get(position), position);
                }
            });
            flipper.addView(line);
        }
        restart();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void m() {
        started = true;
        restart();
    }

    private void restart() {
        removeCallbacks(flip);
        if (started && isAttachedToWindow() && flipper.getChildCount() > 1) {
            postDelayed(flip, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
