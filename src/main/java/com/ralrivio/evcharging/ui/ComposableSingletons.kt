/*
 * Holds five fixed Compose content lambdas for the EV web view as values of a singleton object, so
 * the same lambda instances are reused on every recomposition. Two take a RowScope receiver and
 * show centred action labels. Two show the title and description text, and one draws the web view
 * icon tinted for the primary color.
 */
package com.ralrivio.evcharging.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.evcharging.R

internal object `ComposableSingletons$EVWebViewKt` {
  /**
   * The RowScope receiver lets this fill a row content slot, such as button content.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.ev_webview_primary_action),
      textAlign = TextAlign.Center
    )
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.ev_webview_secondary_action),
      textAlign = TextAlign.Center
    )
  }

  /**
   * With Color.Unspecified in the copied style, the text color falls back to the surrounding
   * content color.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.ev_webview_title),
      modifier = Modifier.fillMaxWidth(),
      style = MaterialTheme.typography.body1.copy(color = Color.Unspecified),
      textAlign = TextAlign.Center
    )
  }

  /**
   * Same color fallback, but it has no full-width modifier, so the text takes only its own width.
   */
  internal val lambda_4: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.ev_webview_description),
      style = MaterialTheme.typography.button.copy(color = Color.Unspecified),
      textAlign = TextAlign.Center
    )
  }

  /**
   * Uses the onPrimary tint so the icon stays visible over the primary color.
   */
  internal val lambda_5: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_ev_webview),
      contentDescription = stringResource(R.string.ev_webview_icon_description),
      tint = MaterialTheme.colors.onPrimary
    )
  }
}
