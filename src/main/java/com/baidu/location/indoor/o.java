/*
 * Smooths BDLocation fixes held as latitude/longitude pairs. a(BDLocation) stores the newest fix
 * in c and d, keeps the first fix of a run in e, and blends j toward each new fix. The private
 * a(b) turns the gap between d and a given point into a weighted correction, with state kept
 * across calls in f, h and i. b() clears that state, and a() also removes the runnable o from m.
 */
package com.baidu.location.indoor;

import android.location.Location;
import android.os.Handler;

import com.baidu.location.BDLocation;

public class o {
    public interface a {
        void a(BDLocation location);
    }

    BDLocation c;
    a a;
    long b = 450L;
    private b d = null;
    b e = null;
    private b f = new b();
    private b g = new b();
    private b h = new b();
    private b i = new b();
    BDLocation j = null;
    long k = -1L;
    private boolean l = false;
    Handler m = new Handler();
    private Runnable n = new p(this);
    Runnable o = new q(this);

    // 由当前位置与传入位置之差及历史差值加权得到修正量
    private b a(b position) {
        b current = this.d;
        if (current != null && position != null) {
            b delta = current.a(position);
            this.i = this.i.b(delta);
            // h and f hold the gaps from the previous two calls, so change is the step between
            // them, taken before the current gap shifts in.
            b change = this.h.a(this.f);
            this.f = new b(this.h);
            this.h = new b(delta);
            b deltaTerm = delta.a(0.2D);
            b accumulatedTerm = this.i.a(0.01D);
            b changeTerm = change.a(-0.02D);
            // Example: with d=(1,1), point (0,0) and fresh state, delta=(1,1), i=(1,1) and
            // change=(0,0), giving (0.2,0.2)+(0.01,0.01) = (0.21,0.21).
            return deltaTerm.b(accumulatedTerm).b(changeTerm);
        } else {
            return null;
        }
    }

    public void a() {
        if (this.l) {
            this.l = false;
            this.m.removeCallbacks(this.o);
            this.b();
        }

    }

    public void a(long interval) {
        this.b = interval;
    }

    public synchronized void a(BDLocation location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        this.c = location;
        this.d = new b(latitude, longitude);
        // e is set only by the first fix after construction or b(), so it marks where the current
        // run began.
        b start = this.e;
        if (start == null) {
            this.e = new b(latitude, longitude);
        }

        BDLocation last = this.j;
        if (last == null) {
            this.j = new BDLocation(location);
        } else {
            double lastLatitude = last.getLatitude();
            double lastLongitude = this.j.getLongitude();
            double newLatitude = location.getLatitude();
            double newLongitude = location.getLongitude();
            float[] results = new float[2];
            Location.distanceBetween(lastLatitude, lastLongitude, newLatitude, newLongitude, results);
            // 距离超过10米直接采用新位置，否则取两点中点
            if ((double) results[0] > 10.0D) {
                this.j.setLatitude(newLatitude);
                this.j.setLongitude(newLongitude);
            } else {
                // Averaging the stored j with each close fix makes j lag behind slow steady
                // movement; it catches up only as fixes keep arriving or after a jump of over 10
                // m.
                this.j.setLatitude((lastLatitude + newLatitude) / 2.0D);
                this.j.setLongitude((lastLongitude + newLongitude) / 2.0D);
            }

        }
    }

    /**
     * Resets the correction state but keeps c and j, so the blended position survives a reset.
     */
    public void b() {
        this.k = -1L;
        this.e = null;
        this.d = null;
        this.f = new b();
        this.g = new b();
        this.h = new b();
        this.i = new b();
    }

    public boolean c() {
        return this.l;
    }

    /**
     * Two-component value (a, b) used for latitude/longitude pairs and their differences; the
     * arithmetic methods return new instances and leave both operands unchanged.
     */
    class b {
        public double a;
        public double b;

        public b() {
            a = 0.0D;
            b = 0.0d;
        }

        public b(double latitude, double longitude) {
            this.a = latitude;
            this.b = longitude;
        }

        public b(b other) {
            this.a = other.a;
            this.b = other.b;
        }

        public o.b a(double factor) {
            return o.this.new b(this.a * factor, this.b * factor);
        }

        public o.b a(o.b other) {
            return o.this.new b(this.a - other.a, this.b - other.b);
        }

        public o.b b(o.b other) {
            return o.this.new b(this.a + other.a, this.b + other.b);
        }

        /**
         * True only when both components are non-zero and below threshold in absolute value; for
         * example, (0.00001, 0) fails because b is zero.
         */
        public boolean b(double threshold) {
            double absLatitude = Math.abs(this.a);
            double absLongitude = Math.abs(this.b);
            return absLatitude > 0.0D && absLatitude < threshold
                    && absLongitude > 0.0D && absLongitude < threshold;
        }
    }
}
