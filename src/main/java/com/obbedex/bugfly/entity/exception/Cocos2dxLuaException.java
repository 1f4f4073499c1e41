/*
 * Tags a game engine's custom exception with the category "Cocos2dx-Lua" and passes every report
 * field to the CustomException constructor.
 */
package com.obbedex.bugfly.entity.exception;

public class Cocos2dxLuaException extends CustomException {

    public Cocos2dxLuaException(int type, String exception, String message, String stack, String thread, long time, boolean exit) {
        super(type, exception, message, stack, thread, time, exit);
    }

    @Override
    public String getCategory() {
        return "Cocos2dx-Lua";
    }
}
