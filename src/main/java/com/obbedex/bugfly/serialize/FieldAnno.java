package com.obbedex.bugfly.serialize;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that SerializableObject writes and reads; order is the field's tag, and fields
 * go out in ascending order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldAnno {
    int order();

    boolean required() default false;

    boolean skip() default false;
}
