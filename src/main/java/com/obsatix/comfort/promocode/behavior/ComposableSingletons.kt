/*
 * Keeps shared composable lambdas for the promo headers: a back icon for the animated header, and
 * a centered title plus a back icon for the static header. Each lambda is built once when its
 * holder object initializes. Each is exposed both as a JVM static field and through a getter, so
 * every caller gets the same instance. Both back icons use the same drawable, size and tint, but
 * only the animated header's icon carries a test tag.
 */
package com.obsatix.comfort.promocode.behavior

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
/**
 * ComposableSingletons for PromosWithAnimationHeader and PromosWithoutAnimationHeader
 */
object ComposableSingletons {
    object PromosWithAnimationHeaderKt {
        // Back icon of the animated header
        @JvmField
        val lambda1 = androidx.compose.runtime.internal.composableLambdaInstance(330032626, false) @Composable {
            // The test tag comes from stringResource, which can only be called during composition,
            // so the modifier is built inside the lambda rather than stored as a field.
            val modifier = Modifier.size(18.dp).testIdTag(stringResource(R.string.test_id_btn_back))
            Icon(
                painter = painterResource(R.drawable.cdg_ic_left),
                contentDescription = "Back",
                modifier = modifier,
                tint = AppColors.iconTint
            )
        }
        fun getLambda1() = lambda1
    }

    object PromosWithoutAnimationHeaderKt {
        // Promo code title of the static header
        @JvmField
        val lambda1 = androidx.compose.runtime.internal.composableLambdaInstance(1798512011, false) @Composable {
            // fillMaxWidth gives the text the full header width, so TextAlign.Center centers the
            // title across the header and not just within the text's own bounds.
            val modifier = Modifier.fillMaxWidth().testIdTag(stringResource(R.string.test_id_lbl_promo_code_title))
            Text(
                text = stringResource(R.string.booking_promo_code_text),
                modifier = modifier,
                textAlign = TextAlign.Center,
                style = AppTypography.titleText
            )
        }
        fun getLambda1() = lambda1

        // Back icon of the static header
        @JvmField
        val lambda2 = androidx.compose.runtime.internal.composableLambdaInstance(1119932748, false) @Composable {
            val modifier = Modifier.size(18.dp)
            Icon(
                painter = painterResource(R.drawable.cdg_ic_left),
                contentDescription = "Back",
                modifier = modifier,
                tint = AppColors.iconTint
            )
        }
        fun getLambda2() = lambda2
    }
}
