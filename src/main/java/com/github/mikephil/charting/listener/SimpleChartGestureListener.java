/*
 * Every OnChartGestureListener callback is a no-op here, so a subclass overrides only the events
 * it handles and the rest do nothing; being abstract, the class is used only through subclasses.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Default implementation of the interface, empty bodies with default hit. Overwrite only what you need!
 */
public abstract class SimpleChartGestureListener implements OnChartGestureListener {

    /**
     * Start and end bracket a touch gesture and receive the gesture that was last performed.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
