/*
 * Shows a full-height bottom sheet where the user edits a trip tag's code, purpose and
 * description, then saves or cancels. The arguments carry an optional starting tag and a flag for
 * showing the cancel control. On first creation the tag is copied into the view model's tripTag
 * flow. Every edit from the Compose content or the purpose picker is written back to that flow
 * with update, and the content reads it with collectAsState, so each change redraws it. Results
 * reach the parent fragment only if it implements Listener.
 */
package com.ralrivio.ngp.car_ride_ui.tripreason

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ralrivio.accompanist.designsystem.theme.AppTheme
import com.ralrivio.core.base.BaseBottomSheetDialogFragment
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewModel
import com.ralrivio.ngp.car_ride_ui.chooseprofile.TripPurposeDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel

class TripReasonSelectionBottomSheet : BaseBottomSheetDialogFragment(),
    TripPurposeDialog.Listener {

    companion object {

        const val TAG = "TripReasonSelectionBottomSheet"
        private const val MAX_NOTE_COUNT = 120
        private const val TRIP_TAG_INFO = "trip_tag_info"
        private const val CANCELABLE = "cancelable"

        /**
         * Both values go into the arguments bundle, so they survive fragment recreation; a null
         * tag later yields empty fields.
         */
        fun newInstance(tripTag: TripTag? = null, cancelable: Boolean = true): TripReasonSelectionBottomSheet {
            val fragment = TripReasonSelectionBottomSheet()

            val bundle = Bundle()
            bundle.putParcelable(TRIP_TAG_INFO, tripTag)
            bundle.putBoolean(CANCELABLE, cancelable)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Resolved on each access. It is null when the parent fragment does not implement Listener,
     * and callbacks are then skipped.
     */
    private val listener: Listener?
        get() = parentFragment as? Listener

    private val viewModel: ChooseProfileViewModel by viewModel()

    private fun setupExpandedState(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            // With skipCollapsed, dragging down goes from expanded straight to hidden rather than
            // stopping at a peek height.
            behavior.isFitToContents = true
            behavior.skipCollapsed = true // Prevent it from going to collapsed state
            // Set to STATE_HALF_EXPANDED for half of screen, STATE_EXPANDED for full screen
            behavior.state = BottomSheetBehavior.STATE_EXPANDED // Always show full screen
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The expanded state is applied from the show listener, once the dialog's sheet view is in
        // place.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            setupExpandedState(bottomSheetDialog)
        }
        // Allow dismissing by swipe down and back button
        isCancelable = true
        // These settings apply whatever the cancelable argument says; that argument only decides
        // whether the cancel control is shown.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so a
            // recreated view starts a fresh composition and a fresh LaunchedEffect.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            val data = arguments?.let {
                // The typed getParcelable is used only above API 33. API 33 and lower take the
                // untyped call with an as? cast, which gives null for any value that is not a
                // TripTag.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(TRIP_TAG_INFO, TripTag::class.java)
                } else {
                    it.getParcelable<Parcelable>(TRIP_TAG_INFO) as? TripTag
                }
            }
            // Missing arguments give false, although newInstance defaults the flag to true.
            val cancelable = arguments?.getBoolean(CANCELABLE) ?: false
            setContent {
                // Runs each time this view is created. On a first creation it also overwrites the
                // tag fields with the argument values. Absent values become empty strings.
                LaunchedEffect(Unit) {
                    viewModel.fetchTripPurposeList()
                    if (savedInstanceState == null) viewModel.viewState.tripTag.update {
                        it.copy(
                            type = data?.type.orEmpty(),
                            code = data?.code.orEmpty(),
                            purpose = data?.purpose.orEmpty(),
                            description = data?.description.orEmpty(),

                        )
                    }
                }
                val focusManager = LocalFocusManager.current

                val viewState = viewModel.viewState

                val tripTagState by viewState.tripTag.collectAsState()
                val purposeList by viewState.purposeList.collectAsState()

                AppTheme {
                    TripReasonSelectionContent(
                        localFocusManager = focusManager,
                        maxDescriptionLength = MAX_NOTE_COUNT,
                        tripTag = tripTagState,
                        onSubmit = { listener?.onTripReasonSaveClicked(it); dismiss() },
                        onCancel = { listener?.onTripReasonCancelClicked(); dismiss() },
                        showDialogTripPurpose = { showDialogTripPurpose(tripTagState.purpose, purposeList) },
                        onTripCodeChange = { code -> viewState.tripTag.update { it.copy(code = code) } },
                        onNoteStateChange = { note -> viewState.tripTag.update { it.copy(description = note) } },
                        showCancel = cancelable
                    )
                }
            }
        }
    }

    private fun showDialogTripPurpose(selected: String, tripPurposeList: List<String>? = null) {
        val dialogTag = "TripPurposeDialog"
        // Looks up the picker by its tag, so rapid repeated taps open only one instance.
        val existedDialog = childFragmentManager.findFragmentByTag(dialogTag)
        if (existedDialog == null) {
            TripPurposeDialog.newInstance(tripPurposeList, selected)
                .show(childFragmentManager, dialogTag)
        }
    }

    /**
     * Picker callback. The new purpose flows through tripTagState into the content, and the next
     * opening of the picker receives it as selected.
     */
    override fun onTripPurposeSelected(purpose: String) {
        viewModel.viewState.tripTag.update { value ->
            value.copy(purpose = purpose)
        }
    }

    /**
     * Runs when the dialog is cancelled by back press, swipe or outside tap, so each of these
     * reports the same cancel as the explicit button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onTripReasonCancelClicked()
    }

    interface Listener {
        fun onTripReasonSaveClicked(tripTag: TripTag)
        fun onTripReasonCancelClicked()
    }
}
