package com.prirovia.commons.util;

/**
 * Decides whether a value is accepted.
 */
public interface Predicate<T> {
    /** Accepts every value. */
    Predicate<Object> ALWAYS_TRUE = value -> true;

    boolean evaluate(T value);
}
