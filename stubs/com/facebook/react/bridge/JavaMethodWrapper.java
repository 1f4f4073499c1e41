/*
 * Stands in for React Native's Android library (no JS engine here): one @ReactMethod of a native
 * module, invoked with the arguments JS sent: each is converted to the parameter's Java type (a
 * number to int/double/float, a JS object to ReadableMap, an array to ReadableArray, any value to
 * Dynamic, a function to Callback); a trailing Promise parameter gets a new PromiseImpl.
 */
package com.facebook.react.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaMethodWrapper {
    private final NativeModule mModuleWrapper;
    private final Method mMethod;

    public JavaMethodWrapper(NativeModule module, Method method) {
        this.mModuleWrapper = module;
        this.mMethod = method;
    }

    /** The module's @ReactMethod of that name. */
    public static JavaMethodWrapper find(NativeModule module, String methodName) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                return new JavaMethodWrapper(module, method);
            }
        }
        throw new IllegalArgumentException(module.getName() + " has no @ReactMethod " + methodName);
    }

    /** Returns the PromiseImpl for a method taking a Promise, else what the method returns. */
    public Object invoke(ReadableArray parameters) {
        JavaOnlyArray jsArgs = (JavaOnlyArray) parameters;
        Class<?>[] types = mMethod.getParameterTypes();
        boolean takesPromise = types.length > 0 && types[types.length - 1] == Promise.class;
        int jsCount = takesPromise ? types.length - 1 : types.length;
        if (jsArgs.size() != jsCount) {
            throw new IllegalArgumentException(mModuleWrapper.getName() + "." + mMethod.getName() + " got "
                    + jsArgs.size() + " arguments, expected " + jsCount);
        }
        Object[] args = new Object[types.length];
        for (int i = 0; i < jsCount; i++) {
            args[i] = toParameter(types[i], jsArgs.get(i));
        }
        PromiseImpl promise = takesPromise ? new PromiseImpl() : null;
        if (takesPromise) {
            args[jsCount] = promise;
        }
        try {
            Object result = mMethod.invoke(mModuleWrapper, args);
            return takesPromise ? promise : result;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private Object toParameter(Class<?> type, Object js) {
        if (type == Dynamic.class) {
            return new Dynamic(js);
        } else if (js == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null passed for a " + type + " parameter of " + mMethod.getName());
            }
            return null;
        } else if (type == int.class || type == Integer.class) {
            return ((Number) js).intValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) js).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) js).floatValue();
        } else if (type == boolean.class) {
            return (Boolean) js;
        }
        return type.cast(js);
    }
}
