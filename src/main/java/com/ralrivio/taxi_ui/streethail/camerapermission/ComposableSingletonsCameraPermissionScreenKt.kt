/*
 * Holds one reusable composable lambda that shows the camera permission message as text in the
 * app's typography style.
 */
package com.ralrivio.taxi_ui.streethail.camerapermission

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R

internal object ComposableSingletonsCameraPermissionScreenKt {

    /**
     * Stored once in an object, so every caller gets the same lambda instance.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.camera_permission_text),
            style = AppTypography.textStyle,
        )
    }

}
