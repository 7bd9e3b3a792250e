/*
 * Holds single shared composable lambdas that draw button labels for the quest details screen, the
 * unlink-account success popup and the quest-completion dialog. Each lambda is built once as a
 * field of a nested object, so callers reuse one instance instead of creating a new lambda on each
 * recomposition.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.f58

object ComposableSingletons {
    object QuestDetailsFragmentKt {
        /**
         * The first argument is the fixed key Compose uses to identify this lambda's group; false
         * turns tracking off.
         */
        var lambda1 = composableLambdaInstance(
            1268994729,
            false,

        ) @Composable {

            Text(
                text = stringResource(R.string.message_button_quest),
                color = AppColors.questButtonText(),
                style = AppTypography.buttonLabel()
            )
        }
    }

    object UnlinkAccountSuccessPopupKt {
        var lambda1 = composableLambdaInstance(
            -1048728840,
            false
        ) @Composable {

            // Uses the theme's default color and text style.
            Text(text = stringResource(R.string.str_okay))
        }

        var lambda2 = composableLambdaInstance(
            1988446549,
            false
        ) @Composable {

            // Filling the full width gives the text room, so its textAlign setting has a visible
            // effect.
            Text(
                text = stringResource(R.string.title_button_link_again),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.linkAgainButtonText(),
                textAlign = f58.g(f58.b.a()),
                style = AppTypography.buttonLabel()
            )
        }
    }

    object CongratulationCompleteQuestDialogKt {
        var lambda1 = composableLambdaInstance(
            1230999424,
            false
        ) @Composable {
            Text(text = stringResource(R.string.dialog_button_ok))
        }
    }
}
