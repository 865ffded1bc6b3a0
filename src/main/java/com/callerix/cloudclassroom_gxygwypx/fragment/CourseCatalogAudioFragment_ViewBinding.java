/*
 * Binds and releases the three view fields of CourseCatalogAudioFragment. The constructor runs the
 * base binding first and then looks up each required view by id with a type check. unbind clears
 * the fields before the base unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class CourseCatalogAudioFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CourseCatalogAudioFragment target;

  @UiThread
  public CourseCatalogAudioFragment_ViewBinding(CourseCatalogAudioFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view fails here, with the field named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseCatalogAudioFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivDownload = null;
    target.rlView = null;

    super.unbind();
  }
}
