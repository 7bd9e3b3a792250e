/*
 * Holds an optional alignment and text style. default() sets start alignment with no style, while
 * the constructor's defaults leave both null.
 */
package com.ralrivio.core.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

class TextStyleData(val textAlign: TextAlign? = null, val style: TextStyle? = null) {
    companion object {
        fun default(): TextStyleData =
            TextStyleData(
                textAlign = TextAlign.Start,
                style = null,
            )
    }
}
