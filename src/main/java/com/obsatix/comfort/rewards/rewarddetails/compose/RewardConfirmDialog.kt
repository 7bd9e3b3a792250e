package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewState
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Asks the user to confirm redeeming the shown reward for the points it needs: confirm runs [onUseConfirmed],
 * cancel [onUseCancelled], dismissing the dialog [onUseDialogDismissed]. Confirm is disabled while loading.
 */
@Composable
fun UseDialog(
    viewState: State<RewardDetailsViewState>,
    onUseConfirmed: () -> Unit,
    onUseCancelled: () -> Unit,
    onUseDialogDismissed: () -> Unit,
) {
    val reward = viewState.value.reward
    AlertDialog(
        onDismissRequest = onUseDialogDismissed,
        title = { Text(text = reward?.name ?: "") },
        text = { Text(text = "${stringResource(R.string.reward_details_points_needed)}: ${reward?.formattedPointsNeeded ?: ""}") },
        confirmButton = {
            TextButton(onClick = onUseConfirmed, enabled = !viewState.value.isLoading) {
                ComposableSingletonsRewardConfirmDialogKt.confirmButtonLabel()
            }
        },
        dismissButton = {
            TextButton(onClick = onUseCancelled) { ComposableSingletonsRewardConfirmDialogKt.cancelButtonLabel() }
        },
    )
}

/** A titled message with one OK button ([onConfirm]); dismissing it runs [onDismiss]. The test tags go on the texts. */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    titleTestTag: String = "",
    messageTestTag: String = "",
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title, modifier = Modifier.testIdTag(titleTestTag)) },
        text = { Text(text = message, modifier = Modifier.testIdTag(messageTestTag)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(text = stringResource(R.string.dialog_button_ok)) } },
    )
}
