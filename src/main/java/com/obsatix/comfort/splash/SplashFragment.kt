/*
 * Shows the splash screen, starts app initialization in the view model and turns the view model's
 * events into navigation, an error close or an update dialog. Events are collected in
 * observeSettings. When the launch animation config is enabled, each event first waits for a token
 * on the view model's UI event channel, and that token is sent only after the Lottie animation
 * reaches its end while the view is resumed. A 100 ms ticker measures how long the splash stays up
 * and logs once past 7 seconds. Any event or onStop resets that measurement.
 */
package com.obsatix.comfort.splash

import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentSplashBinding
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelper
import com.obsatix.comfort.main.viewhelper.InAppUpdateViewHelperImpl
import com.obsatix.comfort.splash.analytics.SplashAnalytics
import com.ralrivio.analytics.fullstory.screen.ForceUpdateScreenName
import com.ralrivio.analytics.fullstory.screen.SplashScreenName
import com.ralrivio.core.analytics.base.BenchMarker
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.model.InAppUpdateConfig
import com.ralrivio.core.data.client.AnimationConfig
import com.ralrivio.core.data.prefs.UatPrefs
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.utils.isUAT
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.LoginKey
import com.ralrivio.navigation.keys.VerifyOtpKey
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Most work runs in view-scoped coroutines started from onViewCreated, while the ticker lives at
 * fragment level and is cancelled in onDestroy.
 */
internal class SplashFragment : CoreFragment(R.layout.fragment_splash) {
    private val binding: FragmentSplashBinding by viewBinding(FragmentSplashBinding::bind)
    private val viewModel: SplashViewModel by viewModel()
    /**
     * navigateOnStart sets this before navigating, and onViewCreated clears it. onResume then
     * reruns initialization, for example after the early return to the notification disclose
     * screen.
     */
    private var pendingNavigation: Boolean = false

    /**
     * Grows by 100 per ticker tick, so it holds the visible splash time in milliseconds.
     */
    private var brickingElapsedMillis = 0L
    /**
     * Keeps the bricking log to one entry per episode until an event or onStop resets it.
     */
    private var hasBricked = false
    /**
     * The ticker channel emits every 100 ms with no initial delay, so the first tick arrives at
     * once. It is created on first access in observeSplashBricking.
     */
    private val ticker by lazy { ticker(100L, 0) }

    private val navMap: ComfortNavMap by inject()
    private val splashNavigator: ComfortNavigator.Splash by lazy { navMap.splash }
    private val homeNavigator: ComfortNavigator.Home by lazy { navMap.home }

    private val uatPrefs: UatPrefs by inject()
    val prefs: Prefs by inject()
    val benchMarker: BenchMarker by inject()
    val authPrefs: AuthPrefs by inject()
    private val splashAnalytics: SplashAnalytics by inject()
    private val analytics: RalriVioAnalytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Used after the in-app update action so the app's task is closed once the update flow is
        // handed off.
        onForceClose = { activity?.finishAndRemoveTask() }
    }

    override val shouldPaddingNavigationArea: Boolean
        get() = false

    override val shouldPaddingStatusArea: Boolean
        get() = false

    override fun onDestroyView() {
        // Ends any logo transition from centerSplashLogo while the binding is still usable, before
        // super tears the view down.
        TransitionManager.endTransitions(binding.root)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops the ticker so no further ticks are produced once the fragment is destroyed.
        ticker.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        splashAnalytics.trackSplashScreen()
        trackEvent(SplashScreenName)

        // True only if a navigation was attempted, so coming back to this screen repeats the
        // startup checks.
        if (pendingNavigation) {
            viewModel.restartInitializing()
        }
    }

    override fun onStop() {
        // Logs the final stuck time with the last UI event text, then resets so the next start
        // measures from zero.
        if (hasBricked) {
            Timber.tag("BrickLog").d("User ${authPrefs.verifiedMobileNumber} has been bricking for ${brickingElapsedMillis.div(1000f)} seconds and quitted with ${viewModel.debugUiEventText()}")
            hasBricked = false
            brickingElapsedMillis = 0L
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with onSplashEnd, which runs when the first view model event is handled.
        benchMarker.onSplashStart()
        super.onViewCreated(view, savedInstanceState)
        pendingNavigation = false

        observeSplashBricking()
        // A stored booking deep link without a booking reference id is discarded.
        if (prefs.getBookARideBookingRefId().isBlank()) {
            prefs.clearBookARideDeepLink()
        }

        // The collector is started before initialization so no early event is missed.
        observeSettings()
        viewScope().launch {
            // The config decides the path: enabled plays the animation and gates events on it,
            // otherwise initialization starts immediately.
            val animationConfig = viewModel.getAnimationLaunchingConfig()
            println("viewmodel config $animationConfig")
            if (animationConfig?.isEnabled == true) {
                prepAppWithAnimation(animationConfig)
            } else {
                viewModel.startInitializing()
                // The token is re-sent on every resume of the view lifecycle.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        viewModel.getUiEventChannel().send(true)
                    }
                }
            }

            // Runs after either path has begun, and animates the logo to its centered position.
            if (viewModel.isMascotEnabled()) {
                centerSplashLogo()
            }
        }
    }

    /**
     * Initialization starts right after playback begins, so both run at once, and events are held
     * until the animation's end sends the token.
     */
    private fun prepAppWithAnimation(animationConfig: AnimationConfig) {
        binding.lottieAnimation.speed = animationConfig.speed.toFloat()
        binding.lottieAnimation.setAnimation(com.obsatix.comfort.R.raw.new_spash_animation)
        startAnimation()
        // The listener runs on every animation frame, so both checks are evaluated repeatedly.
        binding.lottieAnimation.addAnimatorUpdateListener {
            if (it.animatedFraction == 1f) {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        viewModel.getUiEventChannel().send(true)
                    }
                }
            }
            // The white overlay appears once the animation is at least 60% through, for example at
            // fraction 0.6 of a 1.0 run.
            if (it.animatedFraction >= 0.6f) {
                binding.whiteOverlay.visibility = View.VISIBLE
            }
        }
        viewModel.startInitializing()
    }

    private fun centerSplashLogo(animate: Boolean = true) {
        if (animate) {
            // This must be set up before the layout params change so the transition can capture
            // the start bounds. The logo then slides and the greeting fades in over 300 ms.
            TransitionManager.beginDelayedTransition(
                binding.root,
                TransitionSet()
                    .addTransition(ChangeBounds().addTarget(binding.ivZigSplash))
                    .addTransition(Fade(Fade.IN).addTarget(binding.ivHiSplash))
                    .setDuration(300)
            )
        }
        binding.ivHiSplash.visibility = View.VISIBLE
        // The logo is pinned to the parent top and to the top of the greeting image with bias 0.5,
        // which centers it in the space above the greeting.
        val params = binding.ivZigSplash.layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.bottomToTop = binding.ivHiSplash.id
        params.topMargin = 0
        params.bottomMargin = 0
        params.verticalBias = 0.5f
        binding.ivZigSplash.layoutParams = params
    }

    /**
     * The forced and optional dialogs differ in the first config flag and in snooze handling. Only
     * the optional snooze also calls handleNextAction so startup continues. Both update actions
     * close the task afterwards.
     */
    private fun showUpdateDialog(packageName: String, forceUpdate: Boolean) {
        trackEvent(ForceUpdateScreenName)
        // Nothing is shown if the fragment has no context.
        context?.let {
            if (forceUpdate) {
                val config = InAppUpdateConfig.fromSettings(
                    false,
                    getString(R.string.dialog_title_update_available),
                    getString(R.string.dialog_content_update_available)
                )
                inAppUpdateHelper.show(
                    it,
                    childFragmentManager,
                    config,
                    performInAppUpdate = { action ->
                        handleInAppUpdate(action, packageName)
                        onForceClose()
                    },
                    snoozeAppUpdate = {
                        viewModel.snoozeOptionalUpdate()
                    }
                )
            } else {
                val config = InAppUpdateConfig.fromSettings(
                    true,
                    getString(R.string.dialog_title_update_available),
                    getString(R.string.dialog_content_update_available)
                )
                inAppUpdateHelper.show(
                    it,
                    childFragmentManager,
                    config,
                    performInAppUpdate = { action ->
                        handleInAppUpdate(action, packageName)
                        onForceClose()
                    },
                    snoozeAppUpdate = {
                        viewModel.handleNextAction()
                        viewModel.snoozeOptionalUpdate()
                    }
                )
            }
        }
    }

    private val inAppUpdateHelper: InAppUpdateViewHelper by lazy {
        InAppUpdateViewHelperImpl(this, analytics)
    }

    private fun startAnimation() {
        // Start your animation
        binding.lottieAnimation.playAnimation()
    }

    /**
     * The checks run in a fixed order: first an unverified contact goes to login with OTP, then a
     * logged-in user gets the notification disclose check and the saved profile check, and anyone
     * else goes to maintenance or login.
     */
    private fun navigateOnStart() {
        if (isUAT()) {
            showToast("Starting the app with ${uatPrefs.apiHost.title}")
        }

        pendingNavigation = true
        if (viewModel.hasUnverifiedContact()) {
            homeNavigator.openLoginAndOtp(
                LoginKey(
                    callingCode = viewModel.getUnverifiedCountryCode().toInt(),
                    mobileNumber = viewModel.getUnverifiedMobileNumber()
                ),
                VerifyOtpKey()
            )
        } else if (viewModel.isUserLoggedIn()) {
            // Notification permission needs the disclose screen only on API 33 and up, and only
            // until the user has been marked as disclosed.
            if (!prefs.hasNotificationDisclose() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!hasNotificationPermission()) {
                    homeNavigator.toNotificationDisclose()
                    return
                } else {
                    // If the permission is already granted, the user is marked as disclosed so the
                    // screen is skipped from then on.
                    prefs.setNotificationDisclosed(true)
                }
            }
            // A true result opens the saved profile screen. A false result clears prefs and goes
            // to login.
            viewModel.checkSavedProfileRequired {
                if (it) splashNavigator.toSavedProfile()
                else {
                    viewModel.clearPrefs()
                    splashNavigator.toLogin()
                }
            }
            // Tracked right after the saved profile check is requested, whichever way its callback
            // goes.
            splashAnalytics.trackHomeScreenView()
        } else {
            if (viewModel.isMaintenanceEnabled()) {
                splashNavigator.toMaintenance()
            } else {
                viewModel.clearPrefs()
                splashNavigator.toLogin()
            }
        }
    }

    private fun navigateToVerifyEmail() {
        splashNavigator.openVerifyEmail(resendOtpRequired = true, 1)
    }

    private fun observeSettings() {
        viewScope().launch {

            // collectLatest cancels the handling of an older event that is still waiting on the
            // token when a newer event arrives.
            viewModel.events.collectLatest { event ->
                Timber.d("uiEvent: ${event}")
                if (viewModel.getAnimationLaunchingConfig()?.isEnabled == true) {
                    // Suspends until the animation completion sends a token.
                    viewModel.getUiEventChannel().receive()
                }

                Timber.d("Event: $event")

                // Every event, Initial included, stops the bricking timer and ends the splash
                // benchmark.
                ticker.cancel()
                benchMarker.onSplashEnd()

                hasBricked = false
                brickingElapsedMillis = 0L

                when (event) {
                    is SplashViewEvent.ToHome -> {
                        navigateOnStart()
                    }

                    SplashViewEvent.Initial -> {}

                    is SplashViewEvent.Error -> {
                        // The event's pair carries the message first and the title second. Either
                        // part may be null.
                        showErrorAndCloseWithTitle(
                            errorMessage = event.error.first?.toString(),
                            title = event.error.second?.toString()
                        )
                    }

                    is SplashViewEvent.UpdateForced -> {
                        showUpdateDialog(event.packageName, true)
                    }

                    is SplashViewEvent.UpdateOptional -> {
                        showUpdateDialog(event.packageName, false)
                    }

                    is SplashViewEvent.ToVerifyEmail -> {
                        navigateToVerifyEmail()
                    }

                    is SplashViewEvent.ToLogin -> {
                        // as navigateOnStart: maintenance comes before sign-in
                        if (viewModel.isMaintenanceEnabled()) splashNavigator.toMaintenance()
                        else splashNavigator.toLogin()
                    }
                }
            }
        }
    }

    private fun observeSplashBricking() {
        viewScope().launch {
            // This consumes the immediate first tick, so counting starts from the next tick.
            ticker.receive()
            brickingElapsedMillis = 0L
            ticker.receiveAsFlow().collectLatest {
                brickingElapsedMillis += 100
                // With 100 ms ticks, the threshold is reached on the 70th counted tick, which is
                // 7000 ms.
                if (brickingElapsedMillis >= 7000L) {
                    if (!hasBricked) {
                        hasBricked = true
                        Timber.tag("BrickLog").d(
                            "User ${authPrefs.verifiedMobileNumber} has been bricking for ${brickingElapsedMillis.div(1000f)} seconds with ${viewModel.debugUiEventText()}"
                        )
                    }
                }
            }
        }
    }

    companion object
}
