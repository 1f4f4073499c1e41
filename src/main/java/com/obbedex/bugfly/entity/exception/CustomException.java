/*
 * Holds one exception reported by a game or script engine (Unity3D, Cocos2d-x JS or Lua, Unreal),
 * with its message, stack, thread, capture time and exit flag. get() picks the subclass from the
 * type code, and codes 9 and 10 both map to UnrealException. Any other code returns null, so
 * callers must check the result before using it.
 */
package com.obbedex.bugfly.entity.exception;

public abstract class CustomException {
    public static final int EXCEPTION_UNITY3D = 4;

    public static final int EXCEPTION_COCOS2DX_JS = 5;
    public static final int EXCEPTION_COCOS2DX_LUA = 6;
    public static final int EXCEPTION_UE4 = 9;
    public static final int EXCEPTION_UE5 = 10;
    protected String exception; // 异常数据
    protected String message; // 异常信息
    protected String stack; // 栈帧
    public String thread; // 线程信息
    public int type; // 异常类型。
    public long fallback;
    public long time; // 异常捕获时间
    public int count; // 发生次数。
    public boolean sending; // 发送给服务器，做标记用。
    public boolean exit; // true: 退出当前进程, false: 不退出。

    public static CustomException get(int type, String exception, String message, String stack, String thead, long time, boolean exit) {
        switch (type) {
            case EXCEPTION_UNITY3D:
                return new Unity3dException(type, exception, message, stack, thead, time, exit);
            case EXCEPTION_COCOS2DX_JS:
                return new Cocos2dxJsException(type, exception, message, stack, thead, time, exit);
            case EXCEPTION_COCOS2DX_LUA:
                return new Cocos2dxLuaException(type, exception, message, stack, thead, time, exit);
            case EXCEPTION_UE4:
            case EXCEPTION_UE5:
                return new UnrealException(type, exception, message, stack, thead, time, exit);
        }

        return null;
    }

    /**
     * Leaves every field at its Java default: null strings, type 0, count 0 and both flags false.
     */
    public CustomException() {
    }

    public CustomException(int type, String exception, String message, String stack, String thread,
                           long time, boolean exit) {
        this.type = type;
        this.time = time;
        this.thread = thread;
        this.exception = exception;
        this.message = message;
        this.stack = stack;
        // Every construction starts count and sending cleared. fallback is not set here and stays
        // 0.
        this.count = 0; // 初始次数为0
        this.exit = exit;
        this.sending = false;
    }

    public abstract String getCategory();

    public String getException() {
        return this.exception;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStack() {
        return this.stack;
    }

    /**
     * The base version returns an empty string unless a subclass overrides it.
     */
    public String getStackTop() {
        return "";
    }
}
