/*
 * Renders the charter add-ons step. It shows a scrollable, pull-to-refresh page of goods and
 * services, each with a quantity stepper, all driven by AddOnsViewModel. AddOnsContent collects
 * the view model's state to decide between the loading indicator, the error dialog and the two
 * sections. It also collects the view model's side effects and passes each validation result to
 * the caller through onContentChanged. AddOnSection emits a title and then either an empty view or
 * one AddOnItem per add-on. AddOnItem binds a single add-on's image, name, price and quantity, and
 * forwards stepper taps upward as plain callbacks.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestTag
import com.ralrivio.cdg_comfortconnect.ui.charter.components.ButtonType
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.theme.CdgBlack
import com.ralrivio.core.compose.theme.CdgHeaderBlue
import com.ralrivio.core.compose.theme.CdgTitleBlue
import com.ralrivio.core.compose.theme.GrayishBackground
import com.ralrivio.core.extensions.roundOff
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import org.koin.androidx.compose.getViewModel
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.ui.common.loading.LoadingPlaceHolder as LoadingIndicator
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons.NoAddOnView as NoAddOnsView
import com.ralrivio.cdg_comfortconnect.ui.charter.components.IncreDecreButton as QuantitySelector
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.common.TitleText

@Composable
private fun AddOnItem(
    addOnDm: AddOn,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    style: AddOnItemStyle = AddOnItemStyle(),
) {
    // The image box has weight 1 and the details column has weight 2, so the image slot gets one
    // third of the row width and the text and stepper get two thirds.
    Row(modifier = Modifier.padding(top = 8.dp)) {
        Box(modifier = Modifier.weight(1f)) {
            val imageModifier = Modifier
                .width(144.dp)
                .height(90.dp)
                .fillMaxWidth()
                .withTestTag(style.imageTag)
            // A null or empty URL shows the local placeholder drawable on a rounded grey
            // background. Any other URL is loaded by AsyncImage. Both branches use imageModifier,
            // so they share the same 144 by 90 size and the same image test tag.
            if (addOnDm.imageUrl.isNullOrEmpty()) {
                // Placeholder shown when the add-on has no image
                Column(
                    modifier = imageModifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(GrayishBackground),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.add_on_placeholder),
                        contentDescription = "",
                    )
                }
            } else {
                // Crop scales the loaded picture to cover the whole 144 by 90 slot and cuts off
                // whatever overflows, so images with other aspect ratios never leave gaps.
                AsyncImage(
                    model = addOnDm.imageUrl,
                    contentDescription = "Bus",
                    modifier = imageModifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Column(
            modifier = Modifier
                .weight(2f)
                .padding(start = 16.dp),
        ) {
            Text(
                text = addOnDm.name,
                modifier = Modifier.withTestTag(style.nameTag),
                color = CdgHeaderBlue,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h4.copy(fontSize = 16.sp),
            )
            // The backslash escapes the dollar sign so it prints as a literal currency symbol;
            // only the ${} part is a template, holding the roundOff result of price.
            Text(
                text = "\$${addOnDm.price.roundOff()}",
                modifier = Modifier.withTestTag(style.priceTag),
                color = CdgBlack,
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.body2,
            )
            // The displayed count always comes from addOnDm.quantity. Tapping only invokes the
            // callbacks, so the number changes only when a new AddOn with an updated quantity
            // reaches this item through state.
            QuantitySelector(
                count = addOnDm.quantity,
                onIncrease = onIncrease,
                onDecrease = onDecrease,
                modifier = Modifier,
                type = ButtonType.Addon,
                testTags = style.counterStyle,
            )
        }
    }
}

/**
 * Emits its children straight into the caller's layout without a wrapping container, so the title,
 * spacer and items stack inside the parent Column.
 */
@Composable
private fun AddOnSection(
    title: String,
    items: List<AddOn>,
    onIncrease: (AddOn) -> Unit,
    onDecrease: (AddOn) -> Unit,
    style: AddOnSectionStyle = AddOnSectionStyle(),
) {
    Text(
        text = title,
        modifier = Modifier.withTestTag(style.titleTag),
        style = MaterialTheme.typography.h3.copy(fontSize = 18.sp, color = CdgBlack),
    )
    Spacer(modifier = Modifier.height(8.dp))
    if (items.isEmpty()) {
        NoAddOnsView(style.emptyState)
    } else {
        // Items are emitted in list order. Each item's lambdas capture their own AddOn, so the
        // section-level callback receives exactly the add-on whose stepper was tapped.
        items.map { addOn ->
            AddOnItem(
                addOnDm = addOn,
                style = style.itemStyle,
                onIncrease = { onIncrease(addOn) },
                onDecrease = { onDecrease(addOn) },
            )
        }
    }
}

@Composable
fun AddOnsContent(
    paddingValues: PaddingValues,
    serviceType: String,
    chosenAddOns: List<AddOn>,
    onContentChanged: (Boolean, List<AddOn>) -> Unit,
) {
    // Resolves AddOnsViewModel through Koin. Everything below reads from this instance and writes
    // to it.
    val vm = getViewModel<AddOnsViewModel>()

    // The screen recomposes whenever the view model's container emits a new state.
    val state by vm.container.stateFlow.collectAsState()

    // Keyed on Unit, so this runs once each time the screen enters composition; later changes to
    // serviceType or chosenAddOns do not rerun it. With no chosen add-ons, doOnInit(serviceType)
    // runs. With a non-empty list, only runValidator is called and doOnInit is skipped.
    LaunchedEffect(Unit) {
        if (chosenAddOns.isEmpty()) {
            vm.doOnInit(serviceType)
        } else {
            vm.runValidator()
        }
    }

    // Keyed on the view model, so collection restarts only if a different instance is returned,
    // and it is cancelled when the screen leaves composition.
    LaunchedEffect(vm) {
        vm.container.sideEffectFlow.collect {
            when (it) {
                is AddOnsSideEffect.ValidationResult -> {
                    // Reports the validity flag and the selected add-ons to the caller every time
                    // the view model emits a validation result.
                    onContentChanged(it.isValid, it.selected)
                }
            }
        }
    }

    // The dialog is shown whenever state.error is set. The confirm click does not call the view
    // model, so only a dismiss clears the error and hides it.
    if (state.error != null) {
        ErrorDialog(
            e = state.error,
            confirmAction = {
            },
            onDismissRequest = {
                vm.dismissErrorDialog()
            }
        )
    }

    // The caller's padding is applied outside the Scaffold, and the Scaffold's own content padding
    // is applied to the inner Column.
    Scaffold(
        modifier = Modifier.padding(paddingValues),
        backgroundColor = Color.White,
    ) { contentPadding ->
        SwipeRefresh(
            state = rememberSwipeRefreshState(state.isRefreshing),
            onRefresh = {
                vm.refresh(serviceType)
            },
        ) {
            // Sections are emitted inline rather than through a lazy list, so this Column's
            // verticalScroll is what lets long lists scroll inside SwipeRefresh.
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            ) {
                // While loading, only the indicator is shown; the headings and both sections stay
                // hidden until loading ends.
                if (state.isLoading) {
                    LoadingIndicator()
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                    TitleText(
                        stringResource(R.string.select_add_on),
                        CdgTitleBlue,
                        Modifier.withTestTag("lblSelectAddOn"),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.select_add_on_description),
                        modifier = Modifier.withTestTag("lblSelectAddOnDescription"),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.body1,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Goods taps go to addGood and removeGood. The goodsSection style supplies the
                    // title, empty-state and item test tags for this section.
                    AddOnSection(
                        title = stringResource(R.string.goods_title),
                        items = state.goods,
                        onIncrease = {
                            vm.addGood(it)
                        },
                        onDecrease = {
                            vm.removeGood(it)
                        },
                        style = AddOnStyles.goodsSection,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Divider()
                    Spacer(modifier = Modifier.height(8.dp))
                    // Service taps go to the service-specific methods instead of the goods ones,
                    // and servicesSection supplies separate test tags so the two lists can be told
                    // apart.
                    AddOnSection(
                        title = stringResource(R.string.services_title),
                        items = state.services,
                        onIncrease = {
                            vm.addService(it)
                        },
                        onDecrease = {
                            vm.removeService(it)
                        },
                        style = AddOnStyles.servicesSection,
                    )
                }
            }
        }
    }
}
