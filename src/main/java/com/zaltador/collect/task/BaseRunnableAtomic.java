/*
 * Counts tasks in one static counter shared by all subclasses: construction adds one, and run
 * calls execute and then decrements.
 */
package com.zaltador.collect.task;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRunnableAtomic implements Runnable {
    
    private final static int LAST_THREAD_NUMBER = 1;
    private static AtomicInteger integer = new AtomicInteger(0);
    
    public BaseRunnableAtomic() {
        integer.incrementAndGet();
    }
    
    @Override
    public void run() {
        execute();
        executeDone();
    }
    
    // 最后一个任务结束时输出 done，否则计数减一
    private void executeDone() {
        int current = integer.get();
        // Retries the compare-and-set until it succeeds. Example: three tasks set the counter to
        // 3, and two finishing leave 1. The third then reads 1, prints, and leaves the counter at
        // 1.
        while (current != LAST_THREAD_NUMBER && !integer.compareAndSet(current, current - 1)) {
            current = integer.get();
        }
        if (current == LAST_THREAD_NUMBER) {
            System.out.println("done!");
        }
    }
    
    // 需要执行的方法
    public abstract void execute();
}
