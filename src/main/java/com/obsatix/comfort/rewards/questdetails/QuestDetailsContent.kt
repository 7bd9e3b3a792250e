/*
 * Draws the text header of a quest detail screen as a Compose column. It shows a title taken from
 * the first detail entry, then an optional message chosen from the link and reset flags. A spacer
 * stands in when that message is absent. A row with a clock icon and the remaining-days text
 * follows when the account is unlinked or the reward cannot be reset. The list and flags are fixed
 * constructor values, so a new instance is needed when they change. The days text is read from
 * uiState during composition, so it updates with that state.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.marketplace_data.api.response.QuestDetailResponse
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.obsatix.comfort.rewards.questdetails.QuestDetailsState as QuestUiState
import androidx.compose.runtime.State
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.withAlpha

class QuestDetailsContent(
    private val details: List<QuestDetailResponse>?,
    private val linked: Boolean?,
    private val canReset: Boolean,
    private val uiState: State<QuestUiState>
) {
    @Composable
    fun Content() {
        // getOrNull yields null for a null or empty list, and orEmpty below then renders an empty
        // title instead of failing.
        val bannerTitle = details?.getOrNull(0)?.bannerTitle

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = bannerTitle.orEmpty(),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = ColorPalette.textPrimary,
                style = TypographyTokens.title,
            )

            // Cases: linked false shows the link prompt whatever canReset is, and linked true with
            // canReset shows the reset prompt. A null linked, or true without reset, gives no
            // label.
            val labelMessage = when {
                linked == false -> stringResource(R.string.message_link_account)
                linked == true && canReset -> stringResource(R.string.message_reset_reward)
                else -> null
            }

            labelMessage?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(16.dp),
                    color = ColorPalette.textSecondary,
                    style = TypographyTokens.body,
                )
            }

            // Keeps the gap under the title when no label is drawn, since the label's own 16dp
            // padding is then missing; a blank resource string also counts as absent.
            if (labelMessage.isNullOrBlank()) {
                Spacer(Modifier.size(16.dp))
            }

            // With linked null and canReset true, neither this row nor a label is shown, so only
            // the title and spacer appear; linked true with canReset false shows the row without a
            // label.
            if (linked == false || !canReset) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_time_quest),
                        contentDescription = "",
                        modifier = Modifier.padding(end = AppTheme.spacing.small),
                        tint = ColorPalette.textMuted.withAlpha(0.9f)
                    )
                    // A null questStatus or null day count shows empty text; reading value here
                    // makes this composable recompose when the state changes.
                    val questRemaining = uiState.value.questStatus?.questRemainingDays.orEmpty()
                    Text(
                        text = questRemaining,
                        color = ColorPalette.textMuted.withAlpha(0.9f),
                        maxLines = 1,
                        style = TypographyTokens.body
                    )
                }
            }
        }
    }
}
