/*
 * Butter Knife binding for PaintFragment. It fills mPaintIv from guide_item_1 and sends debounced
 * taps on id_paint_card to target.click(). unbind must run once: it nulls the field, detaches the
 * card's listener and forgets the fragment.
 */
package cn.ixvezo.wood_joints.paint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;

/**
 * Butter Knife binding: the parallax image and the card click routed to click.
 */
public class PaintFragment_ViewBinding implements Unbinder {
  private PaintFragment target;

  private View cardView;

  @UiThread
  public PaintFragment_ViewBinding(final PaintFragment target, View source) {
    this.target = target;

    View view;
    // Throws if guide_item_1 is missing or is not a ScrollParallaxImageView.
    target.mPaintIv = Utils.findRequiredViewAsType(source, R.id.guide_item_1, "field 'mPaintIv'", ScrollParallaxImageView.class);
    // The card is looked up only for its click, so no field is set for it.
    view = Utils.findRequiredView(source, R.id.id_paint_card, "method 'click'");
    cardView = view;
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
    PaintFragment target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaintIv = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
