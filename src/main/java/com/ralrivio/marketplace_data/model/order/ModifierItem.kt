/*
 * Serializable Moshi-mapped modifier that can nest child modifiers of its own type; id, quantity
 * and modifiers have defaults.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ModifierItem(
    val id: Int? = null,
    val modifierName: String,
    val modifierId: Int,
    val quantity: Int = 0,
    val modifiers : List<ModifierItem> = mutableListOf()
) : Serializable
