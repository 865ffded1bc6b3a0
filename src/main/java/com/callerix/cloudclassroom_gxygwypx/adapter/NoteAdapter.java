/*
 * Shows notes with their creation time and text.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JNoteBean;

import java.util.List;

public class NoteAdapter extends BaseQuickAdapter<JNoteBean.NoteBean, BaseViewHolder> {


    public NoteAdapter(@Nullable List<JNoteBean.NoteBean> data) {
        super(R.layout.item_note, data);
    }

    @Override
    public void convert(BaseViewHolder helper, JNoteBean.NoteBean item) {
        // Registering the note and delete icons as child views sends their taps to the owner's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_note).addOnClickListener(R.id.iv_del);
        helper.setText(R.id.tv_note_time, item.create_time);
        helper.setText(R.id.tv_content, item.notes);
    }
}
