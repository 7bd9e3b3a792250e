/*
 * Bundles the styling for a drawn line: two optional strokes, animation settings, a traffic toggle
 * and two traffic colours. default() gives a complete fallback.
 */
package com.ralrivio.core.config.model

data class PolyLineConfig(
    val innerStroke: StrokeConfig?,
    val outerStroke: StrokeConfig?,
    val animateConfig: AnimateConfig?,
    val isTrafficEnabled: Boolean,
    val slowTrafficColorHex: String?,
    val trafficJamColorHex: String?,
) {
    companion object {
        /**
         * Every field is filled here, with no nulls, and the outer stroke is 2 wider than the
         * inner one (8 against 6).
         */
        fun default() = PolyLineConfig(
            innerStroke = StrokeConfig(6, "#3785FF"),
            outerStroke = StrokeConfig(8, "#0367FC"), // StrongBlue
            animateConfig = AnimateConfig(
                true,
                250,
                200,
                0.8,
                2.0
            ),
            isTrafficEnabled = true,
            slowTrafficColorHex = "#FF9500", // Orange
            trafficJamColorHex = "#D81711", // Red
        )
    }
}
