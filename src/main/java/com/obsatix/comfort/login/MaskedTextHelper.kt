/*
 * Formats raw text with the inputmask library. Among a primary format and optional affine formats,
 * it chooses the mask with the highest affinity for the input and applies it with the caret at the
 * end. The result is wrapped in MaskedText. buildMaskedMobile turns that into a TextFieldValue
 * using the helper returned by maskForCountry, and rememberMaskedMobile keeps that value across
 * recompositions.
 */
package com.obsatix.comfort.login

import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.obsatix.comfort.core.base.maskForCountry
import com.ralrivio.core.util.or

class MaskedTextHelper(
    private var primaryFormat: String,
    private var affineFormats: List<String> = emptyList(),
    private var customNotations: List<Notation> = emptyList(),
    private var affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
    private var autocomplete: Boolean = true
) {
    data class MaskAffinity(val mask: Mask, val affinity: Int)

    private fun calculateAffinity(mask: Mask, text: String, caretPosition: Int, autocomplete: Boolean): Int = affinityCalculationStrategy.calculateAffinityOf(
        mask,
        CaretString(text, caretPosition, CaretString.CaretGravity.FORWARD(this.autocomplete))
    )

    private fun primaryMask() = Mask.getOrCreate(primaryFormat, customNotations)

    /**
     * Ties favour the primary mask, which is inserted before the first affine mask whose affinity
     * it equals or beats. E.g. primary 3 with affines sorted [5, 3] gives [5, P, 3], so the
     * affinity-5 mask wins; with primary 6 it lands at index 0 and wins.
     */
    private fun pickMask(text: String, caretPosition: Int, autocomplete: Boolean): Mask {
        /**
         * With no affine formats, no affinity is computed at all.
         */
        if (affineFormats.isEmpty()) return primaryMask()

        val primaryAffinity = this.calculateAffinity(primaryMask(), text, caretPosition, autocomplete)

        val affineAffinities = affineFormats.map { format ->
            val mask = Mask.getOrCreate(format, customNotations)
            MaskAffinity(mask, calculateAffinity(mask, text, caretPosition, autocomplete))
        }.toMutableList()

        if (affineAffinities.count() > 1) {
            affineAffinities.sortByDescending { it.affinity }
        }

        val primaryInsertIndex = affineAffinities.indexOfFirst { primaryAffinity >= it.affinity }

        if (primaryInsertIndex >= 0) {
            affineAffinities.add(primaryInsertIndex, MaskAffinity(primaryMask(), primaryAffinity))
        } else {
            affineAffinities.add(MaskAffinity(primaryMask(), primaryAffinity))
        }

        return affineAffinities.first().mask
    }

    /**
     * The caret sits at the end of the text, so the mask is picked and applied as if typing had
     * just finished; complete, extractedValue and formattedText become MaskedText's fields.
     */
    fun format(text: String): MaskedText {
        val result = pickMask(text, text.length, autocomplete).apply(
            text = CaretString(text, text.length, CaretString.CaretGravity.FORWARD(autocomplete))
        )

        return result.run {
            MaskedText(complete, extractedValue, formattedText.string)
        }
    }
}

/**
 * Build a masked representation for a raw mobile number using the provided country dial code.
 */
fun buildMaskedMobile(countryCode: String, mobile: String, selection: TextRange? = null): TextFieldValue {
    // A dial code that doesn't parse as an integer falls back to 65. With no selection, MaskedText
    // puts the caret at the end of the trimmed formatted text.
    val formatter = maskForCountry(countryCode.toIntOrNull().or(65))
    return formatter.format(mobile).toTextFieldValue(selection)
}

/**
 * Composable helper that remembers a masked TextFieldValue.
 */
@Composable
fun rememberMaskedMobile(
    countryCode: String,
    mobile: String,
    enabled: Boolean,
): TextFieldValue {
    // Recomputed only when countryCode or mobile changes; enabled is not a key, and no selection
    // is passed, so the caret always lands at the end.
    return remember(countryCode, mobile) {
        buildMaskedMobile(countryCode, mobile)
    }
}
