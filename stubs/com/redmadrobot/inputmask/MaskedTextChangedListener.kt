// Stand-in for the input-mask-android library (com.redmadrobot:input-mask-android), which no registry
// here serves: the text watcher that keeps an EditText formatted by a Mask (see helper/Mask.kt) as it is
// typed into or set.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString

class MaskedTextChangedListener(format: String, private val field: EditText) : TextWatcher {
    private val mask = Mask.getOrCreate(format, emptyList())
    private var formatting = false

    private fun format(text: String) =
        mask.apply(CaretString(text, text.length, CaretString.CaretGravity.FORWARD(true))).formattedText.string

    /** Puts [text] into the field, formatted by the mask. */
    fun setText(text: String?) {
        field.setText(format(text.orEmpty()))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val formatted = format(s.toString())
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }

    companion object {
        /** Installs a listener formatting [field] by [format] and returns it. */
        fun installOn(field: EditText, format: String): MaskedTextChangedListener =
            MaskedTextChangedListener(format, field).also { field.addTextChangedListener(it) }
    }
}
