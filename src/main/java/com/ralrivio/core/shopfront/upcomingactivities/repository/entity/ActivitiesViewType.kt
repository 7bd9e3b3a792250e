/*
 * Pairs the in-progress and history activity views with their string keys.
 */
package com.ralrivio.core.shopfront.upcomingactivities.repository.entity

enum class ActivitiesViewType (val key: String) {
    IN_PROGRESS("inprogress"),
    HISTORY("history");
}
