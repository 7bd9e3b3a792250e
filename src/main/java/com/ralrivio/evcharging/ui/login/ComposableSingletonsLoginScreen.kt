/*
 * Holds two reusable composable slot contents. One shows an empty Text. The other draws the login
 * icon from drawable resources, with a localized description and a tint taken from the current
 * theme.
 */
package com.ralrivio.evcharging.ui.login

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import com.ralrivio.shared.bus.R.string as Strings

internal val emptyTextContent: @Composable () -> Unit = {
  Text(text = "")
}

/**
 * The description comes from string resources, so it follows the device locale. The onSurface tint
 * changes with the active MaterialTheme colors.
 */
internal val loginIconContent: @Composable () -> Unit = {
  Icon(
    painter = painterResource(Drawables.loginIcon),
    contentDescription = stringResource(Strings.loginIconDescription),
    tint = MaterialTheme.colors.onSurface,
  )
}
