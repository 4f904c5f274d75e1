/*
 * Shifts one view by the device's tilt. Each accelerometer reading turns gravity along x and y
 * into a fraction of g. That fraction, scaled by a dp-based maximum and by each axis's factor and
 * sign, is added to the view's starting translation. Set the factors and reverse flags before
 * start(). start() registers at UI rate and stop() unregisters, so the two calls must be paired
 * for readings to stop.
 */
package cn.ixvezo.wood_joints.paint.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

/**
 * Moves one view with the device's tilt, read from the accelerometer.
 */
public class ParallelViewHelper implements SensorEventListener {

    // Shift in dp at a full tilt (90 degrees) with factor 1.
    private static final float MAX_SHIFT_DP = 20f;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private View mView;
    private float mMaxShift;
    // The view's own translation is the rest pose the shift is added to.
    private float mBaseX;
    private float mBaseY;
    private float mXTransformFactor = 1f;
    private float mYTransformFactor = 1f;
    private boolean mXReverse;
    private boolean mYReverse;

    public ParallelViewHelper(Context context, View view) {
        mView = view;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without an accelerometer.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // E.g. on a density-3 screen, 20 dp gives 60 px.
        mMaxShift = MAX_SHIFT_DP * context.getResources().getDisplayMetrics().density;
        // Captured once here; a translation set on the view later is overwritten by the next
        // reading.
        mBaseX = view.getTranslationX();
        mBaseY = view.getTranslationY();
    }

    public void setXTransformFactor(float factor) {
        mXTransformFactor = factor;
    }

    public void setYTransformFactor(float factor) {
        mYTransformFactor = factor;
    }

    public void setXReverse(boolean reverse) {
        mXReverse = reverse;
    }

    public void setYReverse(boolean reverse) {
        mYReverse = reverse;
    }

    public void start() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        // Removes this listener from every sensor it is registered on.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gravity along each axis over g is the tilt, -1..1. With the right edge lowered x goes
        // negative and the view slides right (downhill); with the top edge raised y grows and the
        // view slides down.
        float tiltX = -event.values[0] / SensorManager.GRAVITY_EARTH;
        // Readings are not clamped, so shaking can push a value past g and the shift past
        // mMaxShift.
        float tiltY = event.values[1] / SensorManager.GRAVITY_EARTH;
        // A factor of 0 leaves that axis untouched, for other code to move.
        if (mXTransformFactor != 0) {
            // E.g. values[0] = -4.9 gives tiltX of about 0.5, so at density 3 with factor 1 the
            // view sits 30 px right of mBaseX; reverse puts it 30 px left.
            mView.setTranslationX(mBaseX + tiltX * mMaxShift * mXTransformFactor * (mXReverse ? -1 : 1));
        }
        if (mYTransformFactor != 0) {
            mView.setTranslationY(mBaseY + tiltY * mMaxShift * mYTransformFactor * (mYReverse ? -1 : 1));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
