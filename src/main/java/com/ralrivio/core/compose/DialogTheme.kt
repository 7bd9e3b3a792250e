/*
 * Bundles title and description text styles with a button style and an optional dialog background
 * color.
 */
package com.ralrivio.core.compose

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.component.ButtonTypes

data class DialogTheme(
    val titleTheme: TextStyleData,
    val descriptionTheme: TextStyleData,
    val buttonTypes: ButtonTypes = ButtonTypes.LIGHT_BLUE,
    val dialogBackgroundColor: Color? = null
)
