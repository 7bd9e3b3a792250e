/*
 * Renders the profile editing screen: a fixed header with a back button above a scrollable profile
 * form, plus a snackbar overlay that reports save results. EditProfileScreen builds the layout and
 * passes every callback through EditProfileContent unchanged into PersonalProfile, which does the
 * actual form work. The screen only reads state, and each user action is reported through a
 * callback. When state.status becomes Failed or Saved, a snackbar is shown once, and
 * onSnackBarDismiss is called afterwards so the caller can clear the status.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.editprofile.EditProfileUiState
import com.obsatix.comfort.editprofile.Status
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarHost
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarHostState
import com.fullstory.compose.fsUnmask

/**
 * Wraps PersonalProfile in a Column and makes it the scrolling part of the screen, so the header
 * drawn by the caller stays in place.
 */
@Composable
private fun EditProfileContent(
    state: EditProfileUiState,
    onEditNameClick: () -> Unit,
    onEditMobileClick: () -> Unit,
    onEditEmailClick: () -> Unit,
    onSendEmailOtpClick: () -> Unit,
    onYearMonthSet: (String, String) -> Unit,
    onOptInClick: (OptInType, Boolean) -> Unit,
    onCDGSubscriptionClick: (Subscription, Boolean) -> Unit,
    onBusinessPartnerSubscriptionClick: (Subscription, Boolean) -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onDeletePictureClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
    ) {
        // The padding comes after verticalScroll, so the 42dp sits inside the scrolled content and
        // adds empty space after the last field rather than shrinking the viewport.
        PersonalProfile(
            state = state,
            onEditName = onEditNameClick,
            onEditMobile = onEditMobileClick,
            onEditEmail = onEditEmailClick,
            onSendEmailOtp = onSendEmailOtpClick,
            onYearMonthSet = onYearMonthSet,
            onOptInClick = onOptInClick,
            onCDGSubscriptionClick = onCDGSubscriptionClick,
            onBusinessPartnerSubscriptionClick = onBusinessPartnerSubscriptionClick,
            onGalleryClick = onGalleryClick,
            onCameraClick = onCameraClick,
            onDeletePictureClick = onDeletePictureClick,
            onSaveClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    rememberScrollState()
                )
                .padding(bottom = 42.dp)
        )
    }
}

/**
 * The state is kept outside this function. The screen only renders it and forwards clicks, and the
 * status only reaches a resting state once onSnackBarDismiss has been handled upstream.
 */
@Composable
fun EditProfileScreen(
    modifier: Modifier = Modifier,
    state: EditProfileUiState,
    onBackClick: () -> Unit,
    onEditMobileClick: () -> Unit,
    onEditEmailClick: () -> Unit,
    onSendEmailOtpClick: () -> Unit,
    onEditNameClick: () -> Unit,
    onYearMonthSet: (String, String) -> Unit,
    onOptInClick: (OptInType, Boolean) -> Unit,
    onCDGSubscriptionClick: (Subscription, Boolean) -> Unit,
    onBusinessPartnerSubscriptionClick: (Subscription, Boolean) -> Unit,
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit,
    onDeletePictureClick: () -> Unit,
    onSaveClick: () -> Unit,
    onSnackBarDismiss: () -> Unit,
) {
    // The host state is remembered so it survives recomposition. The effects below and the host at
    // the bottom must share this same instance.
    val snackbarHostState = remember { CdgZigSnackbarHostState() }

    // The Box lets the snackbar host overlap the column. The fsUnmask modifier applies to the
    // whole screen, snackbar included.
    Box(modifier = modifier.fillMaxSize().fsUnmask()) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            CdgZigSubpagesHeader(
                title = stringResource(id = R.string.title_profile),
                showBackButton = true,
                onBackClick = onBackClick,
                titleTestId = stringResource(id = R.string.test_id_lbl_profile_title),
            )
            // Inside the Column, weight(1f) gives the content only the height left below the
            // header, so the content scrolls instead of pushing the header away.
            EditProfileContent(
                state = state,
                onEditNameClick = onEditNameClick,
                onEditMobileClick = onEditMobileClick,
                onEditEmailClick = onEditEmailClick,
                onSendEmailOtpClick = onSendEmailOtpClick,
                onYearMonthSet = onYearMonthSet,
                onOptInClick = onOptInClick,
                onCDGSubscriptionClick = onCDGSubscriptionClick,
                onBusinessPartnerSubscriptionClick = onBusinessPartnerSubscriptionClick,
                onGalleryClick = onGalleryClick,
                onCameraClick = onCameraClick,
                onDeletePictureClick = onDeletePictureClick,
                onSaveClick = onSaveClick,
                modifier = Modifier.weight(1f)
            )
        }
        val resources = LocalContext.current.resources
        // Null means there is nothing to report. Only Failed and Saved start a snackbar.
        when (state.status) {
            Status.Failed -> {
                // The effect is keyed on status and resources, so recomposing with the same status
                // does not show the snackbar again. A new key, such as a configuration change that
                // swaps resources, cancels the effect and starts it again.
                LaunchedEffect(state.status, resources) {
                    snackbarHostState.showSnackbar(
                        CdgZigSnackbarData(
                            resources.getString(R.string.lbl_profile_not_saved),
                            type = CdgZigSnackbarType.Error,
                            prefixIcon = R.drawable.ic_circle_close
                        )
                    )
                    // This runs only after showSnackbar returns. If status leaves Failed first,
                    // the effect is cancelled and this call is skipped.
                    onSnackBarDismiss()
                }
            }
            Status.Saved -> {
                LaunchedEffect(state.status, resources) {
                    snackbarHostState.showSnackbar(
                        CdgZigSnackbarData(
                            resources.getString(R.string.lbl_profile_saved),
                            type = CdgZigSnackbarType.Success,
                            prefixIcon = R.drawable.ic_check
                        )
                    )
                    onSnackBarDismiss()
                }
            }
            // A null status is written as its own branch so that every listed case, even one with
            // no action, appears here.
            null -> {
                // Do nothing
            }
        }
        // The host is declared after the Column, so it is drawn on top of the content, pinned to
        // the bottom-start corner of the Box.
        CdgZigSnackbarHost(
            modifier = Modifier.align(Alignment.BottomStart),
            hostState = snackbarHostState
        )
    }
}
