/*
 * Shows a screen that either links the user's account to an external party or unlinks it, chosen
 * by the isLinked navigation argument. The composable reads the view model's state flow; button
 * taps call linkAccount or unlinkAccount, and the loading, linked, unlinked and error values that
 * come back drive the overlay, popups, dialogs and navigation. After a link succeeds, the screen
 * records an analytics event, moves to the shopfront and returns control to the other app through
 * a deep link that carries the user's analytics id. If no app can open a deep link, a fixed web
 * link is opened instead.
 */
package com.obsatix.comfort.rewards.linkaccount

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.obsatix.comfort.R
import com.obsatix.comfort.rewards.questdetails.ConfirmLinkAccountDialog
import com.obsatix.comfort.rewards.questdetails.DialogLinkAccount
import com.obsatix.comfort.rewards.questdetails.UnlinkAccountSuccessPopup
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.navigation.router.navigator.GlobalNavigator

/**
 * Koin supplies the view model and the collaborators, and Safe Args supplies the arguments. Of
 * those arguments, only isLinked, analyticsId and termAndConditionUrl are read.
 */
class LinkAccountFragment : BaseComposeFragment() {
    private val viewModel: LinkAccountViewModel by viewModel()
    private val globalNavigator: GlobalNavigator by inject()
    private val navArgs: LinkAccountFragmentArgs by navArgs()
    /**
     * Supplies analyticsUserId, which is compared with the argument id and added to the success
     * and denied deep links.
     */
    private val authPrefs: AuthPrefs by inject()

    /**
     * The base fragment hosts this content, so all of the screen's UI comes from renderContent.
     */
    @Composable
    override fun ScreenContent() {
        renderContent()
    }

    /**
     * This runs on every resume, so the status bar gets the surface colour again even if another
     * screen changed it. The icons are then adjusted to contrast with that same colour.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = AppColors.surface.toArgb()
        updateStatusBarIconsForBackground(AppColors.surface.toArgb())
    }

    @Composable
    fun renderContent() {
        // collectAsState recomposes this function whenever the view model emits a new state. Every
        // branch below reads this one snapshot.
        val state by viewModel.viewState.collectAsState()
        // These checks sit directly in the composable body; the popup is composed again whenever
        // this function recomposes, while the linked actions run once per true flag and each error
        // dialog once per message, in effects. Both callbacks of the message leave the screen.
        if (state.isUnlinked == true) {
            // Both the confirm and dismiss callbacks call goBack, so any way of closing the
            // success popup leaves the screen. The remaining literal arguments are passed through
            // without being read here.
            UnlinkAccountSuccessPopup(
                stringResource(R.string.title_dialog_unlink_fpg_cdg_success),
                R.drawable.ic_check_complete_66,
                true,
                5000L,
                true,
                { goBack() },
                { goBack() }
            )
        }
        if (state.isLinked == true) {
            // The Unit key keeps this effect from restarting on later recompositions while
            // isLinked stays true. The steps run in a fixed order: track, move to the shopfront,
            // then open the deep link that tells the other app the link succeeded.
            LaunchedEffect(Unit) {
                trackEvent(questEvent("joinQuestsFPG", ""))
                navigateToShopfront()
                val url =
                    "fairpriceonline://myaccount/external-party/cdg?status=success&id=${authPrefs.analyticsUserId}"
                openExternalUrl(url = url)
            }
        }
        if (!state.errorMessage.isNullOrBlank()) {
            // On the link screen, the view model's message is shown inside the failure dialog. On
            // the unlink screen, the message text is ignored and a fixed unlink error string is
            // shown instead.
            if (!navArgs.isLinked) {
                // Because the effect is keyed on the message, a new, different message shows
                // another dialog. The same message arriving again does not.
                LaunchedEffect(state.errorMessage) {
                    // The Ok-style button of this dialog opens the already_connected deep link
                    // instead of retrying the link.
                    DialogLinkAccount.newInstance(
                        messageDialog = state.errorMessage ?: "",
                        titleDialog = getString(R.string.title_dialog_link_fpg_cdg_failed),
                        linkSuccess = false,
                        onButtonNormalClick = {
                            openExternalUrl("fairpriceonline://myaccount/external-party/cdg?status=already_connected")
                        }).show(
                        childFragmentManager, DialogLinkAccount::class.java.name
                    )
                }
            } else {
                LaunchedEffect(state.errorMessage) {
                    showErrorWithCustomCallback(
                        errorMessage = getString(R.string.message_error_unlink),
                        positiveText = getString(R.string.dialog_button_ok),
                        textStyle = AppTypography.dialogMessage
                    )
                }
            }
        }
        Box {
            Column(modifier = Modifier.background(AppColors.background)) {
                // The title follows isLinked. The trailing lambda adds a close icon only in link
                // mode.
                CdgZigSubpagesHeader(
                    Modifier.fillMaxWidth(),
                    if (navArgs.isLinked) stringResource(R.string.title_unlink_account) else stringResource(R.string.title_link_account),
                    CdgZigPageHeaderColors(AppColors.surface, AppColors.textPrimary),
                    navArgs.isLinked,
                    { goBack() },
                    {
                        if (!navArgs.isLinked) {
                            // The close button goes straight to the shopfront and skips the deep
                            // link that the Cancel button sends.
                            IconButton(
                                onClick = {
                                    navigateToShopfront()
                                },
                                modifier = Modifier
                                    .padding(end = 24.dp)
                                    .size(24.dp)
                            ) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    }
                )
                // The picture changes with the mode. Its empty content description leaves it out
                // of accessibility announcements.
                Image(
                    painter = if (navArgs.isLinked) {
                        painterResource(id = R.drawable.ic_link_account)
                    } else {
                        painterResource(id = R.drawable.ic_link_account_fpg)
                    },
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.height(16.dp))
                if (navArgs.isLinked) {
                    renderLinkedPlaceholder()
                } else {
                    renderUnlinkedPlaceholder()
                }
            }
            // The action bar is aligned to the bottom of the outer Box, so it sits over the lower
            // part of the column above.
            if (navArgs.isLinked) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(AppColors.surface)
                ) {
                    Box(
                        modifier = Modifier
                            .background(AppColors.divider)
                            .height(1.dp)
                            .fillMaxWidth()
                    )
                    Box(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    ) {
                        Column {
                            // Unlink opens a confirmation dialog first. The view model is only
                            // called after the user confirms there.
                            outlinedButton(
                                onClick = {
                                    showUnlinkDialog()
                                },
                                modifier = Modifier
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                stroke = BorderStroke(1.dp, AppColors.secondaryBorder),
                                text = {
                                    Text(stringResource(R.string.title_unlink_account))
                                }
                            )
                            // Cancel in unlink mode simply leaves the screen, with no deep link.
                            filledButtonByType(
                                onClick = { goBack() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 8.dp),
                                buttonType = ButtonTypes.LIGHT_BLUE,
                                text = {
                                    Text(stringResource(R.string.dialog_button_cancel))
                                }
                            )
                        }
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(AppColors.surface)
                ) {
                    // Only the terms phrase is wrapped in the annotation, so only taps on it
                    // match. For example, if the lead-in text is 30 characters and the phrase is
                    // 20, offsets 30 to 49 match and offsets 0 to 29 do nothing.
                    val annotatedText = buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.Black)) {
                            append(stringResource(R.string.message_term_and_condition))
                        }
                        pushStringAnnotation(
                            tag = "termAndCondition",
                            annotation = stringResource(R.string.term_and_condition)
                        )
                        withStyle(SpanStyle(color = AppColors.link)) {
                            append(stringResource(R.string.term_and_condition))
                        }
                        // pop closes the annotation. Any text added after this point would not
                        // respond to taps.
                        pop()
                    }
                    Box(
                        modifier = Modifier
                            .background(AppColors.divider)
                            .height(1.dp)
                            .fillMaxWidth()
                    )
                    Box(modifier = Modifier.padding(16.dp)) {
                        Column {
                            // A tap on the annotated range opens navArgs.termAndConditionUrl. The
                            // annotation's own value is only used to find a match.
                            ClickableText(
                                text = annotatedText,
                                style = AppTypography.body,
                                onClick = { offset ->
                                    annotatedText.getStringAnnotations(
                                        tag = "termAndCondition",
                                        start = offset,
                                        end = offset
                                    )
                                        .firstOrNull()?.let {
                                            globalNavigator.openUrl(
                                                navArgs.termAndConditionUrl,
                                                true
                                            )
                                        }
                                }
                            )
                            // If the argument id is the string "null", or matches the current
                            // user's id, the request goes to linkAccount. For example, argument A1
                            // with user B2 shows the failure dialog and the view model is never
                            // called. Note that "null" itself is passed to linkAccount unchanged.
                            filledButtonByType(
                                onClick = {
                                    val analyticsId = navArgs.analyticsId
                                    // An id from another account means this FairPrice account is linked elsewhere
                                    if (analyticsId != "null" && analyticsId != authPrefs.analyticsUserId) {
                                        // Unlike the error-state dialog, this one has no message
                                        // text. It only gets the failure title and the
                                        // already_connected action.
                                        DialogLinkAccount.newInstance(
                                            titleDialog = getString(R.string.title_dialog_link_fpg_cdg_failed),
                                            linkSuccess = false,
                                            onButtonNormalClick = {
                                                openExternalUrl("fairpriceonline://myaccount/external-party/cdg?status=already_connected")
                                            }).show(
                                            childFragmentManager, DialogLinkAccount::class.java.name
                                        )
                                    } else {
                                        viewModel.linkAccount(navArgs.analyticsId)
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 8.dp),
                                buttonType = ButtonTypes.LIGHT_BLUE,
                                text = {
                                    Text(stringResource(R.string.title_link_account))
                                }
                            )

                            // Cancel in link mode tells the other app that linking was denied,
                            // sending the user's id. It does not leave this screen itself.
                            outlinedButton(
                                onClick = {
                                    val url =
                                        "fairpriceonline://myaccount/external-party/cdg?status=denied&id=${authPrefs.analyticsUserId}"
                                    openExternalUrl(url = url)
                                },
                                modifier = Modifier
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                stroke = BorderStroke(1.dp, AppColors.primaryBorder),
                                text = {
                                    Text(stringResource(R.string.dialog_button_cancel))
                                }
                            )
                        }
                    }
                }
            }
        }
        // The overlay is added after the page content, so it is drawn on top of it. Its
        // fillMaxSize and background cover the available area while isLoading is true.
        if (state.isLoading == true) {
            Box(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .background(AppColors.loadingOverlay),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(modifier = Modifier.padding(20.dp))
            }
        }
    }

    /**
     * The parse happens before the try block, so only failures from creating or starting the
     * intent reach the fallback.
     */
    private fun openExternalUrl(url: String) {
        val uri: Uri = Uri.parse(url)
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The new-task flag lets the deep link open in the other app's own task rather than on
            // top of this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // No app handles the deep link, so open the install link instead
            val uriAdjust: Uri = Uri.parse("https://app.adjust.com/YOUR_TRACKER_TOKEN")
            // The fallback intent is started without the new-task flag. It has no catch of its
            // own, so a failure here is not handled.
            val intent = Intent(Intent.ACTION_VIEW, uriAdjust)
            startActivity(intent)
        }
    }

    /**
     * This is used after a successful link and by the close icon. If the navigation controller
     * rejects the shopfront destination with IllegalArgumentException, the screen simply goes back
     * instead.
     */
    private fun navigateToShopfront() {
        try {
            findNavController().navigate(R.id.shopfrontFragment)
            findNavController().popBackStack(R.id.shopfrontFragment, false)
        } catch (e: IllegalArgumentException) {
            goBack()
        }
    }

    /**
     * The two placeholder cards share the same padding, shape, colour and zero elevation. The
     * linked and unlinked versions differ only in their text.
     */
    @SuppressLint("DesignSystem")
    @Composable
    fun renderUnlinkedPlaceholder() {
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = AppColors.surface,
            elevation = 0.dp
        ) {
            Text(
                text = stringResource(R.string.title_link_account),
                modifier = Modifier.padding(16.dp)
            )
        }
    }

    @SuppressLint("DesignSystem")
    @Composable
    fun renderLinkedPlaceholder() {
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = AppColors.surface,
            elevation = 0.dp
        ) {
            Text(
                text = stringResource(R.string.title_unlink_account),
                modifier = Modifier.padding(16.dp)
            )
        }
    }

    /**
     * Confirming calls unlinkAccount, whose result comes back through isUnlinked or errorMessage.
     * Cancelling leaves the screen entirely, not just the dialog.
     */
    private fun showUnlinkDialog() {
        ConfirmLinkAccountDialog.newInstance(
            message = getString(R.string.title_dialog_confirm_unlink_account),
            titleButtonNormal = getString(R.string.reward_details_confirm),
            titleButtonOutline = getString(R.string.dialog_button_cancel),
            onButtonNormalClick = {
                viewModel.unlinkAccount()
            },
            onButtonOutlineClick = { goBack() }
        ).also {
            it.show(
                childFragmentManager,
                ConfirmLinkAccountDialog::class.java.name
            )
            // The event is tracked every time the dialog is shown, before the user confirms or
            // cancels.
            trackEvent(questEvent("unlinkquest", "Unlink Account Screen"))
        }
    }

    /** A quest event; [action] is sent as its detail, to every tracker. */
    private fun questEvent(action: String, screenName: String) =
        AnalyticsEvent("Quest", QuestEventDetail(action), screenName)

    /**
     * This carries only the action string as its value.
     */
    private class QuestEventDetail(override val value: String) : AnalyticsEvent.Detail

}
