package com.obbedex.bugfly.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of a Dockable as the handler of a routine; Dockable reads it through
 * getMethods().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ImportPoint {
    Routine routine();

    boolean homeward() default false;
}
