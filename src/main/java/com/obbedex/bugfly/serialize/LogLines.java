package com.obbedex.bugfly.serialize;

/**
 * Collects lines for toString(), each indented two spaces per depth.
 */
public class LogLines {

    private final StringBuilder mBuilder = new StringBuilder();

    public void append(int depth, String line) {
        for (int i = 0; i < depth; i++) {
            mBuilder.append("  ");
        }
        mBuilder.append(line).append('\n');
    }

    @Override
    public String toString() {
        return mBuilder.toString();
    }
}
