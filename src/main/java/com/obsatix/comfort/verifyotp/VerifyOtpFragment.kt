/*
 * Drives OTP entry for login or a mobile change. onCreate reads the navigation key and passes its
 * OTP sources to the view model. The composable forwards typing, resends and source switches. A
 * lifecycle-bound collector turns each new SMS OTP state into navigation or a follow-up call. The
 * key must be read before rendering, because the number shown and submitted is derived from it
 * each time.
 */
package com.obsatix.comfort.verifyotp

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.landing.BaseOnboardingFragment
import com.obsatix.comfort.verifyotp.compose.VerifyOtp
import com.ralrivio.auth.repository.verifyotp.VerifyOtpViewState
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Enters the OTP sent to the mobile number of [VerifyOtpKey] (argument "key"): the number the login
 * screen saved as unverified, or the new number of a change-mobile request. A verified code signs the
 * user in (or saves the changed number) and moves on by the state [VerifyOtpViewModel] reaches.
 */
class VerifyOtpFragment : BaseOnboardingFragment() {

    private val viewModel: VerifyOtpViewModel by viewModel()
    private val navMap: ComfortNavMap by inject()
    private val prefs: Prefs by inject()
    private val route: ComfortNavigator.VerifyOTPRoute by lazy { navMap.verifyOtpRoute }
    /**
     * Assigned in onCreate, before composition or state handling reads it through countryCode,
     * mobile or submit.
     */
    private lateinit var key: VerifyOtpKey

    /**
     * A change-mobile request's new number takes precedence; without one, the view model's
     * unverified number is used. Both getters are evaluated on every read.
     */
    private val countryCode: String
        get() = key.changeMobileRequest?.newCountryCode ?: viewModel.unverifiedCountryCode
    private val mobile: String
        get() = key.changeMobileRequest?.newMobile ?: viewModel.unverifiedMobileNumber

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The typed getParcelable is used only above API 33; below that, the value is read untyped
        // and cast. A missing value, or one that is not a VerifyOtpKey, falls back to a default
        // VerifyOtpKey instead of failing.
        key = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(KEY, VerifyOtpKey::class.java)
        } else {
            args.getParcelable<Parcelable>(KEY) as? VerifyOtpKey
        } ?: VerifyOtpKey()
        viewModel.setOtpSources(key.originRequestedOtpSource, key.availableOtpSources)
        // The code was sent before this screen opened: by the login screen, or by the change-mobile screen.
    }

    @Composable
    override fun renderContent() {
        val state by viewModel.viewState.collectAsState()
        var otp by remember { mutableStateOf("") }
        // The receiver reads like "+65 91234567". onEdit reopens login with the calling code as a
        // number, or 65 when countryCode is not numeric. Typing "123" only updates the field,
        // while "1234" submits at once.
        VerifyOtp(
            modifier = Modifier.fillMaxSize().statusBarAware(),
            receiver = "+$countryCode $mobile",
            otpValue = otp,
            otpState = state,
            onEdit = { route.openLogin(LoginKey(callingCode = countryCode.toIntOrNull() ?: 65, mobileNumber = mobile)) },
            onOtpUpdate = { value ->
                otp = value
                if (value.length == OTP_LENGTH) submit(value)
            },
            onResend = {
                otp = ""
                viewModel.requestOtp(countryCode, mobile, true, key.hasChangeMobileRequest())
            },
            onChangeOtpSource = {
                otp = ""
                viewModel.switchOtpSource()
                viewModel.requestOtp(countryCode, mobile, false, key.hasChangeMobileRequest())
            },
            onBack = { goBack() },
        )
    }

    /**
     * A mobile change verifies the code and saves the profile only when the request flags an
     * invalid refresh token. Otherwise this is a login verification that also asks for device
     * verification.
     */
    private fun submit(otp: String) {
        val request = key.changeMobileRequest
        if (request != null) {
            viewModel.verifyOtpAndSaveProfile(otp, request, isSaveProfile = request.isInvalidRefreshToken)
        } else {
            viewModel.verifyOtp(otp, countryCode, mobile, shouldVerifyDevice = true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown starts when the view is created and starts again on each OtpRequested
        // state below.
        viewModel.startOTPTimeoutInSeconds()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the SMS OTP part of the state is watched. distinctUntilChanged keeps an
                // equal state from being handled twice in a row, and collection pauses below
                // STARTED.
                viewModel.viewState.map { it.smsOtpState }.distinctUntilChanged().collect(::handleState)
            }
        }
    }

    private fun handleState(state: VerifyOtpViewState) {
        when (state) {
            VerifyOtpViewState.Initial -> return
            is VerifyOtpViewState.OtpRequested -> viewModel.startOTPTimeoutInSeconds()
            // A verified code does not navigate yet; it fetches the profile, passing the last
            // stored location permission.
            VerifyOtpViewState.OtpVerified ->
                viewModel.getProfile(fetchAnalyticsUserId = true, currentLocationPermission = prefs.getLastLocationPermission())
            VerifyOtpViewState.ExistingUser,
            VerifyOtpViewState.OtpInvalidExpireRefreshToken -> route.openHome()
            VerifyOtpViewState.ExistingUserEmptyEmail,
            VerifyOtpViewState.NewUser -> route.openCompleteProfile()
            VerifyOtpViewState.OtpVerifiedAndProfileSaved -> route.backToEditProfile()
            VerifyOtpViewState.SaveProfileError -> showError(getString(com.obsatix.comfort.R.string.something_went_wrong))
        }
        // Runs after every branch except Initial, which returns early, so the view model's state
        // is cleared once it has been acted on.
        viewModel.resetState()
    }

    private companion object {
        /**
         * Codes are submitted automatically as soon as they reach this many characters.
         */
        const val OTP_LENGTH = 4
    }
}
