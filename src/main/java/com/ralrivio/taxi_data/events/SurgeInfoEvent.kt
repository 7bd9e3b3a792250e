/*
 * Ordinary class, not a data class, so instances with equal surgeIndicator values still compare
 * unequal.
 */
package com.ralrivio.taxi_data.events

class SurgeInfoEvent(val surgeIndicator: Int)
