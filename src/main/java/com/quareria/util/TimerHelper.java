/*
 * Counts whole seconds on a java.util.Timer thread and hands the expiry callback to the main
 * thread through MainHandler. start schedules this task to tick first after 100 ms and then every
 * second. Each unpaused tick raises count until it reaches time, and the next tick posts timeOver
 * and cancels the timer. pause and resume only flip a volatile flag that the timer thread reads,
 * so ticks keep firing while paused but do not count.
 */
package com.quareria.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时,由于Timer的schedule运行在子线程,很多功能无法完成,比如跳过,提前关闭,尤其是和updateview,后会出现异常,所以给运行代码运行在主线程
 *
 */
public class TimerHelper extends TimerTask {
    private int count;//倒计时多少S
    private int time;//单位为S

    private Timer timer;
    private TimeOver timeOver;
    //完全退出后为true
    private boolean isDestory = false;
    //检测是否暂停运行
    private volatile boolean isPause;
    //计时任务是否正在运行
    private boolean isRunning = false;

    private TimerHelper(int time, TimeOver timeOver) {
        this.time = time;
        this.timeOver = timeOver;
        this.timer = new Timer();
    }

    public static TimerHelper createTimer(int time, TimeOver timeOver) {
        return new TimerHelper(time, timeOver);
    }

    public void start() {
        isRunning = true;
        // A TimerTask can be scheduled only once, so a second start, or a start after destroy,
        // throws IllegalStateException.
        timer.schedule(this, 100, 1000);
    }

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }

    public void destroy() {
        isDestory = true;
        timer.cancel();
    }

    public boolean getIsDestory() {
        return isDestory;
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public void run() {
        if (!isPause) {
            // With time 3, the ticks at about 0.1, 1.1 and 2.1 s raise count to 3, and the tick at
            // 3.1 s triggers expiry.
            if(count < time) {
                count++;
            } else {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            timeOver.timeOver();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 10);
                timer.cancel();
                isRunning = false;
            }

        }
        // Logs on every tick, whether paused or not.
        Logger.d(count+"/"+time);
    }

    public interface TimeOver {
        void timeOver();
    }


}
