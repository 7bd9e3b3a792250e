/*
 * Shows the rate-us screen, passes rating changes to RateUsViewModel and reacts to its view state:
 * Feedback becomes a clickable button, while entering PlayStore at once posts analytics and starts
 * Google Play's in-app review. The review runs as reviewJob on lifecycleScope, which awaits
 * requestReviewFlow and then either launches the review flow or, on failure, opens the Play Store
 * page. When the review flow completes, a marker string is saved in Prefs, and later PlayStore
 * states show a thank-you dialog instead. EventBus RateUsEvents report close, feedback and store
 * choices with the current rating.
 */
package com.obsatix.comfort.rateus

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.analytics.taxi.RateUsType
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.NavigationProvider
import com.fullstory.compose.fsUnmask
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.app.AlertDialog.Builder
import com.obsatix.comfort.rateus.compose.RateUsUiContent as RateUsScreen
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import com.ralrivio.analytics.fullstory.EventRateUs
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import org.greenrobot.eventbus.EventBus
import com.google.android.gms.tasks.Task
import timber.log.Timber

class RateUsFragment: BaseComposeFragment() {

    private val viewModel by viewModel<RateUsViewModel>()
    private val repository by inject<RateUsRepository>()
    private val authPrefs by inject<AuthPrefs>()
    private val prefs by inject<Prefs>()

    /**
     * Holds the running review request; launchReview checks isActive on it so a second request is
     * not started while one is pending.
     */
    private var reviewJob: Job? = null

    /**
     * Last PlayStore state acted on, compared by equality so that recomposition does not repeat
     * the side effects in createPrimaryAction.
     */
    private var handledPlayStore: RateUsViewState? = null

    /**
     * Lazy, so repository.tracker() is only called when feedback is first sent.
     */
    private val tracker by lazy { createTracker() }

    @Composable
    override fun ScreenContent() {
        // Each new state recomposes this function, and createPrimaryAction runs again during that
        // composition.
        val viewState by viewModel.viewState.collectAsState()
        RateUsScreen(
            modifier = Modifier.padding(horizontal = DesignTheme.cdgZigSpacing.screenPadding).fsUnmask(),
            onBackClick = { onCloseClicked(viewState) },
            rating = viewState.rating,
            onRatingChange = ::onRatingChanged,
            buttonLabel = buttonLabel(viewState),
            buttonAction = createPrimaryAction(viewState),
        )
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            setStatusBarColourInt(ContextCompat.getColor(requireContext(), R.color.background_grey))
        }
    }

    private fun onCloseClicked(state: RateUsViewState) {
        // Posted before goBack so the event carries the rating shown when the screen was closed.
        EventBus.getDefault().post(RateUsEvent(type = RateUsType.CLOSE, rating = state.rating))
        goBack()
    }

    private fun onRatingChanged(rating: Float) {
        viewModel.setRating(rating = rating)
    }

    @Composable
    private fun buttonLabel(state: RateUsViewState) = stringResource(
        id = when (state) {
            is RateUsViewState.Feedback -> R.string.rate_us_send_feedback_btn
            else -> R.string.rate_us_on_play_store_btn
        }
    )

    /**
     * Only Feedback yields a button action. Idle drops any pending review request, and PlayStore
     * posts its events and starts the review right here, once per PlayStore state entered. Both
     * return null.
     */
    private fun createPrimaryAction(state: RateUsViewState) = when (state) {
        is RateUsViewState.Idle -> {
            cancelReviewJob()
            handledPlayStore = null
            null
        }

        is RateUsViewState.Feedback -> {
            handledPlayStore = null
            val action: () -> Unit = { onFeedbackClicked(state) }
            action
        }

        is RateUsViewState.PlayStore -> {
            // For example, recomposing twice with the same PlayStore state fires once. Going
            // PlayStore, then Idle, then the same PlayStore state fires twice, because Idle
            // cleared the field.
            if (handledPlayStore != state) {
                handledPlayStore = state
                trackEvent(FullStoryCustomEvent(EventRateUs.eventName, mapOf("Rating" to state.rating)))
                EventBus.getDefault().post(RateUsEvent(type = RateUsType.APP_STORE, rating = state.rating))
                launchReview()
            }
            null
        }
    }

    private fun onFeedbackClicked(state: RateUsViewState) {
        trackEvent(FullStoryCustomEvent(EventRateUs.eventName, mapOf("Rating" to state.rating)))
        // A feedback choice stops any review request still in progress.
        cancelReviewJob()
        EventBus.getDefault().post(RateUsEvent(type = RateUsType.FEEDBACK, rating = state.rating))
        tracker.send(jobId = null)
    }

    private fun cancelReviewJob() {
        reviewJob?.cancel()
    }

    /**
     * Compares the stored value with the same literal that markAsReviewed writes.
     */
    private fun hasReviewedInApp(): Boolean {
        Timber.d("hasReviewed called for :: ${prefs.getInAppReview()}")
        //If true, the in-app review was already shown for this version
        return prefs.getInAppReview() == "7.0.8"
    }

    private fun launchInAppReview(
        manager: ReviewManager,
    ): Job = lifecycleScope.launch {

        val request = manager.requestReviewFlow()

    // setting up listener on request to receive the ReviewInfo Object
        val task = suspendCancellableCoroutine<Task<ReviewInfo>> { cont ->
            request.addOnCompleteListener { cont.resume(it) }
        }
        // Runs after the request completes, whether it succeeded or failed.
        onReviewInfoReady(manager, task)
    }

    /**
     * False when no review has been started yet.
     */
    private fun isReviewLaunched(): Boolean =
        reviewJob?.isActive ?: false

    private fun markAsReviewed() {
        Timber.d("Marked as Review called for :: 7.0.8")
        prefs.setInAppReviewed("7.0.8")
    }

    private fun createTracker() = repository.tracker()

    private fun openPlayStore() {
        (activity as? NavigationProvider)?.openPlayStore(packageName = "com.obsatix.comfort")
    }

    private fun launchReview() {

        Timber.i("hasReviewed :: ${hasReviewedInApp()} and launching :: ${isReviewLaunched()}")
        // An already-reviewed user gets the dialog, and no job is started.
        if (hasReviewedInApp()) {
            showThankYouDialog()
            return
        }

        if (isReviewLaunched()) return

        // The application context is used for the manager. Nothing starts when the fragment has no
        // context.
        context?.applicationContext?.let { context ->
            val manager: ReviewManager = ReviewManagerFactory.create(context)
            reviewJob = launchInAppReview(manager = manager)
        }


    }

    private fun showThankYouDialog() {
        // If the fragment is detached, no dialog is shown.
        val context = context ?: return

        // Not cancelable, so the only way out is OK, which also navigates back.
        Builder(context)
            .setMessage(R.string.dialog_msg_thank_u)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                goBack()
            }
            .setCancelable(false)
            .show()
    }

    private fun onReviewInfoReady(manager: ReviewManager, task: Task<ReviewInfo>) {
        try {
            if (task.isSuccessful) {
                Timber.d("Review Info Obj : ${task.result}")
                // Launches the flow only while the fragment has an activity; requireActivity would
                // throw otherwise.
                activity?.let {
                    val flow = manager.launchReviewFlow(requireActivity(), task.result)
                    flow.addOnCompleteListener { task ->
                        onReviewFlowFinished(task)
                    }
                }
            } else {
                // If the review info could not be obtained, the user is sent to the store listing
                // instead.
                openPlayStore()
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling reviewJob ends the coroutine instead of being logged as
            // a failure.
            if (e is kotlinx.coroutines.CancellationException){
                //cancellation must propagate
                throw e
            } else {
                Timber.e("Request flow was failed and error is $e")
            }
        }
    }

    private fun onReviewFlowFinished(task: Task<*>) {
        // Marks the review as done whatever the flow's outcome, so the next PlayStore state shows
        // the thank-you dialog.
        markAsReviewed()
        Timber.d("Request flow was succeeded ${task.isSuccessful} ${task.isComplete} ${task.result}")
    }
}
