// Stand-in for the input-mask-android library (com.redmadrobot:input-mask-android): how well a text
// fits a mask.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString

enum class AffinityCalculationStrategy {
    WHOLE_STRING, PREFIX;

    fun calculateAffinityOf(mask: Mask, text: CaretString): Int = when (this) {
        WHOLE_STRING -> mask.apply(text).affinity
        PREFIX -> mask.apply(text).formattedText.string.commonPrefixWith(text.string).length
    }
}
