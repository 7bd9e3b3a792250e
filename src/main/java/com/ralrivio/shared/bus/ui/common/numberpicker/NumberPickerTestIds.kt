package com.ralrivio.shared.bus.ui.common.numberpicker

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens

/** The test ids of a counter's plus button, value and minus button. */
class IncreDecreTestIds(private val increase: String, private val value: String, private val decrease: String) {
    fun increaseTestId(): String = increase
    fun valueTestId(): String = value
    fun decreaseTestId(): String = decrease
}

/** The test ids of a number picker: its title, its subtitle and its counter. */
class NumberPickerTestIds(
    private val title: String,
    private val subTitle: String,
    private val counter: IncreDecreTestIds,
) {
    fun titleTestId(): String = title
    fun subTitleTestId(): String = subTitle
    fun increDecreTestIds(): IncreDecreTestIds = counter
}

/** The counter buttons' tint: the primary colour while a step is possible, grey when not. */
object ControlPalette {
    fun active(): Color = CdgZigColorTokens.primary
    fun inactive(): Color = CdgZigColorTokens.inactive
}
