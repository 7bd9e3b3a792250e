package com.obsatix.comfort.tierbenefits

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Lambdas held as object properties are created once, so composables receiving them get the same
 * instance on every recomposition.
 */
internal object TierBenefitsFragmentComposableSingletons {
    // Title shown in the tier benefits top bar
    val title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.tier_benefits_title), style = AppTypography.title)
    }

    // Navigation icon of the tier benefits top bar
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
    }
}
