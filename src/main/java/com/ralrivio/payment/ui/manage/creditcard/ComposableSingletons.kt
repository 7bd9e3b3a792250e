package com.ralrivio.payment.ui.manage.creditcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.core.theme.AppColors
import com.ralrivio.core.theme.AppTypography
import com.ralrivio.payment.R

// Label shown inside the outlined button of the manage credit card screen.
internal val manageCreditCardButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.manage_credit_card_button_label),
        color = AppColors.outlinedButtonTextColor(),
        style = AppTypography.buttonTextStyle()
    )
}
