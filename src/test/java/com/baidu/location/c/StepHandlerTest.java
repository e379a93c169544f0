/*
 * Drives the step handler h the way the SDK does, by feeding steps into the owner e's step source
 * m with b(length in metres, compass heading in degrees) and then reading e's public fields.
 * engine() seeds L and K with the start latitude and longitude. Each test checks one rule: how a
 * step moves the position, the 10 km bound around the reference fix ab, the fixes emitted in
 * indoor mode, and what happens before a position exists.
 */
package com.baidu.location.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.location.BDLocation;

import org.junit.Test;

/** The step handler h, driven through its owner's step source as the SDK drives it. */
public class StepHandlerTest {

    static final double LAT = 39.9;
    static final double LON = 116.4;

    private e engine() {
        e owner = new e();
        owner.L = LAT;
        owner.K = LON;
        return owner;
    }

    @Test
    public void aStepMovesThePositionOnItsHeading() {
        e owner = engine();
        // At heading 90 the step runs due east, so latitude stays put and only longitude grows, by
        // the 0.7 m that h.e.a measures back.
        owner.m.b(0.7, 90);

        assertEquals(LAT, owner.L, 1e-7);
        assertTrue(owner.K > LON);
        assertEquals(0.7, com.baidu.location.h.e.a(LAT, LON, owner.L, owner.K), 1e-3);
        assertEquals(90.0, owner.N, 0);
        assertEquals(Float.valueOf(90f), owner.af.get(0));
        // r is still false, so no fix is handed on.
        assertNull(owner.lastFix);
    }

    @Test
    public void jumpsOverTenKilometresFromTheReferenceAreRejected() {
        e owner = engine();
        // ab at 0.0895 degrees north is about 9.96 km away on the 6378137 m sphere, so a 0.7 m
        // step is still allowed.
        owner.ab = new BDLocation();
        owner.ab.setLatitude(LAT + 0.0895);
        owner.ab.setLongitude(LON);
        owner.m.b(0.7, 0);
        assertTrue(owner.L > LAT);

        // At 0.0905 degrees the reference is about 10.07 km away, so even the stepped point is
        // past 10 km and the step is dropped.
        owner.ab.setLatitude(LAT + 0.0905);
        double lat = owner.L;
        owner.m.b(0.7, 180);
        assertEquals(lat, owner.L, 0);
        assertEquals(LON, owner.K, 0);
    }

    @Test
    public void indoorModeEmitsDeadReckonedFixesEveryThirdStep() {
        e owner = engine();
        // r turns on indoor mode; y, z and B are copied into each fix as floor, building id and
        // building name.
        owner.r = true;
        owner.y = "F3";
        owner.z = "b-17";
        owner.B = "Ocean Mall";
        owner.m.b(0.7, 90);
        owner.m.b(0.7, 90);
        // No fix comes out after the first two steps.
        assertNull(owner.lastFix);
        owner.m.b(0.7, 90);

        assertEquals(21, owner.lastFixType);
        assertEquals("dr", owner.lastFix.getNetworkLocationType());
        assertEquals("F3", owner.lastFix.getFloor());
        assertEquals("b-17", owner.lastFix.getBuildingID());
        assertEquals("Ocean Mall", owner.lastFix.getBuildingName());
        assertEquals(owner.L, owner.lastFix.getLatitude(), 0);
        // Q gains one entry per step.
        assertEquals(3, owner.Q.size());

        // With no building id, the next fix, three steps on, is typed dr2 instead of dr.
        owner.z = null;
        for (int i = 0; i < 3; i++) {
            owner.m.b(0.7, 90);
        }
        assertEquals("dr2", owner.lastFix.getNetworkLocationType());
    }

    @Test
    public void noPositionYetMovesNothing() {
        e owner = new e();
        owner.L = 0.1;
        owner.K = 0.1;
        // With L and K at 0.1, the step moves nothing and adds no heading to af.
        owner.m.b(0.7, 90);
        assertEquals(0.1, owner.L, 0);
        assertEquals(0.1, owner.K, 0);
        assertTrue(owner.af.isEmpty());
    }
}
