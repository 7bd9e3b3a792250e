/*
 * Shows a Compose search screen for picking a location and hands the chosen address back to the
 * previous screen as a navigation result under "chosenLocationResult". Typed text is held in
 * Compose state and debounced; after the pause it goes to SearchLocationViewModel, which publishes
 * the SearchUiState that showSearchLayout renders. On first composition the fragment forwards any
 * address already returned by SelectAddressFromMapFragment and calls
 * fetchFrequentlyUsedAddressList. Every exit path hides the keyboard before sending the back
 * event.
 */
package com.obsatix.comfort.searchlocation

import android.os.Build
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.lifecycle.lifecycleScope
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.model.taxi.asRootSelected
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.navigation.utils.getNavigationResult
import com.ralrivio.navigation.utils.setNavigationResult
import com.ralrivio.taxi_ui.selectaddressfrommap.SelectAddressFromMapFragment
import com.ralrivio.taxi_ui.selectaddressfrommap.message.SelectAddressMessage
import com.obsatix.comfort.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.ngp.car_ride_ui.favourites.search.SearchLocationViewModel
import unnamed.SearchResults
import unnamed.SearchTextField
import unnamed.SearchTopBar
import unnamed.SearchUiState

class SearchLocationFragment : BaseComposeFragment() {

    private val viewModel: SearchLocationViewModel by viewModel()

    @Composable
    override fun ScreenContent() {

        val onBackPressedDispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

        // The back event runs in a coroutine on the view lifecycle scope, so it can wait for the
        // keyboard to hide first. If there is no dispatcher owner, the keyboard still hides but no
        // back event is sent.
        val onBackPress: () -> Unit = {
            activity?.let {
                hideKeyboard(it)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Delay a bit on Android API 29 and below
                if (Build.VERSION.SDK_INT <= 29) {
                    delay(300)
                }

                // trigger the actual back event
                onBackPressedDispatcher?.onBackPressed()
            }
        }

        // Starts as null rather than "" so the debounce effect does nothing on first composition;
        // the text field gets "" while it is null.
        var value: String? by remember {
            mutableStateOf(null)
        }

        var isSearchBlank by remember {
            mutableStateOf(true)
        }

        // The Unit key runs this once per entry into composition. The map result is checked first,
        // so a returning map pick leaves the screen at once.
        LaunchedEffect(key1 = Unit) {
            handleSelectedAddress(onBackPress)
            viewModel.fetchFrequentlyUsedAddressList()
        }

        // Each change of value cancels the running effect and starts a new one, so the delay works
        // as a debounce: typing "a" then "ab" within 250 ms searches only "ab".
        LaunchedEffect(value) {
            value ?: return@LaunchedEffect

            delay(250)
            if (value?.isNotBlank() == true) {
                isSearchBlank = false
                // The host activity must implement MainFieldProvider, because the cast is
                // unchecked.
                viewModel.setCurrentLocation(value!!, (activity as MainFieldProvider).currentLocation)
            } else {
                // Whitespace-only text such as "  " counts as blank and brings back the default
                // list.
                isSearchBlank = true
                viewModel.fetchFrequentlyUsedAddressList()
            }
        }

        val search = viewModel.uiState.collectAsState()

        showSearchLayout(
            onBackPressed = onBackPress,
            value = value ?: "",
            onValueChange = {
                value = it
            },
            state = search.unwrapState,
            isSearchBlank = isSearchBlank
        )
    }

    @Composable
    private fun showSearchLayout(
        onBackPressed: () -> Unit,
        value: String,
        onValueChange: (String) -> Unit,
        state: SearchUiState,
        isSearchBlank: Boolean
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SearchTopBar(onBackPressed = onBackPressed)

            SearchTextField(value = value, onValueChange = onValueChange)

            // The error is cleared in the view model right after it is shown, so the next state
            // does not show it again.
            if (state.error != null) {
                showError(state.error!!)
                viewModel.clearError()
            }

            // Results count as loaded only when isSuccess is exactly true; null means not loaded.
            // For root selections, only addresses where isCN3Plus() is true are converted with
            // asRootSelected before being returned.
            SearchResults(
                isLoaded = state.isSuccess == true,
                items = state.items,
                isSearchBlank = isSearchBlank,
                onCoordinatesSelected = { selectedAddress ->
                    viewModel.saveCoordinates(
                        fetchDirectionAPI = true,
                        lat = selectedAddress.latitude,
                        long = selectedAddress.longitude,
                    )
                },
                onAddressSelected = { selectedAddress ->
                    setNavigationResult(
                        this@SearchLocationFragment,
                        selectedAddress,
                        "chosenLocationResult"
                    )
                    onBackPressed()
                },
                onRootAddressSelected = { selectedAddress ->
                    setNavigationResult(
                        this@SearchLocationFragment,
                        (if (selectedAddress.isCN3Plus()) selectedAddress.asRootSelected() else selectedAddress),
                        "chosenLocationResult"
                    )
                    onBackPressed()
                }
            )
        }
    }

    /**
     * Reading State.value during composition makes ScreenContent recompose on each new uiState.
     */
    private val State<SearchUiState>.unwrapState get() = this.value

    /**
     * The result is keyed by the map fragment's class name. Only its address is forwarded, under
     * the same key that this screen's own selections use.
     */
    private fun handleSelectedAddress(onBackPressed: () -> Unit) {
        val result =
            getNavigationResult<SelectAddressMessage?>(
                this,
                SelectAddressFromMapFragment::class.java.name
            )

        result?.let {
            setNavigationResult(this, it.address, "chosenLocationResult")
            onBackPressed()
        }

    }

    /**
     * The status bar colour is set again on every resume, since other screens may change it.
     */
    override fun onResume() {
        super.onResume()
        changeStatusBarColor(R.color.background_grey)
    }
}
