/*
 * Stands in for React Native's Android library (no JS engine here): the React instance. Creating its
 * context (synchronously, on the caller's thread) builds every package's native modules and view
 * managers; root views started on it are recorded; what native code sends to JS is recorded as
 * SentEvents; callJsMethod plays the JS side calling a native module's @ReactMethod.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaMethodWrapper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    /** One call from native code into JS: an emitted event (module RCTDeviceEventEmitter or RCTEventEmitter) or another JS module call. */
    public static final class SentEvent {
        public final String module;
        /** The event name (for other JS module calls: the method name). */
        public final String name;
        /** The event's data as JS receives it (String, Double, Boolean, ReadableMap, ReadableArray or null). */
        public final Object data;
        /** The view tag of a view event (RCTEventEmitter), else -1. */
        public final int viewTag;

        public SentEvent(String module, String name, Object data, int viewTag) {
            this.module = module;
            this.name = name;
            this.data = data;
            this.viewTag = viewTag;
        }

        @Override
        public String toString() {
            return module + "." + name + (viewTag >= 0 ? "[" + viewTag + "]" : "") + ": " + data;
        }
    }

    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final String jsBundleFile;
    private final String jsMainModuleName;
    private final boolean useDeveloperSupport;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private final List<ReactRootView> rootViews = new ArrayList<>();
    private final List<ViewManager<?, ?>> viewManagers = new ArrayList<>();
    private final List<SentEvent> sentEvents = Collections.synchronizedList(new ArrayList<>());
    private volatile ReactContext currentReactContext;
    private volatile Activity currentActivity;
    private boolean startedCreatingContext;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages, String jsBundleFile,
                         String jsMainModuleName, boolean useDeveloperSupport) {
        this.applicationContext = applicationContext;
        this.packages = new ArrayList<>(packages);
        this.jsBundleFile = jsBundleFile;
        this.jsMainModuleName = jsMainModuleName;
        this.useDeveloperSupport = useDeveloperSupport;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return startedCreatingContext;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** Builds the context and every package's modules and view managers, then tells the listeners. */
    public void createReactContextInBackground() {
        if (!SoLoader.isInitialized()) {
            throw new IllegalStateException("SoLoader.init() was not called before creating the React context");
        }
        synchronized (this) {
            if (startedCreatingContext) {
                throw new IllegalStateException("The React context is already being created");
            }
            startedCreatingContext = true;
        }
        ReactApplicationContext context = new ReactApplicationContext(applicationContext);
        CatalystInstance catalystInstance = new CatalystInstance(this);
        catalystInstance.setCurrentActivity(currentActivity);
        context.initializeWithInstance(catalystInstance);
        catalystInstance.registerModule(new DeviceEventManagerModule(context));
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                catalystInstance.registerModule(module);
            }
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        currentReactContext = context;
        List<ReactInstanceEventListener> toTell;
        synchronized (listeners) {
            toTell = new ArrayList<>(listeners);
        }
        for (ReactInstanceEventListener listener : toTell) {
            listener.onReactContextInitialized(context);
        }
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        ReactContext context = currentReactContext;
        if (context != null) {
            context.getCatalystInstance().setCurrentActivity(activity);
        }
    }

    public void onHostPause(Activity activity) {
        // The paused activity stays the current one, as with React Native.
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            ReactContext context = currentReactContext;
            if (context != null) {
                context.getCatalystInstance().setCurrentActivity(null);
            }
        }
    }

    void attachRootView(ReactRootView rootView) {
        boolean create;
        synchronized (this) {
            rootViews.add(rootView);
            create = !startedCreatingContext;
        }
        if (create) {
            createReactContextInBackground();
        }
    }

    synchronized void detachRootView(ReactRootView rootView) {
        rootViews.remove(rootView);
    }

    void destroy() {
        ReactContext context = currentReactContext;
        currentReactContext = null;
        if (context != null) {
            context.getCatalystInstance().destroy();
        }
        synchronized (this) {
            rootViews.clear();
        }
    }

    /** Called by the context's CatalystInstance for everything native code sends to JS. */
    public void recordSentEvent(SentEvent event) {
        sentEvents.add(event);
        System.out.println("[ReactNative] to JS: " + event);
    }

    // ---- For tests and runs: what the JS side would see, and the JS side's calls ----

    /** Everything sent to JS so far, oldest first. */
    public List<SentEvent> getEmittedEvents() {
        synchronized (sentEvents) {
            return new ArrayList<>(sentEvents);
        }
    }

    /** The module names of the root views started on this instance and not unmounted. */
    public synchronized List<String> getRunningApplications() {
        List<String> names = new ArrayList<>();
        for (ReactRootView view : rootViews) {
            names.add(view.getJSModuleName());
        }
        return names;
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    public List<ViewManager<?, ?>> getViewManagers() {
        return new ArrayList<>(viewManagers);
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public String getJSMainModuleName() {
        return jsMainModuleName;
    }

    public boolean getUseDeveloperSupport() {
        return useDeveloperSupport;
    }

    /**
     * Calls moduleName.methodName(args) as the JS bridge does, on the caller's thread: args are
     * Java values (numbers, strings, booleans, null, Maps, Lists, ReadableMaps/Arrays, Callbacks)
     * converted to what JS would send (numbers become doubles, Maps and Lists ReadableMaps and
     * ReadableArrays). A trailing Promise parameter is not passed: it is created and returned
     * (a PromiseImpl to inspect); otherwise the method's return value (null for void) is returned.
     */
    public Object callJsMethod(String moduleName, String methodName, Object... args) {
        ReactContext context = currentReactContext;
        if (context == null) {
            throw new IllegalStateException("No React context: start the React application first");
        }
        NativeModule module = context.getCatalystInstance().getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module named " + moduleName);
        }
        return JavaMethodWrapper.find(module, methodName).invoke(Arguments.fromJavaArgs(args == null ? new Object[]{null} : args));
    }
}
