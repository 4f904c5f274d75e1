/*
 * Event carrying a text message, posted on EventBus after a language change.
 */
package cn.ixvezo.wood_joints.language;

public class ClassEvent {

    public String msg;

    @Override
    public String toString() {
        return "msg:" + msg;
    }

}
