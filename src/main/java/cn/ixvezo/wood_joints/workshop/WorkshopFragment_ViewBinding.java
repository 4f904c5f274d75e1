/*
 * Binds WorkshopFragment's RecyclerView and, if the layout has an id_menu view, sends its clicks
 * to menuClick. unbind clears the field and removes that click handler.
 */
package cn.ixvezo.wood_joints.workshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

public class WorkshopFragment_ViewBinding implements Unbinder {
  private WorkshopFragment target;

  private View menuView;

  @UiThread
  public WorkshopFragment_ViewBinding(final WorkshopFragment target, View source) {
    this.target = target;

    target.mWorkshopRv = Utils.findRequiredViewAsType(source, R.id.id_workshop_rv, "field 'mWorkshopRv'", RecyclerView.class);
    // id_menu is looked up with plain findViewById rather than as a required view. If it is
    // absent, menuView stays null and no handler is set.
    View view = source.findViewById(R.id.id_menu);
    if (view != null) {
      menuView = view;
      // The debouncing listener drops extra clicks that arrive before the previous one has
      // finished, so menuClick runs once for a quick double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.menuClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopFragment target = this.target;
    // The target is cleared before the views, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorkshopRv = null;

    if (menuView != null) {
      // Removing the handler stops later clicks from calling into a fragment that has already been
      // unbound.
      menuView.setOnClickListener(null);
      menuView = null;
    }
  }
}
