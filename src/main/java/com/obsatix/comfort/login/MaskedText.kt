package com.obsatix.comfort.login

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

data class MaskedText(
    val maskFilled: Boolean,
    val extractedValue: String,
    val formattedValue: String
) {
    /**
     * Places the caret for the formatted text. It jumps to the end of the trimmed text when there
     * is no selection. It also jumps there when a collapsed caret sits just after a digit at
     * position formattedValue.length - 1. For example, "12 34 " with the caret at 5 goes to 5, the
     * end of "12 34".
     */
    fun toTextFieldValue(textSelection: TextRange?): TextFieldValue {
        val trimmedText = formattedValue.trim()
        val selection = if (
            textSelection == null ||
            (textSelection?.start == textSelection?.end &&
                    textSelection?.end?.minus(1)
                        ?.takeIf { it >= 0 && it < formattedValue.length }
                        ?.let { formattedValue[it].isDigit() } == true &&
                    textSelection.end == formattedValue.length - 1 // Kiểm tra có phải là vị trí cuối kiểu nhập từ bên trái trở đi không.
                    )
        ) {
            TextRange(trimmedText.length)
        } else {
            textSelection // Giữ nguyên con trỏ nếu không phải đang nhập từ cuối
        }

        return TextFieldValue(
            text = trimmedText,
            selection = selection
        )
    }
}
