/*
 * Transforms a modifier by passing three values to g and returning the result: the border width
 * from the given dimens, the palette highlight color and BrushFactory's shape.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.g
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.BrushFactory
import unnamed.ProfileDimens

internal class PersonalPageBorder(
    private val dimens: ProfileDimens,
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        val width = dimens.borderWidth()
        val color = AppColors.palette.highlight()
        val shape = BrushFactory.shape()
        return modifier.g(width, color, shape)
    }
}
