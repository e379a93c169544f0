package com.baidu.location.c;

import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the location SDK's indoor engine, the owner of the step handler h: the state h
 * reads and writes, the step source m that drives h, the dead-reckoning step, and the hand-off of
 * a fix to the SDK's listener (the last one is kept).
 */
public class e {
    /** Current latitude and longitude. */
    public double L;
    public double K;
    /** Reference fix that a step may not move more than 10 km away from. */
    public BDLocation ab;
    public SimpleDateFormat d_3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /** Floor, building id and building name. */
    public String y;
    public String z;
    public String B;
    public int E;
    public String D;
    /** Indoor mode. */
    public boolean r;
    public int w;
    public List<g> Q = new ArrayList<>();
    public j m = new j(new h(this));
    public List<Float> af = new ArrayList<>();
    public double N;
    public double M;
    public boolean a_3;
    public boolean b_3;

    public BDLocation lastFix;
    public int lastFixType;

    /** One step of the indoor track. */
    public class g {
        final int step;
        final double length;
        final double heading;

        g(int step, double length, double heading) {
            this.step = step;
            this.length = length;
            this.heading = heading;
        }
    }

    /** The point reached from lat/lon (degrees) by going d metres on a compass heading. */
    public double[] a(double lat, double lon, double d, double heading) {
        double dist = d / com.baidu.location.h.e.R;
        double bearing = Math.toRadians(heading);
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(dist)
                + Math.cos(lat1) * Math.sin(dist) * Math.cos(bearing));
        double lon2 = Math.toRadians(lon) + Math.atan2(Math.sin(bearing) * Math.sin(dist) * Math.cos(lat1),
                Math.cos(dist) - Math.sin(lat1) * Math.sin(lat2));
        return new double[]{Math.toDegrees(lat2), Math.toDegrees(lon2)};
    }

    /** Hands a fix of the given type on to the SDK's listener. */
    public void a(BDLocation location, int type) {
        lastFix = location;
        lastFixType = type;
    }
}
