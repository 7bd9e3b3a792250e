/*
 * Holds one recent address with an optional date-time and a string id.
 */
package com.obsatix.comfort.data.local.entities

import org.threeten.bp.LocalDateTime

data class RecentAddressEntity(
    val id: String = "",
    val address: AddressEntity,
    val date: LocalDateTime?  )
