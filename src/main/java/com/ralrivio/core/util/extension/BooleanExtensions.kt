package com.ralrivio.core.util.extension

/** A flag as the backend's TINYINT: 1 for true, 0 for false. */
fun Boolean.getAsTinyInt(): Int = if (this) 1 else 0
