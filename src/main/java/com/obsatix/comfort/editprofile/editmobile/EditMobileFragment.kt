/*
 * Hosts the edit-mobile Compose screen: it renders the view model's UI state, forwards user input
 * to the view model and opens country selection or OTP verification through the edit-mobile
 * navigator. A country picked on the selection screen comes back through saved live data, which is
 * observed from onViewCreated and fed to the view model. The state's result drives the error and
 * loading dialogs, and dismissing the error dialog calls resetToEmpty on the view model.
 */
package com.obsatix.comfort.editprofile.editmobile

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.obsatix.comfort.editprofile.errorCause
import com.obsatix.comfort.editprofile.isError
import com.obsatix.comfort.editprofile.isLoading
import com.obsatix.comfort.editprofile.editmobile.compose.EditMobileScreen
import com.obsatix.comfort.selectcountry.SelectCountryFragment
import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.orSMS
import com.ralrivio.core.model.taxi.CountryCodeAndMobileNumberDomain
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.or
import com.ralrivio.navigation.keys.SelectCountryKey
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.getSavedLiveData
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class EditMobileFragment : BaseComposeFragment() {

    private val viewModel: EditMobileViewModel by viewModel()
    private val navMap: ComfortNavMap by inject<ComfortNavMap>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Resolved lazily from navMap, so the injected map is first touched when a navigation call
     * needs it.
     */
    private val navigator: ComfortNavigator.EditMobile by lazy {
        navMap.editMobile
    }

    @Composable

    override fun ScreenContent() {
        val state = viewModel.uiState.collectAsState()
        EditMobileScreen(
            modifier = Modifier.statusBarAware(),
            state = state.value,
            onCloseClick = viewModel::refreshChangedState,
            onPhoneChange = ::onPhoneNoChange,
            onCountryCodeClick = ::navigateToSelectCountry,
            onNavigateClose = { goBack() },
            onCancelLeavePage = viewModel::resetState,
            onSendOTPClick = viewModel::sendOtp,
            onNavigateToOTP = ::navigateToVerifyOTP
        )
        val result = state.value.result
        if (result.isError) {
            // Keyed on result, so the error dialog is shown once per distinct error result rather
            // than on every recomposition.
            LaunchedEffect(result) {
                val error = result.errorCause
                val (title, message) = errorHelper.parseError(error)
                showErrorWithTitle(title, message)
            }
        }
        // Runs on every recomposition, so the loading dialog follows the current result's loading
        // flag.
        if (result.isLoading) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }


    override fun onDismissErrorDialog() {
        viewModel.resetToEmpty()
    }

    private fun observeSelectedCountry() {
        // Results are keyed by the selection fragment's class name, and values of any other type
        // are ignored. Observing with viewLifecycleOwner stops delivery once the view is
        // destroyed.
        getSavedLiveData(SelectCountryFragment::class.java.name)
            ?.observe(viewLifecycleOwner) {
                (it as? CountryCodeAndMobileNumberDomain)?.let(::onCountrySelected)
            }
    }

    private fun onCountrySelected(result: CountryCodeAndMobileNumberDomain) {
        // A result without a country is dropped entirely. Otherwise the phone pair is built as
        // code text and number, e.g. code 44 with "7700" gives ("44", "7700"), and the phone is
        // updated before the country is selected.
        result.country?.let {
            val phoneNo: Pair<String, String> =
                it.code.toString() to result.mobileNumber
            viewModel.onPhoneChanged(phoneNo, requireContext())
            viewModel.selectCountry(it)
        }
    }

    private fun onPhoneNoChange(phoneNo: Pair<String, String>) {
        Timber.tag("EditMobileComposable")
            .d("$phoneNo")

        viewModel.onPhoneChanged(phoneNo, requireContext())
    }

    private fun navigateToSelectCountry(phoneNumberPair: Pair<String, String>) {
        // A non-numeric code such as "" gives null from toIntOrNull, which is then passed to
        // or(65).
        val countryCode = phoneNumberPair.first.toIntOrNull().or(65)
        val mobileNo = phoneNumberPair.second

        navigator.openSelectCountry(
            SelectCountryKey(
                countries = viewModel.uiState.value.countries,
                selectedCallingCode = countryCode,
                enteredMobile = mobileNo
            )
        )
    }

    private fun navigateToVerifyOTP(request: ProfileMobileSaveRequest) {
        // uiState is read only after resetToEmpty. A null newCountry falls back to orSMS() for the
        // source and to an empty channel list.
        viewModel.resetToEmpty()
        val uiState = viewModel.uiState.value
        navigator.openVerifyOtp(
            VerifyOtpKey(
                changeMobileRequest = request,
                originRequestedOtpSource = uiState.newCountry?.primaryOtpChannel.orSMS(),
                availableOtpSources = uiState.newCountry?.otpChannels.orEmpty()

            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super so that viewLifecycleOwner exists, and registered again for each
        // new view.
        observeSelectedCountry()
    }
}
