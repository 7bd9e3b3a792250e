/*
 * Hosts a Compose screen that renders pickup, destination and favourites from
 * ComfortConnectViewModel state flows, which it reads in setContent and passes to ComfortContent.
 * onCreateView seeds pickup and destination from the navigation argument or a navigation result,
 * and starts reloading credit cards. onViewCreated passes in the last known location, subscribes
 * to favourites and starts two collectors that run while the view is started: one streams device
 * location and one picks the selected card. Address results delivered through MainActivity's
 * listener can later overwrite pickup and destination. The view model holds the shared state; the
 * fragment feeds it and draws it.
 */
package com.obsatix.comfort.comfortconnect

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.compose.LocalActivity
import com.ralrivio.core.device.locations.GmsLocationProvider
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.utils.getNavigationResult as getNavResult
import com.ralrivio.taxi_data.repository.pickupdropoff.PickUpDropOffData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class ComfortConnectFragment :
    CoreFragment(0) {

    private val args: ComfortConnectFragmentArgs by navArgs()
    private val viewModel: ComfortConnectViewModel by viewModel()
    private val service: NavGraphService by inject()
    private val navGraph by lazy { createNavGraph() }

    private fun createNavGraph(): ComfortNavGraph {
        return service.navGraph()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only an Activity host gets pan mode, so the keyboard shifts the window to keep the
        // focused field visible instead of resizing the layout.
        when (val activity = activity) {
            is Activity -> {
                activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }

        // Without pickUpDropOff in the arguments or passed back by the pick-up/drop-off screen, the
        // view model's pickup and destination are left untouched.
        (args.pickUpDropOff ?: getNavResult<PickUpDropOffData>("pickUpDropOff"))?.let {
            viewModel.updatePickup(it.pickup)
            viewModel.updateDestination(it.dropOff)
            Timber.d("PUDO : PICKUP ${it.pickup}")
        } ?: run {
            Timber.d("Nulled")
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // getCreditCards runs again on every resume, such as returning from another screen;
            // the fetch itself runs in the view model's scope.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.getCreditCards()
                }
            }
        }

        Timber.d("Notification: ${args.notification}")
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view rather than the fragment, which can outlive its
            // view on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val activity = LocalContext.current as Activity
                // Each flow is read with collectAsState, so ComfortContent recomposes whenever
                // favourites, pickup or destination change.
                val favourites = viewModel.favourites.collectAsState()
                val pickup = viewModel.addressFlow.collectAsState()
                val destination = viewModel.destinationFlow.collectAsState()
                CompositionLocalProvider(
                    LocalActivity provides requireActivity(),
                ) {
                    ComfortContent(
                        fragment = this@ComfortConnectFragment,
                        pickup = pickup.value,
                        destination = destination.value,
                        favourites = favourites.value,
                        activity = activity,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the screen a position before the live location flow below emits; this is null when
        // the host is not MainActivity.
        viewModel.refreshLocation((activity as? MainActivity)?.currentLocation)
        viewModel.subscribeToFavourites()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // True when either fine or coarse location is granted. If neither is granted, no
                // collection starts and the view model keeps the value set above. The check is
                // repeated each time the view reaches STARTED, so a permission granted elsewhere
                // takes effect on return.
                val isCoarsePermission =
                    EasyPermissions.hasPermissions(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                        EasyPermissions.hasPermissions(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                if (isCoarsePermission) {
                    val coarse = GmsLocationProvider(requireActivity())
                    // catch logs the error and lets the flow complete rather than resume, so
                    // location updates stop until the view is started again.
                    coarse.locationFlow()
                        .catch {
                            Timber.e(it)
                        }
                        .collect(viewModel::updateLocation)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished older emission when a newer card list arrives,
                // and each emission reads the chosenPayment navigation result again.
                viewModel.creditCards.collectLatest {
                    val cards = it
                    val chosenPayment =
                        this@ComfortConnectFragment.getNavResult<PaymentDomain>("chosenPayment")
                    // Fall back to the default card when no credit card was chosen
                    val select = chosenPayment as? CreditCardDomain
                        ?: cards.firstOrNull {
                            it.deefault
                        }
                    viewModel.updateSelectedCard(select)
                }
            }
        }

        (activity as? MainActivity)?.setAddressResultListener { requestCode, data ->
            if (requestCode == 101) {
                // On versions newer than TIRAMISU the typed overload is used. Otherwise the
                // untyped lookup is cast with as?, which gives null for a value of another type.
                val pickup = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelable("pickup_address", AddressDomain::class.java)
                } else {
                    data?.getParcelable<Parcelable>("pickup_address") as? AddressDomain
                }
                val destination = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelable("drop_off_address", AddressDomain::class.java)
                } else {
                    data?.getParcelable<Parcelable>("drop_off_address") as? AddressDomain
                }
                viewModel.updatePickup(pickup)
                viewModel.updateDestination(destination)
            }
        }
    }
}
