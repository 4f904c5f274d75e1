/*
 * Finds the required TextView of a WorkshopDetailAdapter.DetailViewHolder by id and assigns it to
 * its text field; unbind sets the field to null.
 */
package cn.ixvezo.wood_joints.workshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvezo.wood_joints.R;

public class WorkshopDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private WorkshopDetailAdapter.DetailViewHolder target;

  @UiThread
  public WorkshopDetailAdapter$DetailViewHolder_ViewBinding(WorkshopDetailAdapter.DetailViewHolder target,
      View source) {
    this.target = target;

    // Throws if id_detail_text is missing or is not a TextView, and names field 'text' in the
    // error.
    target.text = Utils.findRequiredViewAsType(source, R.id.id_detail_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopDetailAdapter.DetailViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
