/*
 * Single-letter labels A to F, held as strings.
 */
package com.ralrivio.core.base

object MarkerPosition {
    const val A = "A"
    const val B = "B"
    const val C = "C"
    const val D = "D"
    const val E = "E"
    const val F = "F"
}
