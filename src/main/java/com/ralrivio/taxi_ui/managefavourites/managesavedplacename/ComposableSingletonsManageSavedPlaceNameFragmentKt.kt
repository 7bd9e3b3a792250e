/*
 * Holds eight composable content blocks as fixed values, so each block is built once with the
 * object and every caller reuses the same function instance. Six blocks render one Text from a
 * string resource in the shared typography style, and two render an Icon from a drawable resource.
 * No block takes parameters; text, images, sizes and colours all come from resources and theme
 * tokens. Each block must run inside a composition, because the resource lookups and
 * LocalSpacing.current read from it.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.drawable as IconResources
import com.ralrivio.taxi_ui.R.string as StringResources2

/**
 * Both icons pass a null contentDescription, so accessibility services treat them as decorative.
 * Only lambda-1 sets a size, from the iconSize spacing token; lambda-4 keeps Icon's default sizing
 * and is tinted with the text colour rather than the icon tint. lambda-6 and lambda-8 show the
 * same requiredHint string, while lambda-7 shows errorMessage.
 */
internal object ComposableSingletonsManageSavedPlaceNameFragmentKt {
    /**
     * Field: `lambda-1`
     * Method: `getLambda-1`
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.placeIcon),
            contentDescription = null,
            modifier = Modifier.size(LocalSpacing.current.iconSize),
            tint = AppColors.iconTint(),
        )
    }

    /**
     * Field: `lambda-2`
     * Method: `getLambda-2`
     */
    val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources2.placeNameLabel),
            style = AppTypography.textStyle(),
        )
    }

    /**
     * Field: `lambda-3`
     * Method: `getLambda-3`
     */
    val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources2.placeNameHint),
            style = AppTypography.textStyle(),
        )
    }

    /**
     * Field: `lambda-4`
     * Method: `getLambda-4`
     */
    val `lambda-4`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.clearIcon),
            contentDescription = null,
            tint = AppColors.textColor(),
        )
    }

    /**
     * Field: `lambda-5`
     * Method: `getLambda-5`
     */
    val `lambda-5`: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources2.otherPlaceTitle),
            style = AppTypography.textStyle(),
        )
    }

    /**
     * Field: `lambda-6`
     * Method: `getLambda-6`
     */
    val `lambda-6`: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources2.requiredHint),
            style = AppTypography.textStyle(),
        )
    }

    /**
     * Field: `lambda-7`
     * Method: `getLambda-7`
     */
    val `lambda-7`: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources2.errorMessage),
            style = AppTypography.textStyle(),
        )
    }

    /**
     * Field: `lambda-8`
     * Method: `getLambda-8`
     */
    val `lambda-8`: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources2.requiredHint),
            style = AppTypography.textStyle(),
        )
    }
}
