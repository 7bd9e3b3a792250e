/*
 * Holds fixed alpha, rotation, angle range and scale values for an arrow.
 */
package com.obsatix.comfort.shopfront.home

internal class ArrowValues(
    val alpha: Float,
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float,
)
