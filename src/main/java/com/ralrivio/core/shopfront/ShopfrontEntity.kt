/*
 * Sealed root for shopfront models; LocationEntity requires only a title.
 */
package com.ralrivio.core.shopfront

sealed class ShopfrontEntity {
    data class LocationEntity(
        val urlLeadingIcon: String? = null,
        val urlTrailingIcon: String? = null,
        val title: String,
        val description: String? = null,
    )
}
