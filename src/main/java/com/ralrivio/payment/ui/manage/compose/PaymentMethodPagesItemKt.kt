/*
 * Holds fixed composable item contents for a lazy payment list. Each value takes a LazyItemScope
 * receiver, so it can be passed directly as the content of a lazy-list item. The values share no
 * state and read string resources and theme spacing each time they compose.
 */
package com.ralrivio.payment.ui.manage.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.list.CdgZigPaymentListItemHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.payment.R

/** Shared list item content used by the payment method pages. */
object `ComposableSingletons$PaymentMethodPagesItemKt` {
  /**
   * Header that shows only the primary description text.
   */
  public val `paymentItemLambda-1`: @Composable LazyItemScope.() -> Unit = {
    CdgZigPaymentListItemHeader(
      description = stringResource(id = R.string.payment_method_header)
    )
  }
  /**
   * Header with a secondary description plus action button text. Both strings are resolved from
   * resources during composition.
   */
  public val `paymentItemLambda-2`: @Composable LazyItemScope.() -> Unit = {
    CdgZigPaymentListItemHeader(
      description = stringResource(id = R.string.payment_method_secondary_header),
      actionButtonText = stringResource(id = R.string.payment_method_header_action)
    )
  }
  /**
   * Full-width divider whose height comes from the theme's divider spacing.
   */
  public val `paymentItemLambda-3`: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
      modifier = Modifier
        .fillMaxWidth()
        .then(Modifier.height(MaterialTheme.spacing.dividerSpacing)),
      color = CdgZigColor.color24
    )
  }
  /**
   * Same divider as the previous value, kept as its own instance.
   */
  public val `paymentItemLambda-4`: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
      modifier = Modifier
        .fillMaxWidth()
        .then(Modifier.height(MaterialTheme.spacing.dividerSpacing)),
      color = CdgZigColor.color24
    )
  }
  /**
   * A third identical divider, again a separate value.
   */
  public val `paymentItemLambda-5`: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
      modifier = Modifier
        .fillMaxWidth()
        .then(Modifier.height(MaterialTheme.spacing.dividerSpacing)),
      color = CdgZigColor.color24
    )
  }
}
