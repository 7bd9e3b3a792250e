/*
 * Turns an incoming shortcut action into a ride request once the user's favourites are loaded. The
 * fragment reads the shortcut string and id from its navigation arguments, observes the view
 * model's state and then asks it to fetch favourites. When FavouriteFetched arrives, the shortcut
 * is dispatched with the host activity's current location. Missing home or work places, identical
 * pickup and destination, an undetected location or an error each show a dialog, and most of these
 * dialogs can end the screen through goBack.
 */
package com.obsatix.comfort.main.shortcut

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShortcutFragment : CoreFragment(R.layout.dialog_shortcut) {

    private val viewModel: ShortcutViewModel by viewModel()
    private val args: ShortcutFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing shortcut argument becomes an empty string, which matches no branch in
        // handleShortcut, so nothing is dispatched.
        val shortcut = args.shortcut ?: ""

        Timber.d("shortcut = $shortcut")

        // Each state is handled with the shortcut captured above, and the observer is bound to the
        // view lifecycle rather than the fragment's.
        viewModel.viewState.observe(viewLifecycleOwner) { handleViewState(this, shortcut, it) }
        viewModel.fetchFavourites()
    }

    /**
     * Every branch needs the current location from MainActivity. If the host is not a MainActivity
     * or has no location yet, the location error dialog is shown instead. Any other shortcut
     * string does nothing.
     */
    private fun handleShortcut(shortcut: String) {
        when (shortcut) {
            "com.obsatix.comfort.GO_TO_WORK" -> {
                val location = (activity as? MainActivity)?.currentLocation
                if (location != null) {
                    viewModel.goToWork(location)
                } else {
                    showLocationNotDetectedError()
                }
            }
            "com.obsatix.comfort.GO_TO_HOME" -> {
                val location = (activity as? MainActivity)?.currentLocation
                if (location != null) {
                    viewModel.goToHome(location)
                } else {
                    showLocationNotDetectedError()
                }
            }
            "com.obsatix.comfort.GET_A_RIDE" -> {
                val location = (activity as? MainActivity)?.currentLocation
                if (location != null) {
                    // A missing id is passed on as an empty string.
                    val id = args.id ?: ""
                    viewModel.onFavouriteSelected(location, id)
                } else {
                    showLocationNotDetectedError()
                }
            }
        }
    }

    private fun showLocationNotDetectedError() {
        showErrorDialog(getString(R.string.location_not_detected_error))
    }

    /**
     * By default, confirming the error also navigates back, which closes the shortcut screen.
     */
    private fun showErrorDialog(message: String, onClick: () -> Unit = { goBack() }) {
        showErrorWithCustomCallback(
            errorMessage = message,
            positiveText = getString(R.string.dialog_button_ok),
            onClick = onClick
        )
    }

    companion object {
        /**
         * This handler sits in the companion, so it takes the fragment explicitly. A null state is
         * ignored.
         */
        private fun handleViewState(fragment: ShortcutFragment, shortcut: String,
                                    it: ShortcutViewState?) {
            if (it == null) return
            when (it) {
                is ShortcutViewState.FavouriteFetched -> {
                    Timber.d("FavouriteFetched")
                    fragment.handleShortcut(shortcut)
                    // The state is reset only after the shortcut has been dispatched.
                    fragment.viewModel.resetViewState()
                }

                is ShortcutViewState.SetHomeRequired -> {
                    Timber.d("SetHomeRequired")
                    // The positive button only dismisses the dialog and keeps this screen open.
                    // The negative button dismisses it and leaves. The dialog cannot be cancelled
                    // by tapping outside it.
                    MaterialDialog.Builder(fragment.requireContext())
                        .title(R.string.dialog_shortcut_go_to_home_title)
                        .content(R.string.dialog_shortcut_go_to_home_msg)
                        .cancelable(false)
                        .positiveText(R.string.dialog_shortcut_btn_set_home)
                        .onPositive { dialog, _ -> dialog.dismiss() }
                        .negativeText(R.string.dialog_shortcut_btn_no_thanks)
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                            fragment.goBack()
                        }
                        .show()
                    fragment.viewModel.resetViewState()
                }

                is ShortcutViewState.SetWorkRequired -> {
                    Timber.d("SetWorkRequired")
                    MaterialDialog.Builder(fragment.requireContext())
                        .title(R.string.dialog_shortcut_go_to_work_title)
                        .content(R.string.dialog_shortcut_go_to_work_msg)
                        .cancelable(false)
                        .positiveText(R.string.dialog_shortcut_btn_set_work)
                        .onPositive { dialog, _ -> dialog.dismiss() }
                        .negativeText(R.string.dialog_shortcut_btn_no_thanks)
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                            fragment.goBack()
                        }
                        .show()
                    fragment.viewModel.resetViewState()
                }

                is ShortcutViewState.GoToBooking,
                is ShortcutViewState.GoToPickUpDropOff -> {
                    //no-op
                }

                is ShortcutViewState.SamePickupAndDest -> {
                    // Unlike the home and work prompts, this branch does not reset the view state.
                    // Pressing OK leaves the screen.
                    MaterialDialog.Builder(fragment.requireContext())
                        .content(R.string.same_pickup_and_destination_error)
                        .cancelable(false)
                        .positiveText(R.string.dialog_button_ok)
                        .onPositive { _, _ ->
                            fragment.goBack()
                        }
                        .show()
                }

                is ShortcutViewState.LocationNotDetected -> {
                    fragment.showLocationNotDetectedError()
                }

                is ShortcutViewState.Error -> {
                    // If the exception has no message, toString on the null message displays the
                    // text "null".
                    Timber.e(it.e)
                    fragment.showErrorWithCustomCallback(
                        errorMessage = it.e.message.toString(),
                        positiveText = fragment.getString(R.string.dialog_button_ok),
                        onClick = { fragment.goBack() }
                    )
                }
            }
        }
    }
}
