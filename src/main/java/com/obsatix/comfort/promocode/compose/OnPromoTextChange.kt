package com.obsatix.comfort.promocode.compose

import androidx.compose.runtime.MutableState

class OnPromoTextChange(
    private val focused: MutableState<Boolean>,
    private val text: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Typing or pasting marks the field as edited, which allows the error to show.
        focused.value = true
        // Keep only the first line of the entered text
        text.value = Regex("\n").split(it).firstOrNull() ?: it
    }
}
