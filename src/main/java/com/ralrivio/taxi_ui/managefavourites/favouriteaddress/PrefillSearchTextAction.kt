package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.compose.ui.text.input.TextFieldValue

import unnamed.CursorRange
import kotlinx.coroutines.CoroutineScope
import unnamed.SelectedAddressHolder
import unnamed.ValueState

// Effect block of Content that fills the search text with the current address line,
// placing the cursor at its end.
internal fun prefillSearchTextAction(
    addressHolder: SelectedAddressHolder,
    searchText: ValueState<TextFieldValue>,
): suspend CoroutineScope.() -> Unit = {
    if (addressHolder.currentAddress != null) {
        val line1 = addressHolder.currentAddress.line1
        // The cursor sits at the end of the text. For example, a 10-character line1 puts it at 10,
        // so typing continues after the prefilled address.
        AddEditFavouriteAddressFragment.setSearchText(searchText, TextFieldValue(line1, CursorRange.at(line1.length)))
    }
}
