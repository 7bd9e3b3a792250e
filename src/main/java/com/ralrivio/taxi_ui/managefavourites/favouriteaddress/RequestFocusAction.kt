package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope

// Effect block of Content that moves focus to the search field.
internal fun requestFocusAction(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    focusRequester.e()
}
