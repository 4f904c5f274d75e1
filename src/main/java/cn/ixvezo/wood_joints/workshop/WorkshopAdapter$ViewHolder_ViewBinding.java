/*
 * Looks up the two image views of a WorkshopAdapter.ViewHolder by id and type, and assigns them to
 * its fields; unbind clears them again.
 */
package cn.ixvezo.wood_joints.workshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;

public class WorkshopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkshopAdapter.ViewHolder target;

  @UiThread
  public WorkshopAdapter$ViewHolder_ViewBinding(WorkshopAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, and the quoted
    // field name goes into that error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_item_workshop_iv, "field 'mImageView'", ScrollParallaxImageView.class);
    target.mLogoImg = Utils.findRequiredViewAsType(source, R.id.id_item_workshop_logo, "field 'mLogoImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is set to null on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLogoImg = null;
  }
}
