package com.baidu.location.h;

/** Stand-in for the location SDK's geo helper: great-circle distance on a spherical earth. */
public class e {
    /** Earth radius in metres. */
    public static final double R = 6378137.0D;

    /** Distance in metres between two points given in degrees. */
    public static double a(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double s = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * R * Math.asin(Math.min(1.0D, Math.sqrt(s)));
    }
}
