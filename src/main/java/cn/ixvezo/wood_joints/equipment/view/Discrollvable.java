package cn.ixvezo.wood_joints.equipment.view;

/**
 * A panel of the tools screen animated by its horizontal scroll progress.
 */
public interface Discrollvable {

    /**
     * @param ratio 0 when the panel's left edge meets the screen's right edge, 1 when its right
     *              edge does (the panel fully scrolled in)
     */
    void onDiscrollve(float ratio, float l, int screenIndex, int oldl);

    /**
     * Called while the panel has not yet entered the screen.
     */
    void onResetDiscrollve();
}
