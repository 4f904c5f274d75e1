/*
 * Carries one mutable int, backPosition, as an EventBus message; StructureBottomFragment posts it
 * with its zero-based real page index.
 */
package cn.ixvezo.wood_joints.structure.main;

public class BottomStructureEvent {
    private int backPosition;

    public BottomStructureEvent() {
    }

    public BottomStructureEvent(int backPosition) {
        this.backPosition = backPosition;
    }

    public int getBackPosition() {
        return backPosition;
    }

    public void setBackPosition(int backPosition) {
        this.backPosition = backPosition;
    }
}
