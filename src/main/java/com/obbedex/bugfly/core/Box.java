package com.obbedex.bugfly.core;

/**
 * A routine shipped from one dockable to a subscriber, run later on a TaskQueue worker; the
 * sender is not needed to run it.
 */
public class Box implements Runnable {

    private final Dockable mTo;
    private final int mRoutineNo;
    private final Object[] mArgs;

    public Box(Dockable from, Dockable to, int routineNo, Object[] args) {
        mTo = to;
        mRoutineNo = routineNo;
        mArgs = args;
    }

    @Override
    public void run() {
        mTo.unloadSync(mRoutineNo, mArgs);
    }
}
