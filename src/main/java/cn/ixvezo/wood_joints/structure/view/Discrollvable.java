/*
 * Contract for views animated by a progress ratio, with a hook to reset them.
 */
package cn.ixvezo.wood_joints.structure.view;

public interface Discrollvable {
    void onDiscrollve(float ratio);

    void onResetDiscrollve();
}
