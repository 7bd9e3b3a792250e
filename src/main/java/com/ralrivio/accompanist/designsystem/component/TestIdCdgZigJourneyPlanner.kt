/*
 * Holds optional test tags for the journey planner's title, subtitle and icon at one from location
 * and two to locations. Every tag defaults to null, so callers set only the ones they need.
 */
package com.ralrivio.accompanist.designsystem.component

data class TestIdCdgZigJourneyPlanner(
    val idTagTitleFromLocation: String? = null,
    val idTagSubtitleFromLocation: String? = null,
    val idTagTitleToFirstLocation: String? = null,
    val idTagSubtitleToFirstLocation: String? = null,
    val idTagTitleToSecondLocation: String? = null,
    val idTagSubtitleToSecondLocation: String? = null,
    val idTagIconFromLocation: String? = null,
    val idTagIconToFirstLocation: String? = null,
    val idTagIconToSecondLocation: String? = null,
)
