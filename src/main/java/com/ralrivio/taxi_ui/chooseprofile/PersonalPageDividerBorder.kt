package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.g
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.BrushFactory
import unnamed.DpUnit

/**
 * Follows the same pattern as the page border, but uses a fixed width of 1 from DpUnit and the
 * palette outline color, still with BrushFactory's shape.
 */
internal object PersonalPageDividerBorder : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        val width = DpUnit.of(1f)
        val shape = BrushFactory.shape()
        return modifier.g(width, AppColors.palette.outline(), shape)
    }
}
