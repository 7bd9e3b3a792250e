package com.obsatix.comfort.comfortconnect

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.ralrivio.cdg_comfortconnect.CCConnectFragmentAction
import com.ralrivio.cdg_comfortconnect.CCEntryApp
import com.ralrivio.cdg_comfortconnect.navigation.CCDataWrapper
import com.ralrivio.core.base.Feature
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The bus charter inside [fragment]: its graph starts from the pick-up and drop-off the host holds and the card
 * chosen there; the form's pick-up/drop-off row opens the pick-up/drop-off screen; leaving the charter pops the
 * host, and the earned points' "view more" opens the points history.
 */
@Composable
fun ComfortContent(
    fragment: ComfortConnectFragment,
    pickup: AddressDomain?,
    destination: AddressDomain?,
    favourites: List<FavouriteEntity>,
    activity: Activity,
) {
    val viewModel = fragment.getViewModel<ComfortConnectViewModel>()
    val leave: () -> Unit = { fragment.findNavController().popBackStack() }
    val navigator = get<GlobalNavigator>()
    CCEntryApp(
        userDataFlow = viewModel.userProfileSharedFlow.filterNotNull(),
        userLocationStateFlow = viewModel.location,
        keyboardVisibilityEventFlow = viewModel.visibility,
        flag = viewModel.isNgpEnabled,
        onClickZigPointsViewMore = navigator::toPointHistory,
        setShouldGoBackToTaxi = { leave() },
        onInvokeCCConnectFragmentAction = { action ->
            when (action) {
                is CCConnectFragmentAction.OnAbort -> leave()
                // The pick-up/drop-off screen, opened to select addresses: it hands the choice back to the host.
                is CCConnectFragmentAction.OnClickBookTaxiAndPay -> navigator.toPickUpDropOff(
                    PickUpDropOffArgs.create(action.pickUp?.toNgp(), action.dropOff?.toNgp(), sourceFeature = Feature.SelectAddress)
                )
            }
        },
        onBack = { leave() },
        data = CCDataWrapper(pickup, destination, viewModel.selectedCard),
        favourites = favourites,
    )
}
