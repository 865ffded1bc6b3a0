// Stand-in for zhy's TagFlowLayout (com.zhy.view.flowlayout), which is not served: a FlowLayout of
// the adapter's views, each wrapped in a checkable tag so selectors show its checked (and selected)
// state. A click toggles the tag, reports the whole checked set to the select listener, then tells
// the tag click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private final Set<Integer> checked = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The library also reads max_select from these attributes; this stub has no such limit, so any
     * number of tags can be checked.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onAdapterChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void onAdapterChanged() {
        removeAllViews();
        checked.clear();
        TagAdapter raw = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagContent = raw.getView(this, i, raw.getItem(i));
            TagView tag = new TagView(getContext());
            ViewGroup.LayoutParams contentLp = tagContent.getLayoutParams();
            MarginLayoutParams tagLp = contentLp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) contentLp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagContent.setDuplicateParentStateEnabled(true);
            tag.addView(tagContent, new FrameLayout.LayoutParams(
                    contentLp != null ? contentLp.width : LayoutParams.WRAP_CONTENT,
                    contentLp != null ? contentLp.height : LayoutParams.WRAP_CONTENT));
            addView(tag, tagLp);
            if (adapter.getPreCheckedList().contains(i)) {
                tag.setChecked(true);
                checked.add(i);
            }
            final int position = i;
            tag.setOnClickListener(v -> onTagClicked(tag, position));
        }
    }

    private void onTagClicked(TagView tag, int position) {
        // A click always toggles here, while the library's TagFlowLayout first checks its
        // max_select limit and also calls the adapter's onSelected and unSelected hooks for the
        // tag.
        tag.setChecked(!tag.isChecked());
        if (tag.isChecked()) {
            checked.add(position);
        } else {
            checked.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(checked));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    /** One tag: holds the adapter's view and carries the checked state it draws with. */
    static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (isChecked != checked) {
                isChecked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
