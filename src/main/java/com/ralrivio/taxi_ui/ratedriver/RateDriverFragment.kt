/*
 * Renders a post-trip screen where the rider gives a driver one to five stars, picks categories
 * that depend on that star count, writes an optional comment and submits it, then leaves according
 * to the view model's navigation event. Trip, driver and vehicle details come from the
 * notification in the navigation arguments, which also seeds the first rating in onCreate and
 * decides whether points must be fetched. ScreenContent starts the category and points fetches,
 * routes error channel items to an error dialog and navigation events to navigateToPostFeedback,
 * and stacks the toolbar over Content. Every section reads and writes the same view model state,
 * so the stars, chosen categories and comment set in ServiceLayout are exactly what the submit
 * button in Content sends.
 */
package com.ralrivio.taxi_ui.ratedriver

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigRatingCard
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.adaptive
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.theme.barlow
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry
import com.ralrivio.taxi_ui.custom.compose.RatingBar
import com.ralrivio.taxi_ui.util.extensions.bringIntoViewOnFocus
import com.ralrivio.taxi_ui.util.extensions.clickableNoRipple
import com.ralrivio.taxi_ui.util.extensions.collectAsEffect
import com.ralrivio.taxi_ui.util.extensions.hideKeyboardOnTap
import com.fullstory.compose.fsUnmask
import kotlin.math.ceil
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppComponent
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.plurals as AppPluralIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.GlobalNavigator
import unnamed.JourneyLabels
import unnamed.NumberFormatHelper
import com.ralrivio.ngp.car_ride_ui.rate_driver.RateDriverFragmentArgs
import unnamed.RateDriverScreenEvent
import unnamed.VehicleImageHelper

/**
 * Holds no UI state of its own; each composable reads viewModel.state(), and the notification
 * argument is the only per-trip input.
 */
class RateDriverFragment : BaseComposeFragment() {

    /**
     * The notification inside these arguments feeds the addresses, vehicle and driver fields, the
     * auto-populated rating, the points and the reference ID used when submitting.
     */
    private val args by navArgs<RateDriverFragmentArgs>()

    private val appComponent: AppComponent by inject()

    /**
     * Resolved on first use, and navigateToPostFeedback is the only caller, so the component is
     * asked for the navigator only when the screen is left.
     */
    private val rateDriverNavigator by lazy {
        appComponent.rateDriverNavigator()
    }

    private val globalNavigator: GlobalNavigator by inject()

    private val viewModel: RateDriverViewModel by viewModel()

    /**
     * The view model receives the notification's refID first; the parameter named refID actually
     * carries the comma-separated category IDs built by the submit button, e.g. "3,7", or an empty
     * string when none are picked.
     */
    private fun sendRating(rating: Int, refID: String, remarks: String) {
        viewModel.sendRating(args.notification.refID, rating, refID, remarks)
    }

    @Composable
    private fun Content(modifier: Modifier) {

        val spacing = AppTheme.spacing

        val viewState = viewModel.state()
        // Read as a plain value here so that the submit button's enabled flag and click handler
        // recompose with the current star count.
        val rating = viewState.rating.collectAsState().value

        ConstraintLayout(
            modifier = modifier,
        ) {
            // Each section's top is linked to the bottom of the one before it, so moving a section
            // means relinking both its own top constraint and that of the section below it.
            val (details, journey, services, zigPoints, submit) = createRefs()

            RateDetailsSection(
                modifier = Modifier.constrainAs(details) {
                    top.linkTo(parent.top, margin = spacing.spacing2)
                    start.linkTo(parent.start, margin = spacing.spacing2)
                }
            )

            JourneyPlannerSection(
                modifier = Modifier.constrainAs(journey) {
                    top.linkTo(details.bottom, margin = spacing.spacing2)
                }
            )

            ServiceLayout(
                modifier = Modifier.constrainAs(services) {
                    top.linkTo(journey.bottom, margin = spacing.spacing2)
                }
            )

            // Selected categories and the comment are read from the state at click time, so the
            // newest values are sent; a null comment becomes an empty string. The button stays
            // disabled while the rating is 0, which is what onCreate stores when no rating was
            // auto-populated.
            Button(
                onClick = {
                    sendRating(
                        rating,
                        viewState.selectedCategories.value.joinToString(",") { it.categoryId.toString() },
                        viewState.comment.value ?: "",
                    )
                },
                enabled = rating > 0,
                modifier = Modifier.constrainAs(submit) {
                    top.linkTo(services.bottom, margin = spacing.spacing2)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                Text(text = stringResource(id = AppStringIds.rateDriverSubmit))
            }

            // Declared last but constrained below the submit button, so the vertical order is
            // details, journey, stars, categories and comment, button, then points.
            ZigPointsSection(
                modifier = Modifier.constrainAs(zigPoints) {
                    top.linkTo(submit.bottom, margin = spacing.spacing2)
                }
            )
        }
    }

    @Composable
    private fun JourneyPlannerSection(
        modifier: Modifier = Modifier,
    ) {
        val spacing = AppTheme.spacing

        // Shadows the fragment's args within this function, so args below refers to the
        // notification itself.
        val args = args.notification
        // A null or empty stop fills the first drop-off slot with the destination and destination
        // labels; any non-empty stop takes that slot with the stop labels instead.
        val (dropoffAddr, dropoffTitle, dropoffSubtitle) = if (args.intermediateAddress.isNullOrEmpty()) {
            Triple(
                args.destinationAddress ?: "",
                stringResource(AppStringIds.destinationTestId),
                stringResource(AppStringIds.destinationAddressTestId),
            )
        } else {
            Triple(
                args.intermediateAddress ?: "",
                stringResource(AppStringIds.stopTestId),
                stringResource(AppStringIds.stopAddressTestId),
            )
        }

        // Arguments are pickup, first drop-off and an optional second drop-off; the third label
        // pair always names the destination, matching the only address that can fill that second
        // slot.
        CdgZigJourneyPlanner(
            modifier
                .padding(horizontal = spacing.spacing2)
                .fillMaxWidth(),
            args.pickupAddress ?: "",
            dropoffAddr,
            // With a stop in between, the destination becomes the second drop-off
            if (args.intermediateAddress.isNullOrEmpty()) null else args.destinationAddress ?: "",
            stopsLabels = JourneyLabels(
                stringResource(AppStringIds.pickupTestId),
                dropoffTitle,
                stringResource(AppStringIds.destinationTestId),
                stringResource(AppStringIds.pickupAddressTestId),
                dropoffSubtitle,
                stringResource(AppStringIds.destinationAddressTestId)
            ),
        )
    }

    /**
     * ScreenContent passes true only for HighRatingNavigation; LowRatingNavigation uses the
     * default false.
     */
    private fun navigateToPostFeedback(checkInAppRating: Boolean = false) {

        // Bookings are refreshed before leaving this screen
        (activity as? ViewUtilProvider)?.checkForBookings()

        // The flag is handed on unchanged, so whether an in-app rating prompt follows is decided
        // by the navigator.
        rateDriverNavigator.navigate(checkInAppRating)
    }

    @Composable
    private fun RatingCategoryCard(
        category: RatingCategoriesEntiry,
        selected: Boolean,
        onItemSelected: (RatingCategoriesEntiry) -> Unit
    ) {

        // The card keeps no selection state; it shows what the caller passes and only reports the
        // tapped category upward. Its icon is loaded from the category's icon URL.
        CdgZigRatingCard(
            selected = selected,
            label = category.category,
            icon = { iconModifier ->
                CdgSvgImageCompose(
                    url = category.icon,
                    modifier = iconModifier,
                )
            },
            iconDesc = stringResource(AppStringIds.ratingCardIconTestId),
            customTestId = stringResource(AppStringIds.ratingCardTestId),
            onClick = {
                onItemSelected(category)
            },
        )
    }

    /**
     * A fixed 56dp bar in the primary color with the title centred; it sits above Content in
     * ScreenContent's column and does not scroll with it.
     */
    @SuppressLint("DesignSystem")
    @Composable
    private fun Toolbar() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(AppColors.primary)
        ) {

            // Uses the material3 Text directly rather than the material Text used elsewhere in
            // this screen.
            androidx.compose.material3.Text(
                text = stringResource(id = AppStringIds.rateDriverTitle),
                modifier = adaptive(
                    modifier = Modifier.align(Alignment.Center),
                    customTestId = stringResource(id = AppStringIds.toolbarTitleTestId)
                ),
                color = AppColors.white,
                textAlign = TextAlign.Center,
                style = AppTypography.title
            )
        }
    }


    @Composable
    private fun ServiceLayout(
        modifier: Modifier = Modifier,
    ) {
        val spacing = AppTheme.spacing

        val viewState = viewModel.state()

        // Each collected value recomposes this section when its flow changes, including star
        // changes made through the rating bar below.
        val rating by viewState.rating.collectAsState()
        val ratingCategories by viewState.ratingCategories.collectAsState()
        val selectedCategories by viewState.selectedCategories.collectAsState()
        val comment by viewState.comment.collectAsState()
        val maxMessageCount by viewState.maxMessageCount.collectAsState()

        val focusManager = LocalFocusManager.current

        // Remembered across recompositions so the row keeps its position until the effect below
        // resets it.
        val scrollState = rememberLazyListState()

        // Low (1-3) and high (4-5) ratings offer different categories
        val services = when (rating) {
            in 1..3 -> {
                // Null while the categories have not loaded yet, which hides the row the same way
                // as an unrated screen.
                ratingCategories?.lowRatingCategories
            }
            in 4..5 -> {
                ratingCategories?.highRatingCategories
            }
            else -> {
                // Covers a rating of 0 and any value outside 1..5, so no categories are offered
                // until at least one star is chosen.
                null
            }
        }

        // Keyed on the list itself, so moving from 3 to 4 stars swaps low for high, restarts the
        // effect and scrolls back to the first card; moving from 2 to 3 keeps the same list and
        // the current position.
        LaunchedEffect(services) {
            scrollState.scrollToItem(0)
        }

        // For a touch reported at 3.2 stars, ceil gives 4, which both fills four stars and
        // switches the offered categories from the low list to the high list.
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The stars set the rating; a touch part way into a star counts as that whole star.
            RatingBar(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .align(Alignment.CenterHorizontally),
                normalPainter = painterResource(AppDrawableIds.ic_taxi_star_gray),
                selectedPainter = painterResource(AppDrawableIds.ic_taxi_star_yellow),
                currentRate = rating.toFloat(),
                onRatingChanged = { viewState.rating.value = ceil(it).toInt() },
            )

            // No placeholder is drawn while services is null, so the comment title moves up
            // directly under the stars.
            if (services != null) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 24.dp,
                        ),
                    state = scrollState,
                    contentPadding = PaddingValues(horizontal = spacing.spacing2),
                    horizontalArrangement = Arrangement.spacedBy(spacing.spacing1_5),
                ) {
                    // Items are keyed by categoryId so cards keep their identity when the list
                    // changes; the IDs must be unique within a list, since the lazy row rejects
                    // duplicate keys.
                    items(
                        count = services.size,
                        key = { services[it].categoryId },
                    ) { index ->
                        val item = services[index]
                        // Selection is tested with contains on the selected categories, so it
                        // depends on the entity's equality; the view model decides what a tap does
                        // to that selection.
                        RatingCategoryCard(
                            category = item,
                            selected = selectedCategories.contains(item),
                            onItemSelected = {
                                viewModel.onCategorySelected(it)
                            }
                        )
                    }
                }
            }

            Text(
                text = stringResource(id = AppStringIds.rateDriverCommentTitle),
                modifier = Modifier
                    .padding(start = spacing.spacing2),
                color = AppColors.textPrimary,
                style = AppTypography.body
            )

            // The limit is passed both to the message box and enforced again in onValueChange, and
            // Done on the keyboard clears focus to close it.
            CdgZigMessageBox(
                modifier = Modifier
                    .padding(
                        start = spacing.spacing2,
                        top = spacing.spacing1,
                        end = spacing.spacing2,
                    )
                    .fillMaxWidth()
                    .bringIntoViewOnFocus(),
                value = comment ?: "",
                placeHolder = stringResource(id = AppStringIds.rateDriverCommentHint),
                maxLength = maxMessageCount,
                onValueChange = {
                    if (it.length <= maxMessageCount) {
                        // Input longer than the limit is discarded whole rather than cut off, so
                        // with a limit of 200 and 195 characters typed, pasting 10 more leaves the
                        // old text unchanged.
                        viewState.comment.value = it
                    }
                },
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
            )

            // Shows the current length against the limit through the rateDriverCommentCount
            // string, e.g. 12 and 200; a null comment counts as 0.
            Text(
                text = stringResource(
                    AppStringIds.rateDriverCommentCount,
                    (comment ?: "").length,
                    maxMessageCount
                ),
                modifier = Modifier
                    .padding(
                        top = spacing.spacing1,
                        end = spacing.spacing2,
                    )
                    .align(Alignment.End),
                color = AppColors.textSecondary,
                style = AppTypography.body
            )
        }
    }

    @Composable
    private fun RateDetailsSection(modifier: Modifier = Modifier) {

        val spacing = AppTheme.spacing

        val request = args.notification

        // Only a vehicleCategory of exactly 0 looks up a model-specific image; null or any other
        // value shows the generic vehicle drawable.
        val drawable =
            if (request.vehicleCategory == null || request.vehicleCategory != 0) {
                painterResource(AppDrawableIds.vehicleGeneric)
            } else {
                // The helper returns a drawable resource chosen from the company, model and model
                // description of the notification.
                painterResource(
                    VehicleImageHelper.getVehicleImage(
                        request.vehicleCompany,
                        request.vehicleModel,
                        request.vehicleModelDescription
                    )
                )
            }

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing.spacing1_5, Alignment.CenterHorizontally),
        ) {
            Image(
                painter = drawable,
                contentDescription = null,
                modifier = adaptive(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(AppColors.imageBackground),
                    customTestId = stringResource(AppStringIds.vehicleImageTestId)
                ),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier
                    .widthIn(min = 150.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Here brand holds the vehicle company and manufacturer holds the vehicle model,
                // as assigned; the third text below uses them in that order.
                val brand = request.vehicleCompany
                val manufacturer = request.vehicleModel

                Text(
                    text = request.driverName,
                    modifier = adaptive(
                        modifier = Modifier,
                        customTestId = stringResource(AppStringIds.driverNameTestId)
                    ),
                    style = TextStyle(
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraLight,
                        fontFamily = barlow,
                        lineHeight = 18.sp
                    )
                )

                Text(
                    text = args.notification.vehicleNumber ?: "",
                    modifier = adaptive(
                        modifier = Modifier,
                        customTestId = stringResource(AppStringIds.vehicleNumberTestId)
                    ),
                    style = TextStyle(
                        color = AppColors.primary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = barlow,
                        lineHeight = 28.sp
                    )
                )

                // With no company only the model is shown, or an empty string if it is null; with
                // a company both go into rateDriverVehicleDetails, and a null model fills its slot
                // with an empty string.
                Text(
                    text = if (brand.isNullOrEmpty()) manufacturer ?: "" else stringResource(
                        id = AppStringIds.rateDriverVehicleDetails,
                        brand,
                        manufacturer ?: ""
                    ),
                    modifier = adaptive(
                        modifier = Modifier,
                        customTestId = stringResource(AppStringIds.vehicleModelTestId)
                    ),
                    style = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.ExtraLight,
                        fontFamily = barlow,
                        lineHeight = 18.sp
                    )
                )
            }
        }
    }

    @Composable
    private fun ZigPointsSection(modifier: Modifier = Modifier) {

        val spacing = AppTheme.spacing

        val viewState = viewModel.state()

        // Points come with the notification; otherwise they are fetched by the view model
        var rating = args.notification.zigPointsEarned
        // Here rating holds points, not stars. Because the notification does not change, this
        // branch takes the same path on every recomposition, so collectAsState is either always or
        // never called in this function.
        if (rating == null) {
            val ratingState = viewState.zigPointsEarned.collectAsState()
            rating = ratingState.value
        }

        // The outer bottom padding is applied before the background, leaving an unfilled gap below
        // the highlighted block, while the padding after the background insets the content inside
        // it.
        Column(
            modifier = modifier
                .padding(bottom = spacing.spacing3)
                .fillMaxWidth()
                .background(AppColors.highlight)
                .padding(
                    start = spacing.spacing2,
                    top = 24.dp,
                    end = spacing.spacing2,
                    bottom = spacing.spacing2
                ),
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = AppStringIds.rateDriverZigPointsTitle),
                    modifier = adaptive(
                        modifier = Modifier,
                        customTestId = stringResource(id = AppStringIds.zigPointsTitleTestId)
                    ),
                    color = AppColors.textPrimary,
                    style = AppTypography.title
                )

                Text(
                    text = stringResource(id = AppStringIds.rateDriverZigPointsLink),
                    modifier = adaptive(
                        modifier = Modifier.clickableNoRipple {
                            // Tapping the link leaves for the rewards screen through the global
                            // navigator, not the rate-driver navigator.
                            globalNavigator.navigateToRewards()
                        },
                        customTestId = stringResource(id = AppStringIds.zigPointsLinkTestId)
                    ),
                    color = AppColors.textLink,
                    style = AppTypography.link
                )
            }

            // White rounded panel inside the highlighted block; padding after the background keeps
            // the label and value off its edges.
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .background(AppColors.white, RoundedCornerShape(spacing.spacing1_5))
                    .padding(horizontal = spacing.spacing2, vertical = spacing.spacing1_5),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = AppStringIds.rateDriverZigPointsEarned),
                    modifier = adaptive(
                        modifier = Modifier,
                        customTestId = stringResource(id = AppStringIds.zigPointsEarnedTestId)
                    ),
                    color = AppColors.textPrimary,
                    style = AppTypography.body
                )
                // The value appears only once points are known, either from the notification or
                // the fetch. The count picks the plural form and NumberFormatHelper supplies the
                // displayed number, so 1 and 250 can use different wordings.
                rating?.let {
                    Text(
                        text = pluralStringResource(
                            AppPluralIds.zigPoints,
                            it,
                            NumberFormatHelper.format(it)
                        ),
                        modifier = adaptive(
                            modifier = Modifier,
                            customTestId = stringResource(id = AppStringIds.zigPointsValueTestId)
                        ),
                        color = AppColors.textPrimary,
                        style = AppTypography.body
                    )
                }
            }
        }
    }

    override fun getIgnoreCalculateBottomMargin(): Boolean = true

    @Composable
    override fun ScreenContent() {

        // Runs when ScreenContent enters composition, not on each recomposition, so the fetches
        // are not repeated while the user interacts with the stars or comment.
        LaunchedEffect(Unit) {
            viewModel.fetchRatingCategories()
            val item = args.notification
            // Zig points are only requested when the notification didn't carry them
            if (item.zigPointsEarned == null) {
                // Month, year and the insurance and eligibility fields are passed through from the
                // notification unchanged.
                viewModel.fetchZigPoints(
                    item.refID,
                    item.month,
                    item.year,
                    item.freeInsurance,
                    item.insuranceActivated,
                    item.userEligibility,
                )
            }
        }

        // Receiving from the channel as a flow consumes each error once, so a given error shows a
        // single dialog with the title and message parsed by errorHelper.
        viewModel.errorChannel.receiveAsFlow().collectAsEffect {
            val (title, message) = errorHelper.parseError(it)
            showErrorWithTitle(title, message)
        }

        // The two navigation events differ only in the flag passed to navigateToPostFeedback.
        viewModel.state().navigation.collectAsEffect {
            when (it) {
                RateDriverViewModel.Navigation.HighRatingNavigation -> {
                    navigateToPostFeedback(true)
                }
                RateDriverViewModel.Navigation.LowRatingNavigation -> {
                    navigateToPostFeedback()
                }
            }
        }

        // The primary background behind Content shows through its clipped top corners, joining it
        // to the toolbar of the same color.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.primary)
                .hideKeyboardOnTap()
                .fsUnmask(),
        ) {

            Toolbar()

            // Fills the space under the toolbar; its white background is clipped to rounded top
            // corners sized by spacing2.
            Content(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        RoundedCornerShape(
                            topStart = AppTheme.spacing.spacing2,
                            topEnd = AppTheme.spacing.spacing2
                        )
                    )
                    .background(AppColors.white)
            )
        }

        // Drawn after the column, so while loading the spinner box covers the whole screen on top
        // of the form.
        if (viewModel.state().isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableNoRipple(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the view composes, so the first frame already shows these stars
        // and their categories. The value is converted with toInt and clamped to 0..5, so 7
        // becomes 5 and a negative value becomes 0.
        viewModel.state().rating.value = args.notification.autoPopulatedRating.toInt().coerceIn(0, 5)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen event is tracked again each time the user returns to
        // this screen.
        trackEvent(RateDriverScreenEvent)
        changeStatusBarColor(AppColorIds.statusBarColor)
    }
}
