/*
 * Moshi adapter that maps a JSON number array to a Pair: [1.5, 2.0] gives (1.5, 2.0), missing
 * elements become null, and extra elements are ignored.
 */
package com.ralrivio.core.di

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DoublePairJsonAdapter {
	@FromJson
	fun fromJson(values: List<Double>): Pair<Double?, Double?> {
		return Pair(values.getOrNull(0), values.getOrNull(1))
	}

	@ToJson
	fun toJson(pair: Pair<Double, Double>): List<Double> {
		return listOf(pair.first, pair.second)
	}
}
