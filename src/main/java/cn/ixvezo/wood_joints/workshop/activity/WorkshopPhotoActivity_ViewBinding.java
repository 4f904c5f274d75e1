/*
 * Binds the single PhotoView of WorkshopPhotoActivity to its mImg field by id, by default from the
 * decor view. unbind nulls the field and the target, and throws if called twice.
 */
package cn.ixvezo.wood_joints.workshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

import uk.co.senab.photoview.PhotoView;

public class WorkshopPhotoActivity_ViewBinding implements Unbinder {
  private WorkshopPhotoActivity target;

  @UiThread
  public WorkshopPhotoActivity_ViewBinding(WorkshopPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkshopPhotoActivity_ViewBinding(WorkshopPhotoActivity target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.id_workshop_img, "field 'mImg'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
