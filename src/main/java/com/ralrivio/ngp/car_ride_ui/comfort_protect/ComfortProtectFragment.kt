/*
 * Renders the Comfort Protect screen from the view model's state flow and sends switch, menu, back
 * and activity taps to the view model or the navigator. Navigation flags in the state are handled
 * in effects keyed on those flags, and the fragment clears each flag once it acts on it. Errors
 * are copied into local Compose state and consumed from the view model, then shown until the
 * dialog's positive action dismisses them. Toggling the switch calls activate or deactivate and
 * sends an analytics event with the old and new switch values.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralrivio.analytics.fullstory.EventSubscribeComfortProtect
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.taxi.AnalyticsScreenEvent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ComfortProtectFragment : BaseComposeFragment() {
	private val navMap by inject<ComfortNavMap>()
	private val navigator: ComfortNavigator.ComfortProtect by lazy { navMap.comfortProtect }
	private val screenAnalytics: ScreenAnalytics by inject()

	internal val viewModel: ComfortProtectViewModel by viewModel()

	private fun handleMenuUrl(url: String, titleService: String) {
		Timber.tag("CP_Menu_Url").d("URL :: $url Title Service :: $titleService")
		navigator.openWebPage(url, titleService)
	}

	/**
	 * Returns a click handler that captures the switch value from the current composition. With
	 * true it deactivates and logs currentState ON, newState OFF; with false it activates and logs
	 * OFF, ON.
	 */
	private fun shouldActivateInsurance(activateInsurance: Boolean): () -> Unit  {
		return {
			if (activateInsurance) {
				viewModel.deactivateInsurance()
			} else {
				viewModel.activateInsurance()
			}
			trackSubscribeComfortProtect(activateInsurance, !activateInsurance)
		}
	}

	private fun trackSubscribeComfortProtect(currentState: Boolean, newState: Boolean) {
		val currentStateString = if (currentState) "ON" else "OFF"
		val newStateString = if (newState) "ON" else "OFF"

		trackEvent(
			EventSubscribeComfortProtect(
				mapOf(
					"currentState" to currentStateString,
					"newState" to newStateString
				)
			)
		)
	}

	@Composable
	override fun ScreenContent() {
		val state by viewModel.viewState.collectAsStateWithLifecycle()
		val comfortProtectMenu = state.comfortProtectMenu
		Timber.d("comfortProtectMenu : $comfortProtectMenu")
		val activateInsurance = state.activateInsurance
		var errorState by remember { mutableStateOf<Throwable?>(null) }

		// The flag is cleared after navigating, so the effect does nothing when it restarts with
		// the key false.
		LaunchedEffect(state.verifyUserInfo) {
			if (state.verifyUserInfo) {
				screenAnalytics.trackScreen(
					AnalyticsScreenEvent("booking - verifyinformation")
				)
				navigator.openVerifyInfo()
				viewModel.clearVerifyUserInfo()
			}
		}

		LaunchedEffect(state.toOptInSuccess) {
			// Settings opens only if the switch is already on; otherwise the flag stays set and is
			// not cleared here.
			if (state.toOptInSuccess && activateInsurance) {
				navigator.openComfortProtectSettings()
				viewModel.clearToOptInSuccess()
			}
		}

		// The remembered copy keeps the dialog showing after the view model drops the error, until
		// onPositive resets it to null.
		if (state.error != null) {
			errorState = state.error
			viewModel.consumeErrorState()
		}

		errorState?.let { error ->
			val errorHelper = errorHelper
			val (message, code) = errorHelper.parseError(error)
			showErrorWithTitle(message, code, onPositive = { errorState = null })
		}

		val isLoading = state.loading

		// Missing menu data falls back to empty strings and an empty list, so the content can
		// render before the menu loads.
		val titleService = comfortProtectMenu?.bannerTitle ?: ""
		val desService = comfortProtectMenu?.bannerPrice ?: ""
		val bannerDescription = comfortProtectMenu?.bannerDescription.orEmpty()
		val shouldActiveInsurance: () -> Unit = shouldActivateInsurance(activateInsurance)
		val menuVoice = comfortProtectMenu?.itemInsurance.orEmpty()

		ComfortProtectUiContent(
			showLoading = isLoading,
			bannerTitle = titleService,
			bannerPrice = desService,
			bannerDescription = bannerDescription,
			menuItems = menuVoice,
			isSwitchOn = activateInsurance,
			onLeftItemClick = { goBack() },
			onSwitchClick = shouldActiveInsurance,
			onMenuItemClick = { url, title ->
				handleMenuUrl(url, title)
			},
			onViewActivityClick = { navigator.openComfortProtectInfo() }
		)
	}
}
