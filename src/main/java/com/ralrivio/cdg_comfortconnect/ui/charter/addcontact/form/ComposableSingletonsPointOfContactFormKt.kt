/*
 * Keeps one shared composable that draws the poc_form_text string in the design system's secondary
 * text colour.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.form

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorCdg
import com.ralrivio.cdg_comfortconnect.R

@Suppress("PrivatePropertyName", "LocalVariableName", "ObjectPropertyName")
public object ComposableSingletonsPointOfContactFormKt {
  /**
   * Created once with the object, so every use shares this lambda instance.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.poc_form_text),
      color = ColorCdg.textSecondary
    )
  }
}
