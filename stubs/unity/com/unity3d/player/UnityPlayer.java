package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Unity engine's player (the engine and its 3D scene are not rebuilt here).
 * Its view is a plain TextView showing the name of the model last asked for through
 * UnitySendMessage, e.g. "model1". Only the members MainActivity calls.
 */
public class UnityPlayer {
    /** The player that UnitySendMessage reaches: the one created last, until it quits. */
    private static UnityPlayer sLivePlayer;

    private final TextView mView;

    public UnityPlayer(Context context) {
        mView = new TextView(context);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mView.setGravity(Gravity.CENTER);
        mView.setTextSize(24);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(Color.DKGRAY);
        sLivePlayer = this;
    }

    public View getView() {
        return mView;
    }

    public boolean requestFocus() {
        return mView.requestFocus();
    }

    // No engine runs, so there is nothing to pause, resume, tell about the configuration or focus:
    // the view already gets those through its window like any other view.
    public void pause() {
    }

    public void resume() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** After quit, messages no longer reach this player. */
    public void quit() {
        if (sLivePlayer == this) {
            sLivePlayer = null;
        }
    }

    /** The scene's only message is ("MENU", "pushToModel", modelName): the player shows modelName. */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        // gameObject and method are ignored in this stub, while Unity calls that method on the
        // named GameObject; with no live player the message is dropped.
        if (sLivePlayer != null) {
            sLivePlayer.mView.setText(arg);
        }
    }
}
