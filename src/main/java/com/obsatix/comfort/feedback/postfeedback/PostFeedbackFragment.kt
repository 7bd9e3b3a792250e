/*
 * Shows a thank-you screen after feedback and can offer a Play in-app review when the user leaves
 * it. navArgs.isSubmitted() picks one of two looks: a grey page with rounded white content and
 * light status icons, or a plain page with dark icons. onViewCreated observes view-model events.
 * PrepareInAppRating asks the ReviewManager for a ReviewInfo and keeps it in reviewInfo. On back,
 * handleBack either closes the screen or asks the view model to try a review, and the resulting
 * ShowInAppRating event launches the review and closes the screen. reviewManager is created in
 * onAttach, and the back listener is only registered between onResume and onPause.
 */
package com.obsatix.comfort.feedback.postfeedback

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.theme.CdgGreyBackground as cdgGreyBackground
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ralrivio.taxi_ui.util.extensions.ignoreTouchDown
import com.fullstory.compose.fsUnmask
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppComponent
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.EventObserver
import unnamed.Logger
import unnamed.Navigator
import unnamed.PageHeaderColors
import unnamed.PostFeedbackArgs
import unnamed.PostFeedbackEvent
import com.google.android.gms.tasks.Task
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
internal class PostFeedbackFragment : BaseComposeFragment(), OnBackPressedListener {

    private val viewModel: PostFeedbackViewModel by viewModel()
    private val navArgs: PostFeedbackArgs by navArgs()
    private val injectedStore: AppComponent by inject()

    /**
     * Taken from the injected component on first use, which is the first tap on the bottom button.
     */
    private val koinScope: Navigator by lazy {
        injectedStore.navigator()
    }

    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var reviewManager: ReviewManager
    /**
     * Null until a review request succeeds, and reset to null when one fails; handleBack branches
     * on whether it is null.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * Lays out the title and message at the top and the button pinned to the bottom, with the logo
     * in the space between. The caller passes in the modifier, so the background and clipping come
     * from ScreenContent.
     */
    @Composable
    private fun Content(modifier: Modifier) {
        val spacing = AppTheme.cdgZigSpacing()
        val colors = ColorPalette.Default
        val typography = TypographyTokens.Default

        ConstraintLayout(modifier = modifier.fillMaxSize()) {
            // Both refs are created up front so the image constraint can point at viewBackToHome
            // before the Surface declares its own constraints.
            val (topView, viewBackToHome) = createRefs()

            Column(
                modifier = Modifier.constrainAs(topView) { width = Dimension.fillToConstraints },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.post_feedback_thank_you_title),
                    modifier = Modifier
                        .padding(
                            start = spacing.horizontal,
                            top = 52.dp,
                            end = spacing.horizontal,
                        )
                        .fillMaxWidth()
                        .testTag(stringResource(id = R.string.test_id_lbl_post_feedback_thank_you_for_feedback)),
                    textAlign = TextAlign.Center,
                    color = colors.textPrimary,
                    style = typography.title,
                )

                Text(
                    text = stringResource(id = R.string.post_feedback_msg),
                    modifier = Modifier
                        .padding(
                            start = spacing.vertical,
                            top = 40.dp,
                            end = spacing.vertical,
                        )
                        .fillMaxWidth()
                        .testTag(stringResource(id = R.string.test_id_lbl_post_feedback_thank_you_for_feedback_subtitle)),
                    textAlign = TextAlign.Center,
                    color = colors.textPrimary,
                    style = typography.body,
                )
            }

            Image(
                painter = painterResource(id = R.drawable.cdg_logo_feedback),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(createRef()) {
                        // The ratio "1" makes the width equal the height, and the height wraps its
                        // content up to 300dp, so the logo is square and at most 300dp by 300dp.
                        width = Dimension.ratio("1")
                        height = Dimension.preferredWrapContent.atMost(300.dp)
                        linkTo(start = parent.start, end = parent.end)
                        // With bias 0f the image sits just under the text column (plus topMargin)
                        // instead of being centred in the gap above the button.
                        linkTo(
                            top = topView.bottom,
                            bottom = viewBackToHome.top,
                            topMargin = spacing.vertical,
                            bottomMargin = spacing.vertical,
                            bias = 0f
                        )
                    }
                    .testTag(stringResource(id = R.string.test_id_img_post_feedback_feedback_submitted)),
            )

            Surface(
                modifier = Modifier
                    .constrainAs(viewBackToHome) {
                        // The button strip spans the full width and is anchored to the parent
                        // bottom; the 50dp bottom padding lifts it off the edge.
                        width = Dimension.fillToConstraints
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        start = spacing.vertical,
                        top = spacing.vertical,
                        end = spacing.vertical,
                        bottom = 50.dp
                    ),
                color = colors.white
            ) {
                // The tap goes straight to home through the navigator; it skips handleBack, so no
                // review is attempted and the back listener is not removed on this path.
                CdgZigButton(
                    onClick = { koinScope.goToHome() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(id = R.string.test_id_btn_post_feedback_back_to_home)),
                    type = ButtonTypes.LIGHT_BLUE,
                ) {
                    // Only the button label differs between the two modes.
                    if (navArgs.isSubmitted()) {
                        Text(text = stringResource(id = R.string.post_feedback_back_to_home))
                    } else {
                        Text(text = stringResource(id = R.string.post_feedback_back_to_homepage))
                    }
                }
            }
        }
    }

    /**
     * Wraps every screen composable in the design-system theme so the spacing, colour and
     * typography tokens resolve.
     */
    @Composable
    override fun ProvideTheme(content: @Composable () -> Unit) {
        CdgZigTheme {
            content()
        }
    }

    @Composable
    override fun ScreenContent() {
        val systemUiController = rememberSystemUiController()
        val colors = ColorPalette.Default

        if (navArgs.isSubmitted()) {
            // SideEffect runs after each successful composition, so the status bar colour is
            // applied again on every recomposition; light icons are used over the grey background.
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = ColorPalette.Default.greyBackground,
                    darkIcons = false,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.greyBackground)
                    .ignoreTouchDown()
                    .fsUnmask(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Toolbar()

                // clip comes before background, so the white fill follows the rounded top corners
                // and the parent's grey shows around them; the corner radius is the theme's
                // vertical spacing.
                Content(
                    Modifier
                        .fillMaxSize()
                        .clip(
                            RoundedCornerShape(
                                topStart = AppTheme.cdgZigSpacing().vertical,
                                topEnd = AppTheme.cdgZigSpacing().vertical
                            )
                        )
                        .background(colors.white)
                )
            }
        } else {
            // The non-submitted mode uses the core module's grey with dark status-bar icons.
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = cdgGreyBackground,
                    darkIcons = true,
                )
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Toolbar()
                // In this mode Content gets no background or clipping of its own.
                Content(Modifier)
            }
        }
    }

    @Composable
    private fun Toolbar() {
        // The submitted header takes the grey top and white main container so it joins the rounded
        // white content below; the other mode keeps the header's default colours.
        if (navArgs.isSubmitted()) {
            val colors = ColorPalette.Default

            CdgZigPageHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(stringResource(id = R.string.test_id_lbl_post_feedback_feedback_submitted)),
                title = stringResource(id = R.string.post_feedback_screen_title),
                colors = PageHeaderColors(
                    topContainer = colors.greyBackground,
                    mainContentContainer = colors.white,
                ),
            )
        } else {
            CdgZigPageHeader(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.post_feedback_screen_title),
            )
        }
    }

    /**
     * Handles single-use events delivered through EventObserver from the view model.
     */
    private fun onViewEvent(viewEvent: PostFeedbackViewModel.ViewEvent) {
        when (viewEvent) {
            // The review flow is started and then close() runs at once; the code does not wait for
            // the flow's listeners first.
            PostFeedbackViewModel.ViewEvent.ShowInAppRating -> {
                Logger.facade.info("OnShowInAppRating")
                reviewInApp()
                close()
            }

            // Caches review info ahead of time so a later back press can tell whether a review is
            // possible.
            PostFeedbackViewModel.ViewEvent.PrepareInAppRating -> {
                Logger.facade.info("OnPrepareInAppRating")
                preCacheReviewInfo()
            }
        }
    }

    /**
     * Completion callback for requestReviewFlow. A success stores the ReviewInfo; a failure clears
     * it, so the next back press simply closes the screen.
     */
    private fun onReviewRequestComplete(request: Task<ReviewInfo?>) {
        // Task members keep the library's shrunk names: p() reports success, l() gives the result
        if (request.p()) {
            Logger.facade.info("requestFlow - success")
            reviewInfo = request.l()
        } else {
            Logger.facade.info("requestFlow - fail")
            reviewInfo = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireContext() is safe here because super.onAttach has just attached the fragment.
        reviewManager = ReviewManagerFactory.create(requireContext())
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onPause() {
        // The listener is removed before super.onPause, so back presses stop reaching this
        // fragment while it is paused.
        removeOnBackPressedListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the background records another view.
        trackEvent(PostFeedbackEvent.Viewed)
        setOnBackPressedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the submitted mode calls hasAskedForInAppReview here; in the other mode this
        // fragment reaches the view model only through handleBack.
        if (navArgs.isSubmitted()) {
            viewModel.hasAskedForInAppReview()
        }
        // Observed with viewLifecycleOwner, so events stop arriving once the view is destroyed.
        viewModel.viewEvents.observe(viewLifecycleOwner, EventObserver { onViewEvent(it) })
    }

    /**
     * If no ReviewInfo is cached, the screen closes straight away. If one is cached, closing is
     * left to the ShowInAppRating event that attemptInAppReview may produce.
     */
    private fun handleBack() {
        if (reviewInfo == null) {
            close()
        } else {
            viewModel.attemptInAppReview()
        }
    }

    /**
     * requestReviewFlow runs asynchronously, and its outcome reaches reviewInfo only through
     * onReviewRequestComplete.
     */
    private fun preCacheReviewInfo() {
        val manager = reviewManager
        val request = manager.requestReviewFlow()
        // b() registers a completion listener
        request.b { request ->
            onReviewRequestComplete(request)
        }
    }

    /**
     * Does nothing but log when reviewInfo is null; otherwise it launches the review flow on the
     * hosting activity with the cached info.
     */
    private fun reviewInApp() {
        Logger.facade.info("reviewInApp")
        reviewInfo?.let { info ->
            val flow = reviewManager.launchReviewFlow(requireActivity(), info)
            // f(), d() and b() register success, failure and completion listeners
            flow.f { _ ->
                Logger.facade.info("Thanks for the feedback!")
            }
            flow.d { e ->
                Logger.facade.error(e)
            }
            flow.b { _ ->
                Logger.facade.info("Completed!")
            }
        }
    }

    /**
     * Removes the back listener before navigating away, so later back presses no longer reach this
     * fragment. Both handleBack and the ShowInAppRating handler call it.
     */
    fun close() {
        removeOnBackPressedListener()
        goBack()
    }
}
