package com.ralrivio.core.util.extension

/** A flag as the backend's TINYINT: 1 for true, 0 for false. */
fun Boolean.getAsTinyInt(): Int = if (this) 1 else 0

/** A TINYINT flag from the backend as a Boolean: any non-zero value is true (the reverse of getAsTinyInt). */
fun Int.getAsBoolean(): Boolean = this != 0
