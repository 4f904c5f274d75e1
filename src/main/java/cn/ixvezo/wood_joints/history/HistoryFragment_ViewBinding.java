/*
 * Butter Knife binding for HistoryFragment. The constructor sets mHistoryIv from guide_item_1 and
 * sends debounced clicks on history2_title_btn to target.click(). unbind clears both and drops the
 * target. The button is kept in titleBtnView only so that unbind can remove its listener.
 */
package cn.ixvezo.wood_joints.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;

/**
 * Butter Knife binding: looks up the parallax image and routes history2_title_btn clicks to click.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  private View titleBtnView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // Throws if guide_item_1 is missing or is not a ScrollParallaxImageView.
    target.mHistoryIv = Utils.findRequiredViewAsType(source, R.id.guide_item_1, "field 'mHistoryIv'", ScrollParallaxImageView.class);
    view = Utils.findRequiredView(source, R.id.history2_title_btn, "method 'click'");
    titleBtnView = view;
    // Debounced: taps that arrive before the main looper re-enables clicks are dropped, across all
    // such listeners.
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
    HistoryFragment target = this.target;
    // A null target means the binding is already unbound, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryIv = null;

    titleBtnView.setOnClickListener(null);
    titleBtnView = null;
  }
}
