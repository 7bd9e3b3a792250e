/*
 * Plain animation settings with no defaults and no @JsonClass annotation.
 */
package com.ralrivio.core.config.model

data class AnimateConfig(
    val animated: Boolean,
    val metersPerSecond: Int,
    val maxUpdatesPerAnimation: Int,
    val minDuration: Double,
    val maxDuration: Double
)
