/*
 * Lets the user choose a personal or business trip profile and returns the chosen TripTag to the
 * caller as a fragment result. onCreate seeds the view model's trip tag from the navigation
 * arguments. ScreenContent loads the purpose list, shows errors and renders the form. Purpose
 * picks come back from TripPurposeDialog through onTripPurposeSelected, and confirming writes the
 * result under CHOOSE_PROFILE_RESULT and navigates back.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile

import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.taxi_ui.util.extensions.Collect
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.chooseprofile.compose.ChooseProfileContent
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseProfileFragment : BaseComposeFragment(), TripPurposeDialog.Listener {

  companion object {
    /**
     * Bundle key under which the chosen TripTag is stored in the result.
     */
    const val KEY_TRIP_TAG = "TripTag"
    /**
     * Request key the caller must listen on to receive the result.
     */
    const val CHOOSE_PROFILE_RESULT = "ChooseProfileResult"
  }

  private val viewModel by viewModel<ChooseProfileViewModel>()
  private val navArgs by navArgs<ChooseProfileFragmentArgs>()

  @Composable
  private fun Toolbar() {
    // Null when no dispatcher owner is provided, in which case the back button does nothing.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    CdgZigSubpagesHeader(
      modifier = Modifier.fillMaxWidth(),
      title = stringResource(id = R.string.choose_profile_title),
      showBackButton = true,
      onBackClick = { backPressedDispatcher?.onBackPressed() }
    )
  }

  private fun showDialogTripPurpose() {
    // Passes the current purpose along with the list. The dialog is shown in the child fragment
    // manager, and its selection comes back through onTripPurposeSelected.
    TripPurposeDialog.newInstance(
      viewModel.viewState.purposeList.value,
      viewModel.viewState.tripTag.value.purpose
    ).show(childFragmentManager, TripPurposeDialog::class.java.name)
  }

  @Composable
  override fun ScreenContent() {
    // Keyed on Unit, so the purpose list is fetched once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
      viewModel.fetchTripPurposeList()
    }
    viewModel.errorChannel.receiveAsFlow().Collect {
      // The pair from parseError is passed to showErrorWithTitle in order, first then second.
      errorHelper.parseError(it).run {
        showErrorWithTitle(first, second)
      }
    }

    val viewState = viewModel.viewState


    Scaffold(
      modifier = Modifier
        .fillMaxSize()
        .statusBarAware(),
      topBar = { Toolbar() },
      containerColor = Color.Transparent
    ) { paddings ->
      ChooseProfileContent(
        modifier = Modifier.padding(paddings),
        viewState = viewState,
        onShowTripPurpose = ::showDialogTripPurpose,
        onConfirm = { type ->
          if (type == "Personal") {
            // Personal skips validation and returns a TripTag built from the type alone, so any
            // code, purpose or description entered is not returned.
            setFragmentResult(
              CHOOSE_PROFILE_RESULT,
              bundleOf(KEY_TRIP_TAG to TripTag("Personal"))
            )
            goBack()
          } else {
            // A business profile is only returned when no trip tag field has an error
            if (viewState.tripTagError.value.values.filterNotNull().isNotEmpty()) return@ChooseProfileContent
            // Business keeps the edited code, purpose and description and replaces only the type.
            setFragmentResult(
              CHOOSE_PROFILE_RESULT,
              bundleOf(KEY_TRIP_TAG to viewState.tripTag.value.copy(type = "Business"))
            )
            goBack()
          }
        },
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Seeds only on first creation, because reseeding after a restore would replace the user's
    // edits with the navigation arguments.
    if (savedInstanceState == null) {
      viewModel.viewState.tripTag.update {
        it.copy(
          type = navArgs.tripType,
          code = navArgs.tripCode,
          purpose = navArgs.tripPurpose,
          description = navArgs.tripDescription
        )
      }
    }
  }

  /**
   * Changes only the purpose and leaves the other trip tag fields as they are.
   */
  override fun onTripPurposeSelected(purpose: String) {
    viewModel.viewState.tripTag.update { it.copy(purpose = purpose) }
  }
}
