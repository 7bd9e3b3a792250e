/*
 * Screen where the user names or edits a saved place, using a view model built from the address
 * passed in the fragment arguments. Each text change goes to the view model, and the keyboard's
 * done action calls onInputDone. The toolbar's right action logs an analytics event and then sets
 * deleteSuccessCompletable to true. One ui state observer returns home after a save, toggles the
 * edit actions and the name error, and shows or dismisses the delete confirmation dialog. A
 * separate successComplete flow shows an alert whose callback also returns home.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.ralrivio.core.util.orEmpty
import com.ralrivio.taxi_ui.R
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ManageSavedPlaceNameFragment : Fragment(R.layout.fragment_manage_saved_place_name) {

    private val binding by viewBinding(FragmentManageSavedPlaceNameBinding::bind)


    /**
     * The address is null when it is missing from the arguments, and it is passed as the view
     * model's constructor parameter.
     */
    private val viewModel by viewModel<ManageSavedPlaceNameViewModel> {
        parametersOf(
            arguments?.getParcelable<MapAddress?>(ADDRESS_ADD)
        )
    }

    override fun onSetupArguments() {
        super.onSetupArguments()
        setupAction()
    }

    override fun onSetupUi() {
        super.onSetupUi()
        setupDataObserver()
    }

    override fun setupDataObserver() {

        setupToolSearch()
        // focus area edit text
        binding.edtName.requestFocus()
        // Forces the soft keyboard open so the focused name field can be typed into at once.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        binding.edtName.textWatcherEvent {
            afterTextChanged {
                viewModel.onChangeName(it)
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.wasSaveSuccessfully) {
                backToHome()
            }

            binding.containerActions.isVisible = state.isEdit()

            // The dialog follows the state: waiting for confirmation shows it, and any other state
            // dismisses a copy that is still open.
            when (state.state) {
                // Looking up the class-name tag first keeps a repeated emission of the same state
                // from stacking a second dialog.
                DeleteState.WaitingForConfirmation -> if (childFragmentManager.findFragmentByTag(ConfirmDeleteDialogFragment::class.java.name) == null) {
                    ConfirmDeleteDialogFragment().show(
                        childFragmentManager,
                        ConfirmDeleteDialogFragment::class.java.name
                    )
                }
                else -> childFragmentManager.findFragmentByTag(ConfirmDeleteDialogFragment::class.java.name)
                    .castOrNull<ConfirmDeleteDialogFragment>()?.dismiss()
            }


            binding.tietvNameError.apply {
                isVisible = state.wasInputNameError
                // The text is set on every emission, and only its visibility depends on the error
                // flag.
                text = getString(R.string.please_enter_a_name)
            }
        }
    }

    private fun setupToolSearch() {
        binding.toolbarSaved.binding.run {
            imgMenu.isGone = true
            title.text = getString(R.string.saved_place)
            btnSearch.text = getString(R.string.done)
            binding.toolbarSaved.show()

        }
    }

    private fun backToHome() {
        // Pops every destination above homeFragment and keeps homeFragment itself, because
        // inclusive is false.
        findNavController().popBackStackToRoot(R.id.homeFragment, false)
    }

    private fun setupAction() {
        setupToolbarAction()

        binding.edtName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.onInputDone()
                true
            } else {
                false
            }
        }
        binding.toolbarSaved.actionWhenClickRight(TrackAddressAction(viewModel.uiState, viewModel.deleteSuccessCompletable))
    }

    /**
     * Implements () -> Unit, so an instance can be passed where a plain click lambda is expected.
     */
    private inner class TrackAddressAction(
        private val selected: LiveData<ManageSavedPlaceNameState>,
        private val done: MutableLiveData<Boolean>
    ) : () -> Unit {
        override fun invoke() {
            trackAddress()
        }

        fun trackAddress() {
            // Requires the state LiveData to already hold a value; the event records the selected
            // favourite's name.
            trackEvent(
                AnalyticsEvent(
                    mapOf(
                        "address" to selected.value!!.selectedFavourite()?.name.toString()
                            .orEmpty(),
                    )
                )
            )
            // Set only after the event has been sent.
            done.value = true
        }

    }


    override fun onSetupAction() {
        super.onSetupAction()

        viewModel.successComplete.onEach {
            this.alert(AnalyticAlert.DELETED_SAVED_PLACE) {
                backToHome()
            }
        }.observeInLifecycle(viewLifecycleOwner)

    }

}
