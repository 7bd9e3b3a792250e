// Stand-in for the input-mask-android library (com.redmadrobot:input-mask-android), which no registry
// here serves. Formats text by a mask: inside [] `0` is a required digit, `9` an optional digit, `A`/`a`
// a required/optional letter, custom notations as given; outside [] a fixed character.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation

class Mask(val format: String, private val customNotations: List<Notation> = emptyList()) {

    data class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val affinity: Int,
        val complete: Boolean
    )

    private class Slot(val fixed: Char?, val accepts: (Char) -> Boolean, val optional: Boolean)

    private val slots: List<Slot> = buildList {
        var inBrackets = false
        for (c in format) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                !inBrackets -> add(Slot(c, { it == c }, false))
                else -> {
                    val custom = customNotations.firstOrNull { it.character == c }
                    when {
                        custom != null -> add(Slot(null, { it in custom.characterSet }, custom.isOptional))
                        c == '0' || c == '9' -> add(Slot(null, Char::isDigit, c == '9'))
                        c == 'A' || c == 'a' -> add(Slot(null, Char::isLetter, c == 'a'))
                        else -> add(Slot(null, Char::isLetterOrDigit, c == '-' || c == '_'))
                    }
                }
            }
        }
    }

    fun apply(text: CaretString): Result {
        val autocomplete = (text.caretGravity as? CaretString.CaretGravity.FORWARD)?.autocomplete ?: false
        val input = text.string
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var affinity = 0
        var complete = true
        var i = 0
        for (slot in slots) {
            if (slot.fixed != null) {
                if (i < input.length && input[i] == slot.fixed) {
                    i++; affinity++
                    formatted.append(slot.fixed)
                } else if (i < input.length || autocomplete) {
                    affinity--
                    formatted.append(slot.fixed)
                } else break
                continue
            }
            while (i < input.length && !slot.accepts(input[i])) { i++; affinity-- }
            if (i >= input.length) {
                if (!slot.optional) complete = false
                break
            }
            formatted.append(input[i]); extracted.append(input[i]); i++; affinity++
        }
        affinity -= input.length - i
        val string = formatted.toString()
        return Result(CaretString(string, string.length, text.caretGravity), extracted.toString(), affinity, complete)
    }

    companion object {
        private val cache = HashMap<String, Mask>()

        fun getOrCreate(format: String, customNotations: List<Notation>): Mask =
            synchronized(cache) { cache.getOrPut(format + customNotations) { Mask(format, customNotations) } }
    }
}
