/*
 * Hosts the feedback form as a Compose screen whose state lives in FeedBackViewModel, and turns
 * each user action into a view model call. onCreate seeds the view model from the navigation args
 * and builds the address callbacks before the first composition reads them. ScreenContent picks
 * the address layout or the general layout by feedback type, and maps view state flags to dialogs
 * and navigation. onResume pulls addresses handed back by the map and search screens and feeds
 * them to the same updateFromAddress path that the selected-location argument uses.
 */
package com.obsatix.comfort.feedback

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.util.hideKeyboard
import com.ralrivio.analytics.fullstory.EventSubmitFeedback
import com.ralrivio.analytics.shopfront.SendFeedbackEvent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.Feature
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.FeedbackSearchLocationResult
import com.ralrivio.navigation.keys.FeedbackSubmitResult
import com.ralrivio.navigation.keys.ReportLocationResult
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.utils.getSavedValue
import com.ralrivio.ngp.common_data.domain.FeedbackCategory
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.SelectAddressFromMapFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : BaseComposeFragment() {

    private val viewModel: FeedBackViewModel by viewModel()
    private val args by navArgs<FeedbackFragmentArgs>()
    private val navMap by inject<ComfortNavMap>()
    private val feedbackRoute by lazy { navMap.feedbackRoute }
    /**
     * Assigned in onCreate and read by both layouts in ScreenContent, so composing before onCreate
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var feedbackAddressCallbacks: FeedbackAddressCallbacks

    private fun showConfirmDialog(
        text: String,
        onClickOk: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        val dialog = errorDialog
        // The dialog is built only while the base class's errorDialog exists and is not attached.
        // A recomposition that finds the message still set therefore does not stack a second copy.
        // The returned dialog then replaces errorDialog.
        if (dialog != null && !dialog.isAdded) {
            val dialogText = CdgZigDialogText(text = text)
            val okAction = CdgZigDialogAction(
                text = getString(R.string.dialog_button_ok),
                onClick = { onClickOk() },
                testTag = getString(R.string.test_id_btn_ok)
            )
            // Cancel runs no code here, so any reset on closing depends on the onDismissRequest
            // path.
            val cancelAction = CdgZigDialogAction(
                text = getString(R.string.dialog_button_cancel),
                onClick = {},
                testTag = getString(R.string.test_id_btn_cancel)
            )
            val dialogCoordinate = startDoubleOptionsDialog(
                message = dialogText,
                positiveAction = okAction,
                negativeAction = cancelAction,
                shouldCancelable = true,
                onDismissRequest = { onDismiss() }
            )
            errorDialog = dialogCoordinate
        }
    }
    private fun trackFeedbackSent(label: String) {
        trackEvent(
            SendFeedbackEvent(label)
        )
    }

    /**
     * Pops back to the pickup/drop-off entry and keeps it (inclusive = false). The result is false
     * under the same key the success path uses with true.
     */
    private fun goBackToPUDO(){
        goBackToSpecificEntry(
            key = "feedback_submit_result",
            value = FeedbackSubmitResult(false),
            destination = R.id.ngpPickupDropOffFragment,
            inclusive = false
        )
    }

    private fun submitFeedbackWithTracking(
        viewStateCurrent : State<FeedbackViewState>
    ) {
        // A missing category becomes an empty string and is sent under both "feedbackCategory" and
        // "feedback". The other values come from each form field's data.
        val params = mapOf(
            "feedbackCategory" to (viewStateCurrent.value.currentFeedbackType?.label ?: ""),
            "jobNumber" to viewStateCurrent.value.tripCode.data,
            "details" to viewStateCurrent.value.details.data,
            "address" to viewStateCurrent.value.address.data,
            "nameOfLocation" to viewStateCurrent.value.nameOfLocation.data,
            "feedback" to (viewStateCurrent.value.currentFeedbackType?.label ?: "")
        )
        trackEvent(EventSubmitFeedback(params))
        // With no category selected, the label falls back to the localized default title of
        // FeedbackCategory.Other.
        val label = viewStateCurrent.value.currentFeedbackType?.label
            ?: getString(FeedbackCategory.Other.defaultTitleId)
        trackFeedbackSent(label)

        // Both analytics events are recorded before the request starts, so they are logged even
        // when submission later fails.
        viewModel.submitUserFeedback()
    }

    @Composable
    override fun ScreenContent() {
        // State
        val viewState = viewModel.viewState.collectAsState()
        // rememberSaveable keeps the salutation picker's open/closed flag across configuration
        // changes. One lambda passed below sets it true and another sets it false.
        val salutationState = rememberSaveable { mutableStateOf(false) }

        // Error handling
        if (!viewState.value.checkFeedbackResendMessage.isNullOrBlank()) {
            val mess = viewState.value.checkFeedbackResendMessage.orEmpty()
            showConfirmDialog(
                text = mess,
                onClickOk = { viewModel.submitUserFeedback() },
                onDismiss = { viewModel.resetFormState() },
            )
        }
        if (!viewState.value.submitResendMessage.isNullOrBlank()) {
            showErrorWithTitle(viewState.value.submitResendMessage, null) {
                viewModel.clearSubmissionStatus()
            }
        }
        if (!viewState.value.errorMessage.isNullOrBlank()) {
            showErrorWithTitle(viewState.value.errorMessage, null) {
                viewModel.clearValidation()
            }
        }
        // OK allows a duplicate and resubmits at once. Cancel calls setAllowDuplicateSubmission
        // with its default argument. The dialog cannot be cancelled by tapping outside.
        if (viewState.value.shouldShowTripAlreadySubmitted) {
            showDialogWithAction(
                msg = getString(R.string.trip_details_feedback_already_submitted),
                positiveMsg = getString(R.string.dialog_button_ok),
                negativeMsg = getString(R.string.dialog_button_cancel),
                shouldCancelable = false,
                contentAlign = TextAlign.Center,
                positiveOnClick = {
                    viewModel.setAllowDuplicateSubmission(true)
                    viewModel.submitUserFeedback()
                },
                negativeOnClick = { viewModel.setAllowDuplicateSubmission() }
            )
        }
        if (viewState.value.submitSuccess) {
            // Success under the Pudo feature pops back to pickup/drop-off with
            // FeedbackSubmitResult(true). Any other feature opens the post-feedback screen without
            // the in-app rating check.
            if (args.feature == Feature.Pudo) goBackToSpecificEntry(
                key = "feedback_submit_result",
                value = FeedbackSubmitResult(true),
                destination = R.id.ngpPickupDropOffFragment,
                inclusive = false
            )
            else feedbackRoute.openPostFeedback(checkInAppRating = false, feature = args.feature)
        }

        // Content
        if (args.feedbackType == FeedbackCategory.Address.defaultCode) {
            // Used when the feedbackType arg equals the Address category's code. Back here always
            // returns to pickup/drop-off with a false result, whatever the feature. The general
            // layout uses plain goBack().
            FeedbackMissingAddressContent(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarAware(),
                feedbackViewState = viewState.value,
                onClickBack = { goBackToPUDO() },
                onClickSubmit = { submitFeedbackWithTracking(viewState) },
                callbacks = feedbackAddressCallbacks,
            )
        } else {
            // The arguments are positional, so their order must match FeedBackFragmentContent's
            // parameters. Several lambdas share the type (String) -> Unit, so swapping two of them
            // would still compile but route input to the wrong setter.
            FeedBackFragmentContent(
                Modifier
                    .fillMaxSize()
                    .statusBarAware(),
                viewState.value,
                viewState.value.feedbackTypes,
                salutationState.value,
                { goBack() },
                { viewModel.setTripCode(it) },
                { viewModel.setPromoCode(it) },
                { salutationState.value = true },
                { viewModel.selectFeedbackType(it) },
                { viewModel.setDetails(it) },
                { viewModel.setName(it) },
                { viewModel.updateEmail(it) },
                { salutationState.value = false },
                { submitFeedbackWithTracking(viewState) },
                { viewModel.setLoadingVisible(it) },
                { viewModel.setSalutation(it) },
                feedbackAddressCallbacks
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Feedback types are initialized first, then the optional trip code and selected location
        // are applied, then the profile is fetched.
        viewModel.initFeedbackTypes(args.feature, args.feedbackType)
        args.jobNo?.let {
            viewModel.setTripCode(it, false)
        }
        args.selectedLocation?.let {
            viewModel.updateFromAddress(it)
        }
        viewModel.fetchProfile()
        // Each UI event is forwarded to a matching view model setter, except search and
        // report-location, which navigate instead.
        feedbackAddressCallbacks = object : FeedbackAddressCallbacks {
            override fun onAddressIssueTypeSelected(addressIssueType: AddressIssueType) {
                viewModel.setAddressIssueType(addressIssueType)
            }

            override fun onSearchAddressClick() {
                // Whether the address is a drop-off is forwarded to the search screen.
                feedbackRoute.openFeedbackSearchAddress(FeedbackSearchAddressArgs(args.isDestination))
            }

            override fun onAddressChanged(address: String) {
                viewModel.setAddress(address)
            }

            override fun onRemarksChanged(remarks: String) {
                viewModel.setRemarks(remarks)
            }

            // Opens booking confirmation in report-location mode. onResume later reads a
            // ReportLocationResult saved under SelectAddressFromMapFragment's class name.
            override fun onReportLocationClick() {
                feedbackRoute.openConfirmBooking(
                    ConfirmBookingArgs(
                        mode = ConfirmAddressMode.ReportLocation()
                    )
                )
            }

            override fun onShowDialog(showDialog: Boolean) {
                viewModel.setShowDialog(showDialog)
            }

            override fun onNameOfLocationChanged(name: String) {
                viewModel.setNameOfLocation(name)
            }

            override fun onShowSuccess(isShow: Boolean) {
                viewModel.setShowSuccess(isShow)
            }

            override fun onAddressTypeSelected(addressType: AddressType) {
                viewModel.setAddressType(addressType)
            }
        }

    }

    override fun onPause() {
        // The keyboard is hidden before super.onPause, while requireActivity() still returns the
        // host activity.
        hideKeyboard(requireActivity())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Results are looked up by the producing fragment's class name. The safe casts skip values
        // that are absent or of another type. If both are present, the search result is applied
        // last and so overwrites the map result.
        hideKeyboard(requireActivity())
        (getSavedValue(SelectAddressFromMapFragment::class.java.name) as? ReportLocationResult)?.let {
            viewModel.updateFromAddress(it.address)
        }
        (getSavedValue(FeedbackSearchAddressFragment::class.java.name) as? FeedbackSearchLocationResult)?.let {
            viewModel.updateFromAddress(it.address)
        }
    }

}
