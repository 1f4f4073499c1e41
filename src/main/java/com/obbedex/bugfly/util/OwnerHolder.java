/*
 * Holds a lazily created value with two setters: ownerSet overwrites unconditionally, while set
 * only fills an empty slot. get falls back to hold, which returns null unless overridden, so get
 * can return null.
 */
package com.obbedex.bugfly.util;

public class OwnerHolder<T> {

    private T mObject;

    public T get() {
        synchronized (this) {
            if (mObject == null) {
                mObject = hold();
            }
            return mObject;
        }
    }

    public T hold() { // 由get在对象为空时触发
        return null;
    }

    public void ownerSet(T object) { // 由该类的拥有者设置，会覆盖已有对象
        synchronized (this) {
            mObject = object;
        }
    }

    public void set(T object) { // 仅在对象尚未设置时生效
        synchronized (this) {
            if (mObject == null) {
                mObject = object;
            }
        }
    }

}
