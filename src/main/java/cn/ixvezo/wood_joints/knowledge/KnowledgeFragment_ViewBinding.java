/*
 * Binds KnowledgeFragment's pager and paint image fields and wires the menu view's click to
 * menuClick; unbind undoes all of it, once.
 */
package cn.ixvezo.wood_joints.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.ui.ReboundViewPager;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  private View menuView;

  @UiThread
  public KnowledgeFragment_ViewBinding(final KnowledgeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_knowledge_viewpager, "field 'mPager'", ReboundViewPager.class);
    target.mPaintImg = Utils.findRequiredViewAsType(source, R.id.id_paint_img, "field 'mPaintImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_menu, "method 'menuClick'");
    menuView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not post the menu event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mPaintImg = null;

    // Clearing the listener drops its reference to the fragment.
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
