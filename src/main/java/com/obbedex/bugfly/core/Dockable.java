/*
 * Base class for plugins that talk through numbered routines, each instance mapping routine
 * numbers to its own annotated public methods. establish() finds or reflectively builds the
 * target, runs its plan() then initialize() once, and registers it as an observer of this plugin
 * for every routine it imports. ship() queues a call to every observer on TaskQueue, shipSync()
 * collects each observer's unloadSync() result, unload() queues a call to this plugin's own
 * method, and homeward() invokes a homeward method directly. A static registry keeps one instance
 * per class until deinitialize() removes it.
 */
package com.obbedex.bugfly.core;

import com.obbedex.bugfly.entity.Context;
import com.obbedex.bugfly.log.Logger;
import com.obbedex.bugfly.util.CastUtil;
import com.obbedex.bugfly.util.MultithreadHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class Dockable {

    /**
     * Registry of the one live instance per plugin class; every access locks the map itself.
     */
    private static final Map<Class<? extends Dockable>, Dockable> sDockableMap = new HashMap<>();

    /**
     * Establisher used by instanceOf(); every plugin built through it is linked as an observer of
     * this instance's routines.
     */
    private static final Dockable sMetaDock = new Dockable();

    private final AtomicBoolean mIsReady = new AtomicBoolean(false);

    /**
     * Life cycle: 0 new, 1 running plan() and initialize(), 2 ready, 3 tearing down;
     * deinitialize() returns it to 0.
     */
    private final AtomicInteger mInitialized = new AtomicInteger(0);

    /**
     * Routine number to the plugins that import it, filled by establish() and read by ship() and
     * shipSync().
     */
    private final Map<Integer, Set<Dockable>> mExportRoutineMap = new HashMap<>();

    /**
     * Routine number to this plugin's method run by unload() and unloadSync().
     */
    private final Map<Integer, Method> mImportDockingMap = new HashMap<>();

    private final Map<Integer, Method> mHomewardDockingMap = new HashMap<>();

    /**
     * 插件基类
     *
     * 1. 插件间必须经由 Dockable 传递消息
     * 2. 主动引用的插件会自动实例化且调用 initialize 初始化
     *
     */
    public Dockable() {
        // getMethods() sees only public methods, inherited ones included, so an import point must
        // be public to be found.
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            ImportPoint importPoint = method.getAnnotation(ImportPoint.class);
            if (null == importPoint) {
                continue;
            }
            Map<Integer, Method> docking = importPoint.homeward() ? mHomewardDockingMap : mImportDockingMap;
            Method fromUntilMethod = docking.get(importPoint.routine().no);
            // On a duplicate routine number the first method found is kept and the later one is
            // only logged; getMethods() has no fixed order, so which one wins is not defined.
            if (null != fromUntilMethod) {
                log("%d was docked to %s:%s", importPoint.routine().no, fromUntilMethod.getDeclaringClass().getSimpleName(), fromUntilMethod.getName());
            } else {
                docking.put(importPoint.routine().no, method);
            }
        }
    }

    private void establish(Dockable dockable, final Class<? extends Dockable> clazz) {
        // Locking this plugin serializes its establish calls; the registry lock is then held only
        // for the lookup and insert.
        synchronized (this) {
            log("-> %s", clazz.getSimpleName());
            try {
                synchronized (sDockableMap) {
                    if (null == dockable) {
                        dockable = sDockableMap.get(clazz);
                        if (null == dockable) {
                            // The target needs a public no-argument constructor; if it has none or
                            // the constructor throws, the error is logged and nothing is
                            // registered.
                            dockable = clazz.getConstructor().newInstance();
                            sDockableMap.put(clazz, dockable);
                        }
                    } else {
                        sDockableMap.put(clazz, dockable);
                    }
                }
                // Only the caller that moves the state from 0 to 1 runs plan() then initialize();
                // if either throws, the state stays 1 and later establish calls skip
                // initialization.
                if (dockable.mInitialized.compareAndSet(0, 1)) {
                    dockable.plan();
                    dockable.initialize();
                    log("initialized");
                    dockable.mInitialized.set(2);
                }
                // Each import routine of the target adds it to this plugin's observer set;
                // establishing the same target again only logs.
                for (Map.Entry<Integer, Method> idx : dockable.mImportDockingMap.entrySet()) {
                    Integer no = idx.getKey();
                    synchronized (mExportRoutineMap) {
                        Set<Dockable> observers = mExportRoutineMap.get(no);
                        if (null == observers) {
                            observers = new HashSet<>();
                            mExportRoutineMap.put(no, observers);
                        }
                        if (observers.contains(dockable)) {
                            log("routine to %s has been established before", dockable.getClass().getSimpleName());
                        } else {
                            observers.add(dockable);
                        }
                    }
                }
            } catch (Throwable err) {
                Logger.inner(err);
            }
        }
    }

    public static <T extends Dockable> T instanceOf(Class<T> clazz) {
        // The first check only skips work; establish() checks again under the map lock, so one
        // instance per class is created.
        Dockable dockable;
        synchronized (sDockableMap) {dockable = sDockableMap.get(clazz);}
        if (null == dockable) {
            sMetaDock.establish(clazz);
            synchronized (sDockableMap) {dockable = sDockableMap.get(clazz);}
        }
        return CastUtil.cast(dockable);
    }

    /**
     * 取消本插件工作
     */
    public boolean deinitialize() {
        // Only a ready plugin tears down; it deinitializes every subscriber, clears its maps and
        // leaves the registry so the next instanceOf() builds a fresh instance.
        if (mInitialized.compareAndSet(2, 3)) {
            Set<Dockable> observers;
            List<Dockable> subscribers = new ArrayList<>();
            synchronized (mExportRoutineMap) {
                for (Map.Entry<Integer, Set<Dockable>> idx : mExportRoutineMap.entrySet()) {
                    observers = idx.getValue();
                    subscribers.addAll(observers);
                }
                mExportRoutineMap.clear();
            }
            for (Dockable observer : subscribers) {
                // Each subscriber tears down only if it is itself ready, so one shared by several
                // routines is deinitialized once.
                observer.deinitialize();
            }
            mImportDockingMap.clear();
            mHomewardDockingMap.clear();
            mInitialized.set(0);
            synchronized (sDockableMap) {sDockableMap.remove(getClass());}
            return true;
        }
        return false;
    }

    /**
     * 建立插件间通讯协议，前提是对方已经实例化
     *
     * @param dockable 待建立协议的插件对象
     */
    public void establish(Dockable dockable) {
        if (null == dockable) {
            return;
        }
        establish(dockable, dockable.getClass());
    }

    /**
     * 建立插件间通讯协议，自动实例化对方
     *
     * @param clazz 待建立协议的插件对象 class 对象
     */
    public void establish(Class<? extends Dockable> clazz) {
        if (clazz == null) {
            return;
        }
        establish(null, clazz);
    }

    /**
     * 请求通讯过程
     *
     * @param no:   请求的序号
     * @param args: 附带参数
     */
    public void homeward(int no, Object args) {
        Method method = mHomewardDockingMap.get(no);
        if (null == method) {
            return;
        }
        try {
            if (null != args) {
                // A non-null args is passed as the single argument, so the homeward method must
                // take one parameter, or none when args is null.
                method.invoke(this, args);
            } else {
                method.invoke(this);
            }
        } catch (Throwable err) {
            // Method.invoke wraps the method's own exception, so the cause is logged when present.
            Logger.inner(null != err.getCause() ? err.getCause() : err);
        }
    }

    /**
     * 插件呼叫处理
     *
     * @param no:   呼叫的序号
     * @param args: 附带参数
     */

    public void ship(int no, Object... args) {
        // Runs under the observer-map lock, so routines cannot be added or cleared while calls are
        // queued; each observer gets its own task.
        synchronized (mExportRoutineMap) {
            Set<Dockable> observers = mExportRoutineMap.get(no);
            if (null == observers || observers.size() == 0) {
                log("routine %d wasn't established", no);
            } else {
                for (Dockable observer : observers) {
                    TaskQueue.global().ship(this, observer, no, args);
                }
            }
        }
    }

    public void ship(Routine no, Object... args) { 
        ship(no.no, args); 
    }

    /**
     * 同步呼叫处理
     *
     * @param no:   呼叫的序号
     * @param args: 附带参数
     * @return 受阻式呼叫处理任务返回，不会在唤醒前执行业务
     */
    public List<Object> shipSync(int no, Object... args) {
        synchronized (mExportRoutineMap) {
            Set<Dockable> observers = mExportRoutineMap.get(no);
            if (null == observers || observers.size() == 0) {
                log("routine %d wasn't established", no);
                return null;
            }
            // Results come in the set's iteration order, with null for any observer that has no
            // method for the routine or whose call failed; the observer-map lock is held across
            // every call.
            List<Object> result = new ArrayList<>(observers.size());
            for (Dockable observer : observers) {
                result.add(observer.unloadSync(no, args));
            }
            return result;
        }
    }

    public List<Object> shipSync(Routine no, Object... args) { return shipSync(no.no, args); }

    /**
     * 请求呼叫处理
     *
     * @param no:   请求的序号
     * @param args: 附带参数
     */
    public void unload(int no, Object... args) {
        TaskQueue.global().relavate(this, no, args);
    }

    public void unload(Routine no, Object... args) { 
        TaskQueue.global().relavate(this, no.no, args); 
    }

    /**
     * 延时请求呼叫处理
     *
     * @param no:    请求的序号
     * @param delay: 请求延时
     * @param args:  附带参数
     */
    public void unloadAfter(int no, long delay, Object... args) {
        TaskQueue.global().relavate(this, no, delay, args);
    }

    public void unloadAfter(Routine no, long delay, Object... args) { 
        TaskQueue.global().relavate(this, no.no, delay, args); 
    }

    /**
     * 同步请求呼叫处理
     *
     * @param no:   请求的序号
     * @param args: 附带参数
     * @return 受阻式请求呼叫处理任务返回，不会在唤醒前执行业务
     */
    public Object unloadSync(int no, Object... args) {
        // args are spread as the method's parameters, so their count and types must match it.
        final Method method = mImportDockingMap.get(no);
        if (null == method) {
            log("%d can not be unloaded", no);
            return null;
        }
        final MultithreadHolder holder = new MultithreadHolder<>();
        Runnable pipe = () -> {
            try {
                holder.set(method.invoke(this, args));
            } catch (Throwable err) {
                Logger.inner(err);
                holder.set(null);
            }
        };
        // on the main thread the call runs on a worker; the holder waits for its result, or gets
        // null at once when the queue refuses the call (after stop())
        if (Thread.currentThread() == Context.global().getApplicationContext().getMainLooper().getThread()) {
            if (!TaskQueue.global().push(pipe)) {
                holder.set(null);
            }
        } else {
            pipe.run();
        }
        return holder.get();
    }

    public Object unloadSync(Routine no, Object... args) { return unloadSync(no.no, args); }

    /**
     * 等待业务初始化
     */
    public void waitReady() {
        // Blocks until setReady() runs; interruptions are swallowed and waiting resumes.
        synchronized (mIsReady) {
            while (!mIsReady.get()) {
                try {
                    mIsReady.wait();
                } catch (Throwable err) {
                }
            }
        }
    }

    /**
     * Runs once, right after plan(), when establish() first brings the plugin up.
     */
    protected void initialize() {
        //inherit me
    }

    protected void plan() {
        //inherit me
    }

    protected void setReady() {
        synchronized (mIsReady) {
            mIsReady.set(true);
            mIsReady.notifyAll();
        }
    }

    protected void log(String fmt, Object... objects) {
        Logger.inner(getClass(), fmt, objects);
    }

}
