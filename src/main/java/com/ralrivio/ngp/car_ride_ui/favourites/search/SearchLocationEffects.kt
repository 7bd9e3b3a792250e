package com.ralrivio.ngp.car_ride_ui.favourites.search

import android.os.Build
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

/**
 * Side effects used by SearchLocationFragment.
 */

/** Focus the search input when the screen appears. */
internal fun requestSearchFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}

/** Keep the search text and cursor in sync with external state. */
internal fun syncSearchText(
    state: SearchLocationViewState,
    searchTextState: MutableState<TextFieldValue>
) {
    // A null current address leaves the typed text untouched; a null name clears the field. The
    // cursor is placed after the last character.
    if (state.currentAddress != null) {
        val name = state.currentAddress?.name ?: ""
        searchTextState.value = TextFieldValue(name, selection = TextRange(name.length))
    }
}

/** Back button handler, delayed on API 29 and below. */
internal suspend fun backAfterDelay(dispatcher: OnBackPressedDispatcher?) {
    // On API 29 and below, back is dispatched only after a 300 ms wait; newer versions dispatch at
    // once.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        delay(300)
    }
    dispatcher?.onBackPressed()
}
