/*
 * Supplies a TextWatcher that swaps an edit text's compound drawables after each edit, showing a
 * search icon at the start while the text is empty and a cancel icon at the end otherwise.
 */
package com.ralrivio.marketplace.widget

import android.text.Editable
import android.text.TextWatcher
import com.ralrivio.marketplace.R
import com.google.android.material.textfield.TextInputEditText

class SearchTextWatcher(
    private val editText: TextInputEditText,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // Passing 0 clears that side, so exactly one of the two icons shows at a time; a null
            // Editable leaves the icons unchanged.
            editText.setCompoundDrawablesWithIntrinsicBounds(
                if (s.isEmpty()) R.drawable.baseline_search_24 else 0,
                0,
                if (s.isNotEmpty()) R.drawable.baseline_cancel_24 else 0,
                0,
            )
        }
    }
}
