package com.ralrivio.cdg_comfortconnect.domain.model

import com.ralrivio.cdg_comfortconnect.domain.model.addon.AddOnType

/** An extra that can be added to a charter (goods or services), with how many are chosen. */
data class AddOn(
    val id: Int,
    val name: String,
    val type: AddOnType?,
    val imageUrl: String?,
    val price: Double,
    val quantity: Int,
)

/** The add-ons on offer, split by type. */
data class AddOns(
    val goods: List<AddOn>,
    val services: List<AddOn>,
)
