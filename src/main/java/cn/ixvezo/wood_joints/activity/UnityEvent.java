/*
 * Immutable value posted on EventBus to drive the Unity viewer: three strings naming the Unity
 * object, method and argument, plus one flag. All fields are final and set once in the
 * constructor, so one posted instance can be handed to every subscriber unchanged.
 */
package cn.ixvezo.wood_joints.activity;

/**
 * Asks MainActivity to show a model in the Unity viewer: the message (object, method, argument)
 * sent to Unity, e.g. ("MENU", "pushToModel", "model1"). MainActivity acts only when
 * isUnityViewShow is false.
 */
public class UnityEvent {
    private final String mUnityObjName;
    private final String mUnityMethodName;
    /**
     * The argument string given to the Unity method, e.g. "model5" from FourFragment.
     */
    private final String mUnityFieldName;
    private final boolean mIsUnityViewShow;

    public UnityEvent(String unityObjName, String unityMethodName, String unityFieldName, boolean isUnityViewShow) {
        mUnityObjName = unityObjName;
        mUnityMethodName = unityMethodName;
        mUnityFieldName = unityFieldName;
        mIsUnityViewShow = isUnityViewShow;
    }

    public String getUnityObjName() {
        return mUnityObjName;
    }

    public String getUnityMethodName() {
        return mUnityMethodName;
    }

    public String getUnityFieldName() {
        return mUnityFieldName;
    }

    public boolean isUnityViewShow() {
        return mIsUnityViewShow;
    }
}
