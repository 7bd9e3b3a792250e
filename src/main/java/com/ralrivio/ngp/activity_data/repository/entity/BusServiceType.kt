/*
 * Maps the single on-demand bus service type to its string value.
 */
package com.ralrivio.ngp.activity_data.repository.entity

enum class BusServiceType(val value: String) {
    ON_DEMAND("Microconnect")
}
