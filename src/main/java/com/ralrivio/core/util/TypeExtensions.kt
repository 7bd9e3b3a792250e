/*
 * Null-defaulting helpers for nullable primitives, strings, booleans and ZonedDateTime: each
 * returns the receiver when it is non-null, and otherwise the supplied value, zero, false or the
 * current time.
 */
package com.ralrivio.core.util

import java.time.ZonedDateTime

inline fun String?.or(default: String): String = this ?: default

inline fun Short?.orZero(): Short = this ?: 0

inline fun Short?.or(s: Short): Short = this ?: s

inline fun Int?.orZero(): Int = this ?: 0

inline fun Int?.or(i: Int): Int = this ?: i

inline fun Float?.orZero(): Float = this ?: 0f

inline fun Float?.or(f: Float): Float = this ?: f

inline fun Long?.orZero(): Long = this ?: 0

inline fun Long?.or(l: Long): Long = this ?: l

inline fun Double?.orZero(): Double = this ?: 0.0

inline fun Double?.or(d: Double): Double = this ?: d

inline fun Byte?.orZero(): Byte = this ?: 0

inline fun Byte?.or(b: Byte): Byte = this ?: b

inline fun String?.isNotNullOrEmpty(): Boolean = this.isNullOrEmpty().not()

/**
 * Null and exactly 0.0 both count as invalid, so a coordinate of zero is rejected.
 */
inline fun Double?.isValidLatLng(): Boolean = this != null && this != 0.0

/**
 * A null receiver becomes "", and so does text that reads "null" after lowercasing and trimming,
 * such as " NULL ". Any other value is returned unchanged and untrimmed.
 */
inline fun String?.orEmpty(): String =
    if (this == null || this.lowercase()
            .trim() == "null"
    ) "" else this

fun Boolean?.orFalse(): Boolean = this ?: false

fun ZonedDateTime?.orNow() = this ?: ZonedDateTime.now()
