package com.ralrivio.ngp.address_data.data_source.local.entity

/**
 * A data class whose string id is its only field and the whole basis of equality.
 */
data class NgpAddressEntity(
    val id: String,
)
