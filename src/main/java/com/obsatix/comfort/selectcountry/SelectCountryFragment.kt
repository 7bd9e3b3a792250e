/*
 * Shows a country picker fed by navigation arguments and returns the picked country to the caller.
 * onCreate passes the argument countries, the selected calling code and the entered mobile to the
 * view model. The composable then collects its ui state, forwards refresh and search as events,
 * and on a pick calls goBack keyed by the fragment's class name. Errors open a titled dialog whose
 * callback returns a null country with the same mobile.
 */
package com.obsatix.comfort.selectcountry

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.selectcountry.compose.SelectCountryFragmentContent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.analytics.fullstory.screen.CountryNumberScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.domain.Country
import com.ralrivio.core.model.taxi.CountryCodeAndMobileNumberDomain
import com.ralrivio.core.util.extension.statusBarAware
import com.fullstory.compose.fsUnmask
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCountryFragment : BaseComposeFragment() {
    private val viewModel: SelectCountryViewModel by viewModel()
    private val args: SelectCountryFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // filterIsInstance keeps only Country elements and drops any others. This runs on every
        // fragment creation, including recreation, so the view model is reseeded each time.
        viewModel.updateCountries(args.args.countries.filterIsInstance<Country>(), args.args.selectedCallingCode, args.args.enteredMobile)
    }

    @Composable
    override fun ScreenContent() {
        val keyboardController = LocalSoftwareKeyboardController.current

        val focusManager = LocalFocusManager.current
        val uiState by viewModel.uiState.collectAsState()
        val error = uiState.error
        // Keyed on the error, so the dialog shows once per distinct error value and does not
        // reappear on recomposition.
        LaunchedEffect(key1 = error) {
            uiState.error?.let {
                val errorMessage = errorHelper.parseError(it)
                this@SelectCountryFragment.showErrorWithTitle(errorMessage.second, errorMessage.first) {
                    // The result key is the fragment's class name, which the caller observes
                    goBack(this@SelectCountryFragment.javaClass.name, value = CountryCodeAndMobileNumberDomain(null, args.args.enteredMobile))
                }
            }
        }
        SelectCountryFragmentContent(
            modifier = Modifier
                .fillMaxWidth()
                .background(CdgZigColor.color12)
                .statusBarAware()
                .fsUnmask()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Tapping empty background drops text focus and hides the keyboard; the null
                    // indication gives no ripple.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
            state = uiState,
            goBack = ::goBack,
            refresh = { viewModel.onEvent(SelectCountryEvent.CountriesRefreshed) },
            search = { viewModel.onEvent(SelectCountryEvent.CountryFiltered(it)) },
            selectCountry = { country ->
                if (country.country.code != args.args.selectedCallingCode.toString()) {
                    // Reached only when the country code differs from selectedCallingCode as text:
                    // with selectedCallingCode 65, picking code "65" does nothing and the screen
                    // stays open.
                    goBack(this@SelectCountryFragment.javaClass.name, value = CountryCodeAndMobileNumberDomain(country.country, args.args.enteredMobile))
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports it again.
        trackEvent(CountryNumberScreenName)
    }
}
