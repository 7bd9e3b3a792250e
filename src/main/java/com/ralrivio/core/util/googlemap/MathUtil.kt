/*
 * Haversine helpers working in radians: havDistance gives the haversine of the central angle
 * between two points, and arcHav turns that value back into the angle.
 */
package com.ralrivio.core.util.googlemap

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MathUtil {
    const val EARTH_RADIUS = 6371009.0
    fun mod(x: Double, m: Double): Double {
        // Adding m before the second modulo keeps the result non-negative, e.g. mod(-1, 360) gives
        // 359.
        return (x % m + m) % m
    }

    fun hav(x: Double): Double {
        val sinHalf = sin(x * 0.5)
        return sinHalf * sinHalf
    }
    fun arcHav(x: Double): Double {
        return 2 * asin(sqrt(x))
    }

    fun wrap(n: Double, min: Double, max: Double): Double {
        // This maps n into [min, max), e.g. wrap(190, -180, 180) gives mod(370, 360) - 180 = -170.
        return if (n >= min && n < max) n else mod(n - min, max - min) + min
    }

    fun havDistance(lat1: Double, lat2: Double, dLng: Double): Double {
        return hav(lat1 - lat2) + hav(dLng) * cos(lat1) * cos(lat2)
    }
}
