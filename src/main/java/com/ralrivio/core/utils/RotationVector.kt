package com.ralrivio.core.utils

/**
 * A reading of the rotation vector sensor (its first three values), as [MarkerCompass] takes it
 * from each SensorEvent.
 */
data class RotationVector(val x: Float, val y: Float, val z: Float) {
    fun toArray(): FloatArray = floatArrayOf(x, y, z)

    fun calculateDegree(displayRotation: DisplayRotation): Float =
        DegreeUtils.calculateDegree(this, displayRotation)
}
