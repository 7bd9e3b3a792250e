/*
 * Renders a reward's details as one vertically scrolling column: a thumbnail on top, then a
 * rounded card holding the title, a section chosen by reward type, four titled text sections
 * separated by dividers, a report-issue button and trailing space. Every section receives the same
 * State holder, so each reads the current view state itself rather than getting copied values. The
 * scroll state is shared by the outer column and the thumbnail. Link taps and the report action go
 * back to the caller through the two callbacks.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.domain.RewardApiType

import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults as AppButtonDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewState as RewardDetailsUiState

/**
 * The caller owns scrollState and state. bottomInset is added as a raw number to the dp value of
 * bottomButtonHeight, so it is read as dp: a 56dp dimension plus 24f gives an 80dp trailing
 * spacer. The type parameter defaults to CATALOGUE, and onUrlClick defaults to a no-op.
 */
@Composable
fun RewardDetailsContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    state: State<RewardDetailsUiState>,
    bottomInset: Float,
    reportIssue: () -> Unit,
    type: RewardApiType = RewardApiType.CATALOGUE,
    onUrlClick: (url: String) -> Unit = {},
) {
    BoxWithConstraints {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading state.value here makes this scope recompose when the view state changes. The
            // reward may be null, for example before it has loaded.
            val reward = state.value.reward
            // A null reward, or a null imageUrl, passes an empty string to the thumbnail instead
            // of skipping it. The thumbnail gets the same scroll state that drives the column.
            RewardDetailsThumbnail(imageUrl = reward?.imageUrl ?: "", scrollState = scrollState)
            // details content
            Card(
                modifier = modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.spacing.medium,
                    topEnd = MaterialTheme.spacing.medium
                )
            ) {
                // The caller's modifier is applied to the Card, not to this inner column. The
                // background color and the medium padding are set here, so they sit inside the
                // card's rounded top corners.
                Column(
                    modifier = Modifier
                        .background(AppColors.background)
                        .padding(MaterialTheme.spacing.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    RewardDetailsTitle(
                        rewardDetailsState = state
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                    // Only CATALOGUE shows RewardDetailsBrief. Every other RewardApiType value
                    // shows RewardDetailsExpireDate1 in the same slot, so adding an enum value
                    // falls into the else branch.
                    if (type == RewardApiType.CATALOGUE){
                        RewardDetailsBrief(
                            rewardDetailsState = state
                        )
                    } else RewardDetailsExpireDate1(rewardDetailsState = state)

                    // A spacer, a 1dp divider and another spacer separate each pair of text
                    // sections. Keep this triple in step when adding or removing a section.
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                    Divider(thickness = 1.dp, color = AppColors.divider)
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                    // Of the four text sections, only "about" and terms and conditions forward
                    // onUrlClick. The instruction and contact-info sections are called without
                    // onLinkClick. Each section is tagged with a string resource so tests can find
                    // it.
                    RewardDetailsWallOfTexts(
                        modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_about_voucher)),
                        state = state,
                        title = stringResource(R.string.reward_details_about),
                        onLinkClick = onUrlClick
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                    Divider(thickness = 1.dp, color = AppColors.divider)
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                    RewardDetailsWallOfTexts(
                        modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_instruction)),
                        state = state,
                        title = stringResource(R.string.reward_details_instruction)
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                    Divider(thickness = 1.dp, color = AppColors.divider)
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                    RewardDetailsWallOfTexts(
                        modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_t_n_c)),
                        state = state,
                        title = stringResource(R.string.reward_details_tac),
                        onLinkClick = onUrlClick
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                    Divider(thickness = 1.dp, color = AppColors.divider)
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                    RewardDetailsWallOfTexts(
                        modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_contact_info)),
                        state = state,
                        title = stringResource(R.string.reward_details_contact_info)
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                    // The report-issue button is always enabled and runs reportIssue on tap. Its
                    // border and text both use the primary color, and its corners are rounded by
                    // the large spacing value. The spacer after it pads the end of the scroll, so
                    // the last content is not hidden under the bottom button and the system inset.
                    outlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = reportIssue,
                        shape = RoundedCornerShape(MaterialTheme.spacing.large),
                        stroke = AppButtonDefaults.outlinedButtonBorder(
                            enabled = true,
                            borderColor = AppColors.primary
                        ),
                        colors = AppButtonDefaults.outlinedButtonColors(
                            contentColor = AppColors.primary
                        ),
                        text = ComposableSingletonsRewardDetailsContentKt.reportIssueButtonLabel,
                    )

                    // leaves room for the bottom button and the bottom inset
                    Spacer(
                        modifier = Modifier.height(
                            (dimensionResource(R.dimen.bottomButtonHeight).value + bottomInset).dp
                        )
                    )
                }
            }
        }
    }
}
