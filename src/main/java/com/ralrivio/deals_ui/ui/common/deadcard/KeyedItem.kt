package com.ralrivio.deals_ui.ui.common.deadcard

/** An item of a cards column: [key] keeps each card's state with its item when the list changes. */
interface KeyedItem {
    fun key(): Any
}
