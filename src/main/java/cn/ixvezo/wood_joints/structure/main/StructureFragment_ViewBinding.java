/*
 * Fills StructureFragment's view fields from the inflated source and sends clicks on the name text
 * and on the menu image to its click method, along with the clicked view. unbind reverses this
 * once. The two clickable views are kept in fields only so that unbind can remove their listeners.
 */
package cn.ixvezo.wood_joints.structure.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

import com.ralriza.languagelibrary.widget.AppTextView;

/**
 * Butter Knife binding: looks up the two strips, their containers and the name, and routes clicks
 * on the name and on img_menu_main to click.
 */
public class StructureFragment_ViewBinding implements Unbinder {
  private StructureFragment target;

  private View structureTextView;

  private View menuMainView;

  @UiThread
  public StructureFragment_ViewBinding(final StructureFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException when the id is missing or the view has
    // another type. The exception quotes the description string.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'scrollView'", FrontScrollView.class);
    view = Utils.findRequiredView(source, R.id.id_structure_text, "field 'mStructureText' and method 'click'");
    target.mStructureText = Utils.castView(view, R.id.id_structure_text, "field 'mStructureText'", AppTextView.class);
    structureTextView = view;
    // DebouncingOnClickListener ignores clicks from the moment one is handled until a runnable it
    // posts to the view has run. A quick double tap therefore reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the view, so click can tell the name from the menu image by its id.
        target.click(p0);
      }
    });
    target.scrollView2 = Utils.findRequiredViewAsType(source, R.id.id_scrollview2, "field 'scrollView2'", BackScrollView.class);
    target.mContainer2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'mContainer2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_menu_main, "method 'click'");
    menuMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StructureFragment target = this.target;
    // A second unbind throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are removed. After this the fragment holds no
    // views from this binding.
    target.mContainer = null;
    target.scrollView = null;
    target.mStructureText = null;
    target.scrollView2 = null;
    target.mContainer2 = null;

    structureTextView.setOnClickListener(null);
    structureTextView = null;
    menuMainView.setOnClickListener(null);
    menuMainView = null;
  }
}
