/*
 * Empty event type with no fields, usable as an EventBus message.
 */
package cn.ixvezo.wood_joints.eventbus;

public class FragmentEvent {

}
