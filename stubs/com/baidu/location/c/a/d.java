package com.baidu.location.c.a;

import com.baidu.location.BDLocation;

/**
 * Stand-in for the location SDK's indoor map check: a dead-reckoned fix can be used when it
 * carries a building id.
 */
public class d {
    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public boolean a(BDLocation location) {
        return location.getBuildingID() != null;
    }
}
