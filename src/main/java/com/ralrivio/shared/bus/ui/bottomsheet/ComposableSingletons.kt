/*
 * Holds two composable lambdas, a shift icon tinted with ShiftTints.tint and the title text, each
 * built once in a private field; the getters return that same instance, so callers reuse one
 * lambda rather than creating a new one on every call.
 */
package com.ralrivio.shared.bus.ui.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrivio.shared.bus.R.drawable as ShiftIcons
import com.ralrivio.shared.bus.R.string as ShiftStrings
import unnamed.ShiftTints
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ComposableSingletons {
  object ShiftSelectionBottomSheetContentKt {
    /**
     * The null content description leaves the icon without an accessibility label.
     */
    private val shiftIconContent: @Composable () -> Unit = {
      Icon(painterResource(ShiftIcons.shift), null, tint = ShiftTints.tint)
    }

    private val shiftTextContent: @Composable () -> Unit = {
      Text(stringResource(ShiftStrings.title))
    }

    public fun getShiftIconContent(): @Composable () -> Unit {
      return shiftIconContent
    }

    public fun getShiftTextContent(): @Composable () -> Unit {
      return shiftTextContent
    }
  }
}
