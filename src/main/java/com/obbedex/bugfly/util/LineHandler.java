package com.obbedex.bugfly.util;

public interface LineHandler {
    /**
     * @return false to stop reading further lines
     */
    boolean handle(String line);
}
