/*
 * Two activity view types, each holding a key, with equality checks.
 */
package com.ralrivio.ngp.activity_data.repository.entity

enum class ActivitiesViewType(val key: String) {
    IN_PROGRESS("inprogress"),
    HISTORY("history");

    fun isHistory() = this == HISTORY
    fun isInProgress() = this == IN_PROGRESS
}
