/*
 * Shows the post-feedback confirmation screen and, when the navigation argument asks for it, runs
 * a Play in-app review before leaving. The fragment asks the view model about the review, then
 * reacts to one-shot view events. A prepare event makes it request and cache a ReviewInfo. An
 * attempt event launches the review flow and navigates back. On a back press, the cached
 * ReviewInfo decides the exit: without one the screen leaves directly, and with one it asks the
 * view model to attempt the review.
 */
package com.ralrivio.ngp.car_ride_ui.feedback.postfeedback

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.fullstory.screen.RideFeedbackScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.feedback.postfeedback.compose.PostFeedbackContent
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PostFeedbackFragment : BaseComposeFragment() {

    internal val viewModel: PostFeedbackViewModel by viewModel()

    /**
     * Stays null until requestReviewFlow succeeds and is reset to null on failure; handleBack
     * reads it to choose between leaving at once and attempting a review.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached.
     */
    private val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(requireContext())
    }

    private val navArgs: PostFeedbackFragmentArgs by navArgs()
    private val navMap: ComfortNavMap by inject()
    private val navigator: ComfortNavigator.PostFeedback by lazy { navMap.postFeedback }

    override fun onResume() {
        super.onResume()
        trackEvent(RideFeedbackScreenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model's response to this check comes back as a view event, collected below.
        if (navArgs.checkInAppRating) {
            viewModel.hasAskedForInAppReview()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and stops when the
            // view is destroyed, so events are not handled after the view is gone.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.viewEvent.collect {
                    // Only content that getContentIfNotHandled returns triggers an action;
                    // anything else falls to the else branch.
                    when (it.getContentIfNotHandled()) {
                        PostFeedbackViewModel.ViewEvent.OnPrepareInAppReview -> {
                            Timber.d("OnPrepareInAppRating")
                            preCacheReviewInfo()
                        }
                        PostFeedbackViewModel.ViewEvent.OnAttemptInAppReview -> {
                            Timber.d("OnShowInAppRating")
                            // reviewInApp only starts the asynchronous flow, so goBack runs
                            // straight away without waiting for the review result.
                            reviewInApp()
                            goBack()
                        }
                        else -> {
                            // Nothing to do
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        PostFeedbackContent(
            isSubmitted = true,
            shouldDisplayAsBack = navArgs.feature.isAV,
            onBack = { onClickBackToHome() }
        )
    }

    private fun handleBack() {
        // With no cached ReviewInfo there is nothing to show, so back exits immediately; otherwise
        // the view model is asked, and an OnAttemptInAppReview event later performs both the
        // review and the navigation.
        if (reviewInfo == null)
            goBack()
        else viewModel.attemptInAppReview()
    }

    override fun onInterceptBackPressed(): Boolean {
        handleBack()
        // Always reports the back press as handled, leaving navigation entirely to handleBack.
        return true
    }

    internal fun onClickBackToHome() {
        // The same isAV flag that makes the content show a back action chooses goBack here instead
        // of closing through the PostFeedback navigator.
        if (navArgs.feature.isAV) {
            goBack()
        } else {
            with(navigator) {
                close()
            }
        }
    }

    internal fun preCacheReviewInfo() {
        val manager = reviewManager
        val request = manager.requestReviewFlow()
        // The result arrives asynchronously, so a back press before it completes still finds
        // reviewInfo null and takes the direct goBack path.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("requestFlow - success")
                // We got the ReviewInfo object
                reviewInfo = task.result
            } else {
                Timber.d("requestFlow - fail")
                reviewInfo = null
            }
        }
    }

    internal fun reviewInApp() {
        Timber.d("reviewInApp")

        // Nothing can be launched if the prefetch failed or has not finished yet.
        if (reviewInfo == null) return

        val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo!!)
        // All three listeners only log; navigation has already been triggered by the caller.
        flow.addOnSuccessListener {
            // The flow has finished. The API does not indicate whether the user
            // reviewed or not, or even whether the review dialog was shown. Thus, no
            // matter the result, we continue our app flow.
            Timber.d("Thanks for the feedback!")
        }
        flow.addOnFailureListener {
            // TODO: implementation failure handle
            Timber.e(it)
        }
        flow.addOnCompleteListener {
            // TODO: implementation complete handler(base on in-app api contract)
            Timber.d("Completed!")
        }
    }
}
