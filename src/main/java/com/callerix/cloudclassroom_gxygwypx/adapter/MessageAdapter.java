/*
 * Lists notices. On a tap it marks the notice read in memory, rebinds that row and opens the
 * detail screen with the notice as an extra. convert reflects the read flag in only one build
 * flavor.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageDetailActivity;

import java.util.List;

import app.util.AppConfig;

public class MessageAdapter extends BaseQuickAdapter<JMessageBean.NoticeBean, BaseViewHolder> {


    public MessageAdapter(List<JMessageBean.NoticeBean> data) {
        super(R.layout.item_message, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((JMessageBean.NoticeBean) adapter.getItem(position)).read = 1;
                notifyItemChanged(position);
                Intent intent = new Intent(view.getContext(), MessageDetailActivity.class);
                // Passing this bean through putExtra requires NoticeBean to be Serializable or
                // Parcelable.
                intent.putExtra("message", (JMessageBean.NoticeBean) adapter.getItem(position));
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, JMessageBean.NoticeBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_type, item.type);
        helper.setText(R.id.tv_time, item.create_time);
        // In every other flavor, convert never touches view_read, so it keeps its layout
        // visibility.
        if (AppConfig.getFlavor().equals("ccr_jlyjgl")) {//仅该版本显示未读标记
            helper.setVisible(R.id.view_read, item.read != 1);
        }
    }
}
