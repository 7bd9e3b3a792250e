/*
 * Gives each filter type a lowercase string. The exhaustive when needs a branch for any new entry.
 */
@file:JvmName("ActivitiesFilterTypeKt")

package com.ralrivio.ngp.activity_data.repository.entity

val ActivitiesFilterType.asAnalyticValue: String
    get() = when (this) {
        ActivitiesFilterType.ALL -> "all"
        ActivitiesFilterType.CAR_RIDES -> "car"
        ActivitiesFilterType.AUTONOMOUS_VEHICLE -> "av"
    }
