/*
 * Groups three parameterless composable lambdas for the history screen, each held in a
 * reassignable @JvmField var on a nested object.
 */
package com.ralrivio.cdg_comfortconnect.ui.history

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.ralrivio.cdg_comfortconnect.R

internal object ComposableSingletons {
  internal object HistoryScreenKt {
    /**
     * Renders empty text in body1 at 16 sp and normal weight; the Unspecified colour lets Text
     * fall back to the ambient content colour.
     */
    @JvmField
    public var `lambda-1`: @Composable () -> Unit = {
      Text(
        text = "",
        style = MaterialTheme.typography.body1.copy(
          color = Color.Unspecified,
          fontSize = 16.sp,
          fontWeight = FontWeight.Normal
        )
      )
    }

    /**
     * Unspecified tint draws the back drawable in its own colours instead of recolouring it.
     */
    @JvmField
    public var `lambda-2`: @Composable () -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = "",
        tint = Color.Unspecified
      )
    }

    /**
     * Emits no UI, so it can fill a composable slot that should stay empty.
     */
    @JvmField
    public var `lambda-3`: @Composable () -> Unit = {
    }
  }
}
