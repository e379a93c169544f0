package com.baidu.location.c;

/**
 * Stand-in for the location SDK's step detector: each detected step (its length in metres and its
 * compass heading in degrees) is counted and handed to the listener.
 */
public class j {

    public interface a {
        void a(double stepLength, double heading);
    }

    private final a listener;
    private int steps;

    public j(a listener) {
        this.listener = listener;
    }

    /** A detected step. */
    public void b(double stepLength, double heading) {
        steps++;
        listener.a(stepLength, heading);
    }

    /** The number of steps so far. */
    public int d() {
        return steps;
    }
}
