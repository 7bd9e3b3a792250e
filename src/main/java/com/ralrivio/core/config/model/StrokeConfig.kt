/*
 * Pairs a stroke width with an optional hex colour string; PolyLineConfig uses it for both of its
 * strokes.
 */
package com.ralrivio.core.config.model

data class StrokeConfig(val width: Int, val colorHex: String?)
