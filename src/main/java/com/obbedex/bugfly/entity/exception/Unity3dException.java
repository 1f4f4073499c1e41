/*
 * Tags a game engine's custom exception with the category "Unity3D" and passes every report field
 * to the CustomException constructor.
 */
package com.obbedex.bugfly.entity.exception;

public class Unity3dException extends CustomException {

    public Unity3dException(int type, String exception, String message, String stack, String thread, long time, boolean exit) {
        super(type, exception, message, stack, thread, time, exit);
    }

    @Override
    public String getCategory() {
        return "Unity3D";
    }
}
