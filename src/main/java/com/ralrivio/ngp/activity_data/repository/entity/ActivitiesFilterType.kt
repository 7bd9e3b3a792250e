/*
 * Lists the activity filter choices. ALL has no key, so its key stays null.
 */
package com.ralrivio.ngp.activity_data.repository.entity

enum class ActivitiesFilterType(val key: String? = null) {
    ALL,
    CAR_RIDES("car"),
    AUTONOMOUS_VEHICLE("av"),
    ;

    companion object {
        val displayTypes = listOf(ALL, CAR_RIDES, AUTONOMOUS_VEHICLE)
    }
}
