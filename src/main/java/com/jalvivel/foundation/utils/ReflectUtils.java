/*
 * Reflection helper. reflect wraps a target, and field or method looks the member up by name
 * through the class chain, makes it accessible and acts on the target, or on null for statics. The
 * result is then rewrapped so calls chain, and get unwraps the current value. Failures surface as
 * the unchecked ReflectException.
 */
package com.jalvivel.foundation.utils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fluent reflection: wraps an object (or a class, for its static members); field and method
 * calls reach private members of the class and its superclasses and wrap their result.
 * A method without a result keeps the wrapped object.
 */
public class ReflectUtils {
    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(Class<?> clazz) {
        // A Class wrapper holds the class itself as its object; static members still work because
        // receiver passes null for them.
        return new ReflectUtils(clazz, clazz);
    }

    public static ReflectUtils reflect(Object object) {
        // A null object is wrapped with type Object, so lookups search Object's members only and
        // get() returns null.
        return new ReflectUtils(object == null ? Object.class : object.getClass(), object);
    }

    /** The wrapped value of the field. */
    public ReflectUtils field(String name) {
        try {
            Field field = findField(name);
            // The value's runtime class, not the field's declared type, becomes the next wrapper's
            // type; for example, a field declared as Object holding a String is then searched as
            // String.
            Object value = field.get(receiver(field.getModifiers()));
            return reflect(value);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    /** Sets the field and keeps this wrapper. */
    public ReflectUtils field(String name, Object value) {
        try {
            Field field = findField(name);
            field.set(receiver(field.getModifiers()), value);
            return this;
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    /** Calls the method whose parameters accept args; wraps its result. */
    public ReflectUtils method(String name, Object... args) {
        Method method = findMethod(name, args);
        try {
            Object result = method.invoke(receiver(method.getModifiers()), args);
            // A void method returns this so that calls continue on the same object. A method
            // returning null yields a wrapper of type Object around null.
            return method.getReturnType() == void.class ? this : reflect(result);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (InvocationTargetException e) {
            // The invoked method's own exception is unwrapped, so the cause callers see is exactly
            // what the method threw.
            throw new ReflectException(e.getCause());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    private Object receiver(int modifiers) {
        return Modifier.isStatic(modifiers) ? null : object;
    }

    private Field findField(String name) {
        // Walks from the wrapped type up to Object, and the first class declaring the name wins,
        // so a subclass field hides a same-named superclass field.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return accessible(c.getDeclaredField(name));
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new ReflectException(new NoSuchFieldException(name + " in " + type.getName()));
    }

    private Method findMethod(String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            // The first declared method with the name whose parameters accept the arguments is
            // taken. getDeclaredMethods returns methods in no fixed order, so among several
            // overloads that all accept the arguments, which one runs is not defined.
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    return accessible(m);
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(name + " in " + type.getName()));
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // A null argument matches any reference parameter but no primitive one, since a
            // primitive cannot take null.
            if (args[i] == null) {
                if (params[i].isPrimitive()) {
                    return false;
                }
            } else if (!wrap(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        // Only char is left after the seven checks above.
        return Character.class;
    }

    private static <A extends AccessibleObject> A accessible(A member) {
        // setAccessible lets private members be read, written and called, with no modifier check
        // beforehand.
        member.setAccessible(true);
        return member;
    }

    /**
     * Being unchecked, it needs no throws clauses, and the original exception is kept as its
     * cause.
     */
    public static class ReflectException extends RuntimeException {
        ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
