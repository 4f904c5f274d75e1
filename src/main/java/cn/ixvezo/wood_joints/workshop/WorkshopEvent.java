/*
 * Holds two mutable boolean flags that are posted as an event. WorkshopFragment has a subscriber
 * method for this type.
 */
package cn.ixvezo.wood_joints.workshop;

public class WorkshopEvent {
    private boolean isGoGetHomeList;
    private boolean isSetView;

    public WorkshopEvent(boolean isGoGetHomeList, boolean isSetView) {
        this.isGoGetHomeList = isGoGetHomeList;
        this.isSetView = isSetView;
    }

    public boolean isGoGetHomeList() {
        return isGoGetHomeList;
    }

    public void setGoGetHomeList(boolean goGetHomeList) {
        isGoGetHomeList = goGetHomeList;
    }

    public boolean isSetView() {
        return isSetView;
    }

    public void setSetView(boolean setView) {
        isSetView = setView;
    }
}
