package com.obbedex.bugfly.core;

/**
 * A routine a dockable sends to itself, run later on a TaskQueue worker.
 */
public class Relavation implements Runnable {

    private final Dockable mDockable;
    private final int mRoutineNo;
    private final Object[] mArgs;

    public Relavation(Dockable dockable, int routineNo, Object[] args) {
        mDockable = dockable;
        mRoutineNo = routineNo;
        mArgs = args;
    }

    @Override
    public void run() {
        mDockable.unloadSync(mRoutineNo, mArgs);
    }
}
