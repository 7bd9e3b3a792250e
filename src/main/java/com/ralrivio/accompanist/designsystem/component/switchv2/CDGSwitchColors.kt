/*
 * Holds the eight switch colours built through CDGSwitchDefaults.colors and gives CDGBaseSwitch
 * the track or thumb colour for an enabled and checked pair. The enabled flag picks the colour set
 * first, then checked picks within it.
 */
package com.ralrivio.accompanist.designsystem.component.switchv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** Track and thumb colours of CDGBaseSwitch for each checked and enabled state. */
@Immutable
class CDGSwitchColors internal constructor(
    private val checkedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val uncheckedThumbColor: Color,
    private val uncheckedTrackColor: Color,
    private val checkedThumbColorDisabled: Color,
    private val checkedTrackColorDisabled: Color,
    private val uncheckedThumbColorDisabled: Color,
    private val uncheckedTrackColorDisabled: Color,
) {
    /**
     * rememberUpdatedState keeps returning one State object across recompositions while its value
     * follows the latest flags; for example, enabled=false with checked=true yields
     * checkedTrackColorDisabled.
     */
    @Composable
    internal fun trackColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) {
            if (checked) checkedTrackColor else uncheckedTrackColor
        } else {
            if (checked) checkedTrackColorDisabled else uncheckedTrackColorDisabled
        }
    )

    /**
     * Same choice as trackColor, made over the thumb colours: enabled=true with checked=false
     * yields uncheckedThumbColor.
     */
    @Composable
    internal fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) {
            if (checked) checkedThumbColor else uncheckedThumbColor
        } else {
            if (checked) checkedThumbColorDisabled else uncheckedThumbColorDisabled
        }
    )
}

/**
 * colors lists its parameters unchecked first while the constructor lists checked first; the named
 * arguments keep each value in its slot, so keep the names if the order is changed.
 */
object CDGSwitchDefaults {
    fun colors(
        uncheckedTrackColor: Color,
        uncheckedThumbColor: Color,
        uncheckedTrackColorDisabled: Color,
        uncheckedThumbColorDisabled: Color,
        checkedTrackColor: Color,
        checkedThumbColor: Color,
        checkedTrackColorDisabled: Color,
        checkedThumbColorDisabled: Color,
    ): CDGSwitchColors = CDGSwitchColors(
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedTrackColor,
        uncheckedThumbColor = uncheckedThumbColor,
        uncheckedTrackColor = uncheckedTrackColor,
        checkedThumbColorDisabled = checkedThumbColorDisabled,
        checkedTrackColorDisabled = checkedTrackColorDisabled,
        uncheckedThumbColorDisabled = uncheckedThumbColorDisabled,
        uncheckedTrackColorDisabled = uncheckedTrackColorDisabled,
    )
}
