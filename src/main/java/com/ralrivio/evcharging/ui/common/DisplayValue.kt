package com.ralrivio.evcharging.ui.common

/** A charging power for display: a whole number of kW without its ".0" (22.0 -> 22), else as is (7.4). */
fun toDisplayValue(value: Double): Number = if (value % 1.0 == 0.0) value.toLong() else value
