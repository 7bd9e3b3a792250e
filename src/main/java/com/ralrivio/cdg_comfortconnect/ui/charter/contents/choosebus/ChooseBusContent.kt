/*
 * Renders the bus-choosing step of a charter flow with Compose, driven by a ChooseBusViewModel
 * taken from Koin. ChooseBusContent starts the view model once, then redraws from its collected
 * stateFlow as a loading placeholder, an empty view or one BusItem per bus, inside a scrolling
 * swipe-to-refresh column. Events from sideEffectFlow go out through the caller's two callbacks or
 * to ErrorNotifier, while an error held in state opens a dialog. BusItem shows one bus with its
 * image or a fallback icon, its name, its price and a quantity selector whose taps go back to the
 * view model.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.components.ButtonType
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack
import com.ralrivio.core.compose.theme.CdgHeaderBlue as cdgHeaderBlue
import com.ralrivio.core.compose.theme.CdgTitleBlue as cdgTitleBlue
import com.ralrivio.core.compose.theme.GrayishBackground as grayishBackground
import com.ralrivio.core.extensions.roundOff
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus.NoBusView as ChooseBusEmpty
import com.ralrivio.cdg_comfortconnect.ui.common.loading.LoadingPlaceHolder as ChooseBusLoading
import com.ralrivio.cdg_comfortconnect.ui.charter.components.IncreDecreButton as QuantitySelector
import com.ralrivio.cdg_comfortconnect.ui.common.TitleText

/**
 * referenceId is passed to every load and refresh call, and chosenBus is read only to pick the
 * first load path. The two callbacks are the only way chosen buses and fetched buses leave this
 * screen.
 */
@Composable
fun ChooseBusContent(
    referenceId: String,
    chosenBus: List<FleetsDm>,
    onContentChanged: (Boolean, List<FleetsDm>) -> Unit,
    afterFetched: (List<FleetsDm>) -> Unit,
) {
    val viewModel: ChooseBusViewModel = koinViewModel()
    // Loads the fleets, or restores the buses that were already chosen.
    LaunchedEffect(Unit) {
        // With the key Unit this block runs once each time the screen enters composition, so later
        // changes to chosenBus or referenceId do not rerun it. For example, a caller returning
        // with two chosen buses goes to doOnUpdate, and one with an empty list goes to doOnInit.
        if (chosenBus.isEmpty()) {
            viewModel.doOnInit(referenceId)
        } else {
            viewModel.doOnUpdate(referenceId, chosenBus)
        }
    }

    // Every new state emitted by the flow recomposes the screen, so what is shown always follows
    // the latest view model state.
    val uiState by viewModel.container.stateFlow.collectAsState()

    // Keyed on the view model instance, so collection restarts only if a different instance is
    // supplied. Validation passes isValid and the chosen list to onContentChanged, and Buses
    // passes the fetched list to afterFetched.
    LaunchedEffect(viewModel) {
        viewModel.container.sideEffectFlow.collect { event ->
            when (event) {
                is ChooseBusSideEffect.Validation -> onContentChanged(event.isValid, event.chosen)
                is ChooseBusSideEffect.Buses -> afterFetched(event.buses)
                is ChooseBusSideEffect.Error -> {
                    // Error side effects only forward their message here. They are separate from
                    // the dialog below, which depends on uiState.error.
                    ErrorNotifier.showError(event.message)
                }
            }
        }
    }

    // The dialog stays up while state holds an error. onDismissRequest is empty, so the confirm
    // action, which calls dismissErrorDialog, is the only path from this dialog to the view model.
    if (uiState.error != null) {
        ErrorDialog(
            e = uiState.error,
            onDismissRequest = {},
            confirmAction = viewModel::dismissErrorDialog,
        )
    }

    // Pulling down calls refresh with the same referenceId. The spinner is bound to
    // uiState.isRefreshing, so it stops only when state reports false. The Scaffold's content
    // padding is applied to the inner column.
    Scaffold(
        backgroundColor = Color.White,
        content = {
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing = uiState.isRefreshing),
                onRefresh = { viewModel.refresh(referenceId) },
                content = {
                    Column(
                        modifier = Modifier
                            .padding(paddingValues = it)
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        TitleText(
                            stringResource(id = R.string.choose_bus),
                            cdgTitleBlue,
                            Modifier.testTag("lblChooseBus"),
                        )
                        Spacer(modifier = Modifier.height(height = 4.dp))
                        Text(
                            text = stringResource(id = R.string.choose_bus_description),
                            modifier = Modifier.testTag("lblChooseBusDescription"),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.body1,
                        )
                        Spacer(modifier = Modifier.height(height = 16.dp))
                        // isLoading is checked before isEmpty, so a state with both flags set
                        // shows the loading placeholder. Buses are drawn only when neither flag
                        // holds. They are laid out eagerly with forEach because they sit inside a
                        // verticalScroll column.
                        when {
                            uiState.isLoading -> ChooseBusLoading()
                            uiState.isEmpty -> ChooseBusEmpty()
                            else -> uiState.buses.forEach { dm ->
                                BusItem(
                                    dm = dm,
                                    onIncrease = { viewModel.addBus(dm) },
                                    onDecrease = { viewModel.removeBus(dm) },
                                )
                            }
                        }
                    }
                },
            )
        },
    )
}

/**
 * Keeps no state of its own. count and the enabled flag come from dm, so a tap changes the row
 * only once the view model emits a new state with an updated FleetsDm.
 */
@Composable
fun BusItem(
    dm: FleetsDm,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
) {
    // The painter is remembered on every composition, even when imageUrl is null. Its load state
    // is read below to choose the fallback.
    val painter = rememberAsyncImagePainter(model = dm.imageUrl)
    Row(
        modifier = Modifier
            .padding(top = 8.dp),
    ) {
        // With weights 1 and 2, the image box takes a third of the row's width and the text column
        // takes the rest.
        Box(
            modifier = Modifier.weight(weight = 1f),
        ) {
            // The let lambda ends in an if without else, so it yields Unit rather than null. The
            // ?: branch therefore runs only when imageUrl is null. A null URL shows the grey box
            // with the bus icon, a failed load shows that box over the image, and a loading or
            // loaded image shows only the Image.
            dm.imageUrl?.let {
                Image(
                    painter = painter,
                    contentDescription = "Bus",
                    modifier = Modifier
                        .width(144.dp)
                        .height(90.dp)
                        .fillMaxWidth()
                        .testTag("imgBus"),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
                // Placeholder shown when the bus image fails to load.
                if (painter.state is AsyncImagePainter.State.Error) {
                    // Box stacks its children, so this box covers the same 144 by 90 dp area as
                    // the failed image.
                    Column(
                        modifier = Modifier
                            .width(144.dp)
                            .height(90.dp)
                            .fillMaxWidth()
                            .testTag("imgBus")
                            .clip(RoundedCornerShape(4.dp))
                            .background(grayishBackground),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(painter = painterResource(id = R.drawable.ic_bus), contentDescription = "")
                    }
                }
            } ?: Column(
                modifier = Modifier
                    .width(144.dp)
                    .height(90.dp)
                    .fillMaxWidth()
                    .testTag("imgBus")
                    .clip(RoundedCornerShape(4.dp))
                    .background(grayishBackground),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painter = painterResource(id = R.drawable.ic_bus), contentDescription = "")
            }
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(weight = 2f),
            verticalArrangement = Arrangement.Top,
        ) {
            // Long bus names are cut to two lines with an ellipsis so rows keep a bounded
            // height.
            Text(
                text = dm.name,
                modifier = Modifier.testTag("lblBusName"),
                color = cdgHeaderBlue,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp),
            )
            // The price is a dollar sign followed by whatever text roundOff produces for dm.price.
            Text(
                text = "$" + dm.price.roundOff(),
                modifier = Modifier.testTag("lblBusCost"),
                color = cdgBlack,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2,
            )
            // Tapping only calls the given lambdas, which add or remove this dm through the view
            // model. Whether the buttons respond is set by dm.shouldEnableIncreDecreBtn.
            QuantitySelector(
                count = dm.count,
                enabled = dm.shouldEnableIncreDecreBtn,
                onIncrease = onIncrease,
                onDecrease = onDecrease,
                modifier = Modifier,
                type = ButtonType.Bus,
            )
        }
    }
}
