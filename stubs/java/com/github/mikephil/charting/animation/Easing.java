// Stand-in for MPAndroidChart v3.1 (served by no registry this build reaches): only the members this app calls.
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseOutQuart = input -> 1f - (float) Math.pow(input - 1f, 4);
}
