/*
 * Stands in for React Native's Android library (no JS engine here): the link between native code and
 * the JS engine. It keeps the native modules by name; every call into JS (callFunction, or a
 * JavaScriptModule from getJSModule) is handed to the ReactInstanceManager's record of sent events.
 */
package com.facebook.react.bridge;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records each call into JS on the ReactInstanceManager instead of running it, whereas in React
 * Native CatalystInstance is an interface whose implementation sends such calls to the JS engine.
 */
public class CatalystInstance {
    private final ReactInstanceManager reactInstanceManager;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Map<Class<?>, Object> jsModules = new HashMap<>();
    private volatile Activity currentActivity;
    private volatile boolean destroyed;

    public CatalystInstance(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
    }

    /** Module names must be unique within an instance. */
    public synchronized void registerModule(NativeModule module) {
        if (modules.containsKey(module.getName())) {
            throw new IllegalStateException("Native module " + module.getName() + " is registered twice");
        }
        modules.put(module.getName(), module);
    }

    public synchronized NativeModule getNativeModule(String moduleName) {
        return modules.get(moduleName);
    }

    public synchronized <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : modules.values()) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    /** Calls module.method in JS; arguments as Arguments.fromJavaArgs gives them. Dropped once destroyed. */
    public void callFunction(String module, String method, ReadableArray arguments) {
        if (destroyed) {
            return;
        }
        JavaOnlyArray args = (JavaOnlyArray) arguments;
        if ("emit".equals(method) && args.size() > 0) {
            reactInstanceManager.recordSentEvent(new ReactInstanceManager.SentEvent(module, (String) args.get(0),
                    args.size() > 1 ? args.get(1) : null, -1));
        } else if ("receiveEvent".equals(method) && args.size() > 2) {
            reactInstanceManager.recordSentEvent(new ReactInstanceManager.SentEvent(module, (String) args.get(1),
                    args.get(2), ((Number) args.get(0)).intValue()));
        } else {
            reactInstanceManager.recordSentEvent(new ReactInstanceManager.SentEvent(module, method, args, -1));
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) jsModules.computeIfAbsent(jsInterface, c -> Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("toString") ? "JS module " + c.getSimpleName()
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : proxy == args[0];
                    }
                    callFunction(c.getSimpleName(), method.getName(), Arguments.fromJavaArgs(args == null ? new Object[0] : args));
                    return null;
                }));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Only sets the flag that makes callFunction drop later calls, whereas React Native's destroy
     * also tears down the JS engine and the native modules.
     */
    public void destroy() {
        destroyed = true;
    }
}
