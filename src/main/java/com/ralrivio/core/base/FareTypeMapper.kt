/*
 * Converts between long and short fare names. Any value other than an exact, case-sensitive match
 * maps to the metered form, so "flat" gives "M".
 */
package com.ralrivio.core.base

object FareTypeMapper {
	fun String.toOldFareType() = if (this == "FLAT") "F" else "M"
	fun String.toNewFareType() = if (this == "F") "FLAT" else "METER"
}
