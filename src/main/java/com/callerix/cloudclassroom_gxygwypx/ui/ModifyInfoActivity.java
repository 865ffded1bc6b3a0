/*
 * edits one piece of text: the title and the starting text arrive as the intent extras title and
 * info, the delete icon empties the field, and both the right-hand confirm button and the back
 * icon close the screen.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;

public class ModifyInfoActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.tv_user_info)
    public EditText tvUserInfo;
    @BindView(R.id.tv_title_bar)
    public TextView tvTitleBar;

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_right})
    public void onViewClicked(View view) {
        // all three clickable views share this handler, and it tells them apart by their id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                tvUserInfo.setText("");
                break;
            case R.id.tv_right:
                tvUserInfo.getText().toString();

                finish();
                break;
        }
    }

    @Override
    public void initViewData() {
        // if an extra is missing, getStringExtra returns null, and setText shows null as empty
        // text.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String info = intent.getStringExtra("info");

        tvUserInfo.setText(info);
        tvTitleBar.setText(title);
        tvRight.setText(R.string.btn_confirm);
        tvRight.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_info;
    }
}
