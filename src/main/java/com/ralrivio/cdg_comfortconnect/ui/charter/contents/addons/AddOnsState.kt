package com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons

import com.ralrivio.cdg_comfortconnect.domain.model.AddOn

/** The add-ons on offer, goods and services, with the quantities chosen. */
data class AddOnsState(
    val goods: List<AddOn> = emptyList(),
    val services: List<AddOn> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: Throwable? = null,
)

sealed class AddOnsSideEffect {
    /** Whether the choice lets the flow move on, and the add-ons it sends. */
    data class ValidationResult(val isValid: Boolean, val selected: List<AddOn>) : AddOnsSideEffect()
}

/** One more or one fewer of an add-on in a list (matched by id); a quantity never goes below zero. */
object AddOnList {
    fun add(list: List<AddOn>, item: AddOn): List<AddOn> =
        list.map { if (it.id == item.id) it.copy(quantity = it.quantity + 1) else it }

    fun remove(list: List<AddOn>, item: AddOn): List<AddOn> =
        list.map { if (it.id == item.id) it.copy(quantity = (it.quantity - 1).coerceAtLeast(0)) else it }
}
