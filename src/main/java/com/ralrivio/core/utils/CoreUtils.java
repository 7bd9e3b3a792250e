/*
 * Declares an empty abstract class with no members, which cannot be instantiated directly.
 */
package com.ralrivio.core.utils;

public abstract class CoreUtils {
}
