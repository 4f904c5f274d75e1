/*
 * Sets WoodActivity's mPager from the layout and sends back-button clicks to click, which takes no
 * view. unbind clears the field and the listener once, and throws if called again.
 */
package cn.ixvezo.wood_joints.wood.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.ui.ReboundViewPager;

/**
 * Butter Knife binding: looks up the pager and routes id_wood_back clicks to click.
 */
public class WoodActivity_ViewBinding implements Unbinder {
  private WoodActivity target;

  private View backView;

  @UiThread
  public WoodActivity_ViewBinding(WoodActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoodActivity_ViewBinding(final WoodActivity target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_wood_vp, "field 'mPager'", ReboundViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_wood_back, "method 'click'");
    // Kept only so that unbind can remove the listener.
    backView = view;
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
    WoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
