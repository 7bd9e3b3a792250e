/*
 * Renders the EV charging station details screen and wires its user actions to a
 * StationDetailViewModel and to navigation callbacks. StationDetailsRoute starts one load through
 * loadStation and then switches on the view model's station Result. It shows fetched data, the
 * station passed in, or a loader. StationDetailsScreen adds the app bar and pull-to-refresh, and
 * passes the view model's selectedChargingPoint down as a State. StationDetailsDataContentScreen
 * reads the view model's dialog, error and session flows to decide which dialogs to show, then
 * lays out the station info, charging points, terms link and swipe-to-charge control. The selected
 * point is shared state: a tap writes it, and both the swipe's startCharging call and the
 * charging-dialog redirect read it.
 */
package com.ralrivio.evcharging.ui.stationdetail

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.TextButton as LinkButton
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.core.compose.SecondaryButton
import com.ralrivio.core.compose.SessionExpireDialog as SessionExpiredDialog
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.core.data.client.VirtaErrorException
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging.ui.common.AnnotatedClickableText
import com.ralrivio.evcharging.ui.common.SessionState
import com.ralrivio.evcharging.ui.components.CarouselView
import com.ralrivio.evcharging.ui.components.ChargingDialog
import com.ralrivio.evcharging.ui.components.FullScreenLoading
import com.ralrivio.evcharging.ui.components.SwipeToCharge
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.CarouselItem
import com.ralrivio.evcharging_data.model.ChargingPointUIData
import com.ralrivio.evcharging_data.model.StationUIModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.ralrivio.analytics.trackers.AnalyticsTracker
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.evcharging.ui.theme.BodyTextColor
import com.ralrivio.evcharging.analytics.ChargingEvents
import com.ralrivio.evcharging.ui.theme.DefaultDimens
import com.ralrivio.evcharging.ui.theme.DisabledLinkColor
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import com.ralrivio.evcharging.ui.theme.HeaderTextColor
import com.ralrivio.evcharging.ui.theme.LinkColor
import com.ralrivio.evcharging.ui.theme.SectionBackgroundColor
import com.ralrivio.evcharging.analytics.SelectChargingPointEvent
import com.ralrivio.evcharging.analytics.StartChargingEvent
import com.ralrivio.evcharging.ui.theme.StationNameColor
import com.ralrivio.shared.bus.R.string as Strings

/**
 * Placeholder for a station with an empty evs list. It shows an illustration above a message,
 * centred in a full-width white column.
 */
@Composable
fun EmptyChargingPoint() {
    Column(
        modifier =
            Modifier
                .background(
                    color = Color.White,
                )
                .fillMaxWidth()
                .wrapContentHeight(),
    ) {
        // The image reuses the same noChargingPoints string as its content description, so screen
        // readers announce the same message that is shown below it.
        Image(
            painter = painterResource(id = Drawables.emptyChargingPoints),
            contentDescription = stringResource(id = Strings.noChargingPoints),
            modifier =
                Modifier
                    .background(color = Color.White)
                    .padding(top = 32.dp)
                    .align(Alignment.CenterHorizontally)
                    .height(154.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = stringResource(id = Strings.noChargingPoints),
            modifier =
                Modifier
                    .padding(top = 20.dp, bottom = 60.dp)
                    .align(Alignment.CenterHorizontally),
            color = AppTheme.colors.emptyText,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Main scrollable body of the station screen. It collects the view model's flows, decides which
 * dialogs to show, and then lays out the carousel, name, address, description, directions button,
 * charging point list, report button, terms link and swipe control. The terms link uses the
 * station's tandCLink when it is non-empty, otherwise cdgUrlProvider's terms URL; its link colour
 * goes to DisabledLinkColor when tandCLink is empty. A swipe tracks StartChargingEvent and calls
 * startCharging with the selected point's id and its first connector's id, both passed through
 * toString.
 */
@Composable
fun StationDetailsDataContentScreen(
    stationUIModelData: StationUIModel,
    analytics: AnalyticsTracker,
    stationDetailViewModel: StationDetailViewModel,
    selectedChargingPointID: State<ChargingPointUIData?>,
    directWithMapToStationUIModel: (StationUIModel) -> Unit,
    onReportStationUIModel: (StationUIModel) -> Unit,
    onSelectChargingOptionsUIData: (ChargingPointUIData) -> Unit,
    onClickHelp: () -> Unit,
    onClickTAndC: (String) -> Unit,
    onRedirectChargingView: (StationUIModel, ChargingPointUIData) -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
) {
    val context = LocalContext.current
    val dimensions = LocalSpacing.current
    // Built from the current context and used only to supply the fallback terms URL when the
    // station has no tandCLink of its own.
    val cdgUrlProvider = CdgUrlProvider(context)

    val startChargingState by stationDetailViewModel.startChargingStateFlow.collectAsState()
    // Kept as a State object rather than unwrapped with by, because SwipeToCharge takes the State
    // itself as shouldDisableForTheMoment.
    val isProcessing = stationDetailViewModel.isProcessing.collectAsState()
    val shouldOpenStartChargingDialog by stationDetailViewModel.shouldOpenChargingDialog.collectAsState()
    val shouldOpenLoadingDialog by stationDetailViewModel.shouldShowLoadingDialog.collectAsState()

    val shouldOpenErrorDialog by stationDetailViewModel.shouldShowErrorDialog.collectAsState()
    val errorMessageState by stationDetailViewModel.errorMessageState.collectAsState()
    val isManuallyInvoked by stationDetailViewModel.isManuallyInvoked.collectAsState()
    val hasStoppedDueToError by stationDetailViewModel.hasStoppedDueToError.collectAsState()
    // Remembered flag passed to SwipeToCharge as its reset state. This screen only ever sets it,
    // to true, when the manually invoked error dialog is shown.
    val shouldRedirectToChargingView = remember { mutableStateOf(false) }
    // Dismissing the charging dialog navigates only when the start was manually invoked and has
    // not stopped due to an error. For example, with isManuallyInvoked true, hasStoppedDueToError
    // false and point P selected, it hides the dialog, calls onRedirectChargingView(station, P)
    // and tracks CHARGING_STARTED. If no point is selected, the dialog is hidden but nothing
    // navigates or is tracked. If either condition fails, dismissal does nothing.
    ChargingDialog(
        shouldOpen = shouldOpenStartChargingDialog,
        onDismiss = {
            if (isManuallyInvoked && !hasStoppedDueToError) {
                stationDetailViewModel.hideChargingDialog()
                selectedChargingPointID.value?.let {
                    onRedirectChargingView(stationUIModelData, it)
                    analytics.trackEvent(ChargingEvents.CHARGING_STARTED)
                }
            }
        },
    )

    val sessionState by stationDetailViewModel.sessionState.collectAsState()
    // On an expired session, acknowledging the dialog first hides any charging dialog and marks
    // the expiry as handled in the view model, then hands off to onSessionExpired.
    if (sessionState == SessionState.EXPIRED) {
        SessionExpiredDialog {
            stationDetailViewModel.hideChargingDialog()
            stationDetailViewModel.onSessionExpiredAcknowledeged()
            onSessionExpired()
        }
    }

    // A VirtaErrorException whose errorCode is the string "1001" sends the user to onboarding
    // after acknowledging the session. The return stops this composition pass before any of the
    // layout below is emitted. This check runs on every pass in which errorMessageState still
    // holds that error.
    if (errorMessageState is VirtaErrorException) {
        if ((errorMessageState as VirtaErrorException).errorCode == "1001") {
            Timber
                .tag("Redirect")
                .d("Redirect to Login with 1001")
            stationDetailViewModel.onSessionExpiredAcknowledeged()
            onRedirectOnBoard()
            return
        }
    }
    Column(
        modifier =
            Modifier
                .background(AppTheme.colors.screenBackground)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
    ) {
        // A station with no pictures gets a single empty CarouselItem, so CarouselView is never
        // given an empty list.
        CarouselView(stationUIModelData.pictures.ifEmpty { listOf(CarouselItem.getEmpty()) })
        // The error dialog appears only when the error flag and the manual-invocation flag are
        // both true. An open charging dialog is hidden first, so the two dialogs are not shown
        // together. Confirm and dismiss behave the same way: they hide the error, and for a
        // SessionExpireException they also acknowledge the expiry and call onSessionExpired.
        // navigateToLogin goes to onboarding instead.
        if (shouldOpenErrorDialog && isManuallyInvoked) {
            if (shouldOpenStartChargingDialog) {
                stationDetailViewModel.hideChargingDialog()
            }
            shouldRedirectToChargingView.value = true
            ErrorDialog(
                e = errorMessageState,
                navigateToLogin = {
                    stationDetailViewModel.onSessionExpiredAcknowledeged()
                    onRedirectOnBoard()
                },
                confirmAction = {
                    stationDetailViewModel.hideErrorDialog()
                    if (errorMessageState is SessionExpireException) {
                        stationDetailViewModel.onSessionExpiredAcknowledeged()
                        onSessionExpired()
                    }
                },
                onDismissRequest = {
                    stationDetailViewModel.hideErrorDialog()
                    if (errorMessageState is SessionExpireException) {
                        stationDetailViewModel.onSessionExpiredAcknowledeged()
                        onSessionExpired()
                    }
                },
            )
        }
        // Name, address and description are each rendered only when non-null and non-empty, so a
        // missing field leaves no blank row.
        if (!stationUIModelData.name.isNullOrEmpty()) {
            Text(
                text = stationUIModelData.name,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = DefaultDimens.margin,
                            top = DefaultDimens.margin,
                            end = DefaultDimens.margin,
                            bottom = dimensions.eightDp,
                        ),
                color = StationNameColor,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.title,
            )
        }
        if (!stationUIModelData.address.isNullOrEmpty()) {
            Text(
                stationUIModelData.address,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = DefaultDimens.margin, vertical = 4.dp),
                color = BodyTextColor,
                style = AppTheme.typography.body,
            )
        }

        // The description header and its body text are shown together or not at all, both
        // depending on the same description check.
        if (!stationUIModelData.description.isNullOrEmpty()) {
            Text(
                text = stringResource(id = Strings.descriptionTitle),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = DefaultDimens.margin, vertical = 8.dp),
                color = HeaderTextColor,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.label,
            )
            Text(
                text = stationUIModelData.description ?: "",
                modifier = Modifier.fillMaxWidth().padding(horizontal = DefaultDimens.margin),
                color = BodyTextColor,
                style = AppTheme.typography.paragraph,
            )
        }
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(DefaultDimens.margin),
        )
        // Directions is offered only when both coordinates differ from exactly 0.0. For example,
        // latitude 1.29 with longitude 0.0 hides the button. A zero in either coordinate is
        // treated as having no location.
        if (stationUIModelData.latitude != 0.0 && stationUIModelData.longitude != 0.0) {
            PrimaryButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(DefaultDimens.buttonHeight)
                        .padding(horizontal = DefaultDimens.margin),
                onClick = { directWithMapToStationUIModel(stationUIModelData) },
                text = "Directions",
            )
        }

        Spacer(modifier = Modifier.fillMaxWidth().height(DefaultDimens.margin))
        // Section holding the charging point header, the list or empty placeholder, and the report
        // button, all on SectionBackgroundColor.
        Column(
            modifier =
                Modifier
                    .background(
                        color = SectionBackgroundColor,
                    )
                    .fillMaxSize(),
        ) {
            Spacer(modifier = Modifier.fillMaxWidth().height(DefaultDimens.margin))
            // section header with help button
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = DefaultDimens.margin)) {
                // Uppercasing uses Locale.ROOT so the header text does not change with the device
                // locale. The 0.9 and 0.1 weights split the row between this title and the help
                // link.
                Text(
                    text = stringResource(id = Strings.chargingPointsTitle).uppercase(Locale.ROOT),
                    modifier = Modifier.padding(vertical = 8.dp).weight(0.9f),
                    color = HeaderTextColor,
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.label,
                )
                LinkButton(
                    modifier = Modifier.size(48.dp).padding(vertical = 8.dp).weight(0.1f),
                    text = stringResource(id = Strings.help),
                    onClick = {
                        onClickHelp()
                    },
                    textStyle =
                        TextStyle(
                            color = LinkColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 12.sp,
                        ).toSpanStyle(),
                )
            }

            Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))

            // Each point is compared with the selection by the toString of their ids, so ids of
            // different types still match when their text is equal. With nothing selected, the
            // left side is the string "null".
            if (stationUIModelData.evs.isNotEmpty()) {
                Column(
                    modifier =
                        Modifier
                            .testTag("charging_point_column")
                            .background(Color.White)
                            .fillMaxWidth()
                            .padding(horizontal = DefaultDimens.margin),
                ) {
                    Timber.d("ChargingPOints :: ${stationUIModelData.evs}")
                    // On selection, SelectChargingPointEvent is tracked using the first
                    // connector's maxKw as chargingPointId and its type name as connectorId. Both
                    // are null when the point has no connectors. The point is then passed up
                    // through onSelectChargingOptionsUIData.
                    stationUIModelData.evs.forEach { chargingPoint ->
                        ChargingPointItem(
                            chargingPoint,
                            selectedChargingPointID.value?.id.toString() == chargingPoint.id.toString(),
                            onSelected = {
                                analytics.trackEvent(
                                    SelectChargingPointEvent(
                                        chargingPointId = it.connectorUIModels.firstOrNull()?.maxKw?.toString(),
                                        connectorId = it.connectorUIModels.firstOrNull()?.type?.name,
                                        stationName = stationUIModelData.name,
                                        stationAddress = stationUIModelData.address,
                                    ),
                                )
                                onSelectChargingOptionsUIData(it)
                            },
                        )
                        Spacer(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(8.dp),
                        )
                    }
                }
            } else {
                // Shown in place of the list whenever evs is empty.
                EmptyChargingPoint()
            }

            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(DefaultDimens.margin),
            )
            // report issue button
            SecondaryButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(DefaultDimens.buttonHeight)
                        .padding(horizontal = DefaultDimens.margin),
                content = stringResource(id = Strings.reportIssue),
                onClick = {
                    onReportStationUIModel(stationUIModelData)
                },
                borderColor = AppTheme.colors.reportButton,
                textColor = AppTheme.colors.reportButton,
            )
            // Bottom margin of the section, after the report button. The terms text and swipe
            // control follow outside the section, on the screen background.
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(DefaultDimens.margin),
            )
        }

        // text terms and conditions
        AnnotatedClickableText(
            Modifier.fillMaxWidth().padding(DefaultDimens.margin),
            stringResource(id = Strings.termsPrefix),
            stringResource(id = Strings.termsAndConditions),
            "t&c",
            AppTheme.typography.label.copy(color = BodyTextColor).toSpanStyle(),
            AppTheme.typography.label.copy(
                color = if (!stationUIModelData.tandCLink.isNullOrEmpty()) LinkColor else DisabledLinkColor,
                fontWeight = FontWeight.Bold,
            ).toSpanStyle(),
            onClickAction = {
                onClickTAndC(stationUIModelData.tandCLink?.takeIf { it.isNotEmpty() } ?: cdgUrlProvider.getTermsUrl())
            },
        )

        // slide to charge
        SwipeToCharge(
            modifier = Modifier,
            primaryText = stringResource(id = Strings.slideToChargeLabel),
            reset = shouldRedirectToChargingView,
            secondaryText = stringResource(id = Strings.slideToChargeText),
            stationNumber = selectedChargingPointID.value?.id.toString(),
            shouldDisableForTheMoment = isProcessing,
            onStartCharging = {
                val firstConnector = selectedChargingPointID.value?.connectorUIModels?.firstOrNull()
                analytics.trackEvent(
                    StartChargingEvent(
                        chargingPointId = firstConnector?.maxKw?.toString(),
                        connectorId = firstConnector?.type?.name,
                        stationName = stationUIModelData.name,
                        stationAddress = stationUIModelData.address,
                    ),
                )
                stationDetailViewModel.startCharging(
                    selectedChargingPointID.value?.id.toString(),
                    firstConnector?.id.toString(),
                )
            },
        )

        // Trailing margin below the swipe control, followed by a footer-coloured strip of the same
        // height that ends the scroll content.
        Spacer(modifier = Modifier.fillMaxWidth().height(DefaultDimens.margin))
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.footerBackground)
                    .height(DefaultDimens.margin),
        )
    }
}

/**
 * Entry composable for the screen. It picks what to render from stationState. Loading shows the
 * passed-in station, refreshed with that model, or a full-screen loader when none was passed.
 * Success shows the fetched data with the no-argument refresh. Error shows an optional error
 * dialog plus the passed-in station when present. NoNewData and any other value leave the scaffold
 * body empty.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun StationDetailsRoute(
    stationUIData: StationUIModel?,
    onBackPressed: () -> Unit,
    analytics: AnalyticsTracker,
    stationDetailViewModel: StationDetailViewModel,
    directWithMapToStationUIModel: (StationUIModel) -> Unit,
    onReportStationUIModel: (StationUIModel) -> Unit,
    onClickHelp: () -> Unit,
    onClickTAndC: (String) -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
    onRedirectChargingView: (StationUIModel, ChargingPointUIData) -> Unit,
) {
    val stationDataState by stationDetailViewModel.stationState.collectAsState()
    val refreshState by stationDetailViewModel.isRefreshing.collectAsState()
    val shouldShowErrorDialog by stationDetailViewModel.shouldShowErrorDialog.collectAsState()
    // Used only once fetched data exists. The Loading and Error branches instead pass the original
    // stationUIData to refresh.
    val dataRefresh = { stationDetailViewModel.refresh() }

    Scaffold(
        content = { padding ->

            when (val value = stationDataState) {
                Result.Loading -> {
                    if (stationUIData != null) {
                        StationDetailsScreen(
                            stationUIData = stationUIData,
                            stationDetailViewModel = stationDetailViewModel,
                            refreshState = refreshState,
                            onRefresh = { stationDetailViewModel.refresh(stationUIData) },
                            onBackPressed = onBackPressed,
                            analytics = analytics,
                            directWithMapToStationUIModel = directWithMapToStationUIModel,
                            onReportStationUIModel = onReportStationUIModel,
                            onClickHelp = onClickHelp,
                            onClickTAndC = onClickTAndC,
                            onRedirectChargingView = onRedirectChargingView,
                            onSessionExpired = onSessionExpired,
                            onRedirectOnBoard = onRedirectOnBoard,
                        )
                    } else {
                        FullScreenLoading()
                    }
                }
                is Result.Success -> {
                    StationDetailsScreen(
                        stationUIData = value.data!!,
                        stationDetailViewModel = stationDetailViewModel,
                        refreshState = refreshState,
                        onRefresh = dataRefresh,
                        onBackPressed = onBackPressed,
                        analytics = analytics,
                        directWithMapToStationUIModel = directWithMapToStationUIModel,
                        onReportStationUIModel = onReportStationUIModel,
                        onClickHelp = onClickHelp,
                        onClickTAndC = onClickTAndC,
                        onRedirectChargingView = onRedirectChargingView,
                        onSessionExpired = onSessionExpired,
                        onRedirectOnBoard = onRedirectOnBoard,
                    )
                }
                is Result.Error -> {
                    // This error dialog is gated on the view model's flag, and both confirm and
                    // dismiss just clear that flag. navigateToLogin goes straight to onboarding.
                    if (shouldShowErrorDialog) {
                        ErrorDialog(
                            e = value.throwable,
                            navigateToLogin = onRedirectOnBoard,
                            confirmAction = { stationDetailViewModel.hideErrorDialog() },
                            onDismissRequest = { stationDetailViewModel.hideErrorDialog() },
                        )
                    }

                    // Without a passed-in station, the Error branch renders only the optional
                    // dialog over an empty body.
                    if (stationUIData != null) {
                        StationDetailsScreen(
                            stationUIData = stationUIData,
                            stationDetailViewModel = stationDetailViewModel,
                            refreshState = refreshState,
                            onRefresh = { stationDetailViewModel.refresh(stationUIData) },
                            onBackPressed = onBackPressed,
                            analytics = analytics,
                            directWithMapToStationUIModel = directWithMapToStationUIModel,
                            onReportStationUIModel = onReportStationUIModel,
                            onClickHelp = onClickHelp,
                            onClickTAndC = onClickTAndC,
                            onRedirectChargingView = onRedirectChargingView,
                            onSessionExpired = onSessionExpired,
                            onRedirectOnBoard = onRedirectOnBoard,
                        )
                    }
                }
                // Nothing is drawn for NoNewData, so the body stays empty while this state is
                // current.
                Result.NoNewData -> { }
                else -> { }
            }
        },
    )

    // Keyed on Unit, so the load starts once when the route enters composition and does not run
    // again on recomposition. The initial station, which may be null, is handed to loadStation on
    // the IO dispatcher.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            stationDetailViewModel.loadStation(stationUIData)
        }
    }
}

/**
 * Wraps the content with a back-button app bar and pull-to-refresh. The refresh indicator follows
 * the refreshState passed in, and pulling calls onRefresh. The selection callback writes the
 * tapped point straight into the view model's selectedChargingPoint. The collected State then
 * reflects that value on recomposition, highlighting the item and giving the swipe control its id.
 */
@Composable
fun StationDetailsScreen(
    stationUIData: StationUIModel,
    stationDetailViewModel: StationDetailViewModel,
    refreshState: Boolean,
    onRefresh: () -> Unit,
    onBackPressed: () -> Unit,
    analytics: AnalyticsTracker,
    directWithMapToStationUIModel: (StationUIModel) -> Unit,
    onReportStationUIModel: (StationUIModel) -> Unit,
    onClickHelp: () -> Unit,
    onClickTAndC: (String) -> Unit,
    onRedirectChargingView: (StationUIModel, ChargingPointUIData) -> Unit,
    onSessionExpired: () -> Unit,
    onRedirectOnBoard: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        TopAppBar(
            backgroundColor = AppTheme.colors.appBarBackground,
            elevation = 0.dp,
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The back icon is aligned to the start and the title is centred within the same
                // full-width Box, so the title stays centred regardless of the icon's width.
                IconButton(
                    onClick = { onBackPressed() },
                    modifier = Modifier.align(Alignment.CenterStart),
                ) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
                Text(
                    text = stringResource(id = Strings.stationDetailsTitle),
                    modifier =
                        Modifier
                            .padding(vertical = 8.dp)
                            .align(Alignment.Center),
                    color = HeaderTextColor,
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.appBarTitle,
                )
            }
        }

        SwipeRefresh(
            state = rememberSwipeRefreshState(refreshState),
            onRefresh = onRefresh,
        ) {
            // Collected inside the refresh content and passed down as a State, so the content
            // reads the current selection through .value at each use.
            val selectedEVCharger = stationDetailViewModel.selectedChargingPoint.collectAsState()

            StationDetailsDataContentScreen(
                stationUIModelData = stationUIData,
                analytics = analytics,
                stationDetailViewModel = stationDetailViewModel,
                selectedChargingPointID = selectedEVCharger,
                directWithMapToStationUIModel = directWithMapToStationUIModel,
                onReportStationUIModel = onReportStationUIModel,
                onSelectChargingOptionsUIData = {
                    stationDetailViewModel.selectedChargingPoint.value = it
                },
                onClickHelp = onClickHelp,
                onClickTAndC = onClickTAndC,
                onRedirectChargingView = onRedirectChargingView,
                onSessionExpired = onSessionExpired,
                onRedirectOnBoard = onRedirectOnBoard,
            )
        }
    }
}
