/*
 * Maps each view type to a fixed string; IN_PROGRESS gives "in_progress", unlike its key.
 */
@file:JvmName("ActivitiesViewTypeKt")

package com.ralrivio.ngp.activity_data.repository.entity

val ActivitiesViewType.asAnalyticValue: String
    get() {
        return when (this) {
            ActivitiesViewType.IN_PROGRESS -> "in_progress"
            ActivitiesViewType.HISTORY -> "history"
        }
    }
