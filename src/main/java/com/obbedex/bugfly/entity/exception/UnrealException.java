/*
 * Tags a game engine's custom exception with the category "Unreal" and passes every report field
 * to the CustomException constructor.
 */
package com.obbedex.bugfly.entity.exception;

public class UnrealException extends CustomException {

    public UnrealException(int type, String exception, String message, String stack, String thread, long time, boolean exit) {
        super(type, exception, message, stack, thread, time, exit);
    }

    @Override
    public String getCategory() {
        return "Unreal";
    }
}
