package com.ralrivio.core.extensions

import kotlin.math.roundToLong

// Joins the fields with "--" separators
fun List<String>.buildNetsDataString(): String {
  return joinToString("--")
}

// amount cent --> left-padded with zeros to 12 digits
fun String?.formatCents(): String {
  val value = this ?: ""
  // A null input gives twelve zeros. Input longer than 12 characters makes the substring end
  // negative, and it throws.
  return "${
    "000000000000".substring(
      0,
      12 - value.length
    )
  }$value"
}

/**
 * Converts Double into Cents String (Round to Nearest Long)
 * - Example: (2.5 -> "250")
 */
fun Double.toCentString(): String {
  return (this * 100).roundToLong().toString()
}
