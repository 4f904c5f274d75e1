/*
 * Copies the three annotated views of WorkshopDetailActivity into its fields by id, searching the
 * window's decor view unless a source view is given. Utils.findRequiredViewAsType throws if a view
 * is missing or has the wrong type. unbind clears both the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package cn.ixvezo.wood_joints.workshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

import com.taguxdesign.banner.ConvenientBanner;

public class WorkshopDetailActivity_ViewBinding implements Unbinder {
  private WorkshopDetailActivity target;

  @UiThread
  public WorkshopDetailActivity_ViewBinding(WorkshopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkshopDetailActivity_ViewBinding(WorkshopDetailActivity target, View source) {
    this.target = target;

    target.mLogoIV = Utils.findRequiredViewAsType(source, R.id.id_workshop_detail_logo, "field 'mLogoIV'", ImageView.class);
    target.mDetailTV = Utils.findRequiredViewAsType(source, R.id.id_workshop_detail_tv, "field 'mDetailTV'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_workshop_detail_banner, "field 'mBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees null and fails fast.
    this.target = null;

    target.mLogoIV = null;
    target.mDetailTV = null;
    target.mBanner = null;
  }
}
