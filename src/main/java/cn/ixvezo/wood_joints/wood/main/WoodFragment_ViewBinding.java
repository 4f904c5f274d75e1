/*
 * Sets WoodFragment's woodIv from the guide_item_1 view, which must be a ScrollParallaxImageView,
 * and sends fragment_wood_btn clicks to click. unbind clears both once and throws if called again.
 */
package cn.ixvezo.wood_joints.wood.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;

/**
 * Butter Knife binding: looks up the parallax image and routes fragment_wood_btn clicks to click.
 */
public class WoodFragment_ViewBinding implements Unbinder {
  private WoodFragment target;

  private View woodBtnView;

  /**
   * source is the fragment's inflated view, and the lookups search only within it.
   */
  @UiThread
  public WoodFragment_ViewBinding(final WoodFragment target, View source) {
    this.target = target;

    View view;
    target.woodIv = Utils.findRequiredViewAsType(source, R.id.guide_item_1, "field 'woodIv'", ScrollParallaxImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_wood_btn, "method 'click'");
    woodBtnView = view;
    // The listener ignores further clicks until a runnable it posted when it handled a click has
    // run, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.woodIv = null;

    woodBtnView.setOnClickListener(null);
    woodBtnView = null;
  }
}
