/*
 * Shows a location search screen where the user types a query, picks an address or one of its
 * child points from the view model's results, and is then routed onward according to the
 * navigation arguments. onCreate hands the arguments to SearchLocationViewModel and, in home or
 * work mode, asks it to load that address. ScreenContent then checks for an address returned by
 * the map picker, loads frequently used addresses, and renders Toolbar and Content from the
 * collected view state. Typing in Content's text field calls searchAddresses, and the resulting
 * addressList is drawn by AddressList and AddressItem. A tap ends in onAddressItemClicked, which
 * opens the save-favourite screen or stores the address for the previous screen and goes back;
 * setCurrentAddressFromMap does the same for an address coming back from the map.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.analytics.login.LoginAnalytics
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.taxi_ui.util.extensions.Collect
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.SearchLocationArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.navigation.utils.setPreviousSavedValue
import com.ralrivio.ngp.car_ride_data.mapper.extractPickupToFavourite
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesFragment
import com.ralrivio.ngp.car_ride_ui.favourites.save.DuplicateNameException
import com.ralrivio.ngp.car_ride_ui.favourites.save.LimitExceededException
import com.ralrivio.ngp.car_ride_ui.favourites.save.SaveFavouriteFragment
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.SelectAddressFromMapFragment
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.message.SelectAddressMessage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Koin supplies navMap and loginAnalytics, and the view model comes from Koin's fragment-scoped
 * viewModel delegate. Every routing and display decision below is read from navArgs, so the same
 * fragment behaves differently depending on how it was opened.
 */
class SearchLocationFragment : BaseComposeFragment() {
    private val navMap: ComfortNavMap by inject()
    private val args: SearchLocationFragmentArgs by navArgs()
    /**
     * Read once from the Safe Args holder on first access and cached by lazy. After that, every
     * composable and click handler reads its mode flags from this single object.
     */
    val navArgs: SearchLocationArgs by lazy {
        args.key
    }
    /**
     * Resolved lazily, so the search-location router is only looked up when a route is first
     * opened.
     */
    private val navigator by lazy {
        navMap.searchLocation
    }

    private val viewModel: SearchLocationViewModel by viewModel()
    private val loginAnalytics: LoginAnalytics by inject()

    /**
     * Hairline drawn after the last row of the list. It is inset 16dp on both sides and 0.5dp
     * tall, unlike the full-width 1dp AddressListDivider drawn before the first row.
     */
    @Composable
    fun AddressDivider() {
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = CdgZigColorTokens.outline)
        )
    }

    /**
     * Draws one result row: the name and address, an optional list of child points, and a bookmark
     * icon. Taps go only through onChildPointSelect, either with the address itself or with a copy
     * naming the tapped child point. When isSelected is false, the whole row is drawn at half
     * opacity and both kinds of click are disabled.
     */
    @Composable
    fun AddressItem(
        state: SearchLocationViewState,
        address: NgpAddress,
        isSelected: Boolean = true,
        showBookmark: Boolean,
        onSelect: (NgpAddress, Boolean) -> Unit,
        onChildPointSelect: (NgpAddress) -> Unit
    ) {

        // The row is highlighted when the current address and this address give the same
        // concatenation of selected ref and name. Two list entries sharing both values would
        // therefore both be highlighted.
        val addressRefString = state.currentAddress?.let { it.getSelectedAddressRef() } + state.currentAddress?.name
        val selectedRefString = address.getSelectedAddressRef() + address.name
        val selected = addressRefString == selectedRefString

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = CdgZigColorTokens.surface)
                .alpha(if (isSelected) 1f else 0.5f)
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithBlueRippleEffect(
                            enabled = isSelected
                        ) {
                            // Tapping the main row passes the address unchanged unless the screen
                            // is in child-point-only mode and the address has child points. In
                            // that mode, such an address can only be chosen through one of its
                            // child rows.
                            if (!navArgs.isOnlyChildPointClicked || address.childPoints.isEmpty()) {
                                onChildPointSelect(address)
                            }
                        }
                        .padding(vertical = 8.dp)
                        .conditional(selected) {
                            background(CdgZigColorTokens.highlight)
                        }
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 48.dp,
                            bottom = 8.dp
                        )
                ) {
                    // When the name is null or empty, the title falls back to the address. For
                    // example, an empty name with address "1 Main St" shows "1 Main St" on both
                    // lines.
                    Text(
                        text = address.name.orEmpty().ifEmpty {
                            address.address.orEmpty()
                        },
                        modifier = Modifier.testId(stringResource(R.string.test_id_lbl_add_saved_place_trade_name)),
                        style = CdgZigTypographyTokens.bodyBold,
                        color = colorResource(R.color.dark_indigo),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Text(
                        text = address.address.orEmpty(),
                        modifier = Modifier.testId(stringResource(R.string.test_id_lbl_add_saved_place_address)),
                        style = CdgZigTypographyTokens.caption,
                        color = CdgZigColorTokens.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // Child-point rows are not drawn when the screen was opened from the verify-info
                // page, so only the main row can be tapped there.
                if (!navArgs.isFromVerifyInfoPage && address.childPoints.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(bottom = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        address.childPoints.forEachIndexed { pointIndex, point ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickableWithBlueRippleEffect(
                                        enabled = isSelected
                                    ) {
                                        // Both branches copy the address with the chosen point's
                                        // name. Normal mode keeps every child point and records
                                        // the tapped point's own index, so a repeated name keeps
                                        // its position.
                                        if (!navArgs.isOnlyChildPointClicked) {
                                            val mainAddressCopy = address.copy(
                                                selectedChildName = point.name,
                                                selectedChildPosition = pointIndex
                                            )
                                            onChildPointSelect(mainAddressCopy)
                                        } else {
                                            // In child-point-only mode, the copy's
                                            // internalChildPoints is cut down to the tapped point
                                            // alone and no position is recorded.
                                            val mainAddressCopy = address.copy(
                                                selectedChildName = point.name,
                                                internalChildPoints = listOf(point)
                                            )
                                            onChildPointSelect(mainAddressCopy)
                                        }
                                    }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically

                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_taxi_location),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .testId(stringResource(R.string.test_id_img_location_logo))
                                        .size(24.dp),
                                    contentScale = ContentScale.Fit
                                )

                                Text(
                                    text = point.name,
                                    modifier = Modifier
                                        .testId(stringResource(R.string.test_id_lbl_add_saved_place_child_point))
                                        .padding(8.dp),
                                    style = CdgZigTypographyTokens.body,
                                    color = colorResource(R.color.dark_indigo),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }

            // The bookmark icon needs both the caller's flag and the address's own isBookmark() to
            // be true. It is overlaid at the top end of the Box, on top of the text column.
            if (showBookmark && address.isBookmark()) {
                Icon(
                    painter = painterResource(id = R.drawable.cdg_ic_bookmark_filled),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .size(16.dp)
                )
            }
        }
    }

    /**
     * Lazy list of search results framed by the two dividers. Every row's onChildPointSelect is
     * routed to onAddressItemClicked, so a tap on any row leaves this screen through the same
     * routing.
     */
    @Composable
    private fun AddressList(
        modifier: Modifier,
        state: SearchLocationViewState,
        list: List<NgpAddress>,
        onSelect: (NgpAddress, Boolean) -> Unit
    ) {
        LazyColumn(
            modifier = modifier.fillMaxSize()
        ) {
            // The dividers are added only when there is at least one row, so an empty list draws
            // nothing at all.
            if (list.isNotEmpty()) {
                item {
                    AddressListDivider()
                }
            }
            // Lazy items need unique keys. The index is appended so that entries with the same ref
            // and name still differ: two "R1Home" entries at positions 0 and 3 get the keys
            // "R1Home#0" and "R1Home#3".
            items(
                count = list.size,
                key = { list[it].getSelectedAddressRef() + list[it].name + "#" + it }
            ) {
                AddressItem(
                    state = state,
                    address = list[it],
                    showBookmark = true,
                    onSelect = onSelect,
                    onChildPointSelect = { address ->
                        onAddressItemClicked(address)
                    }
                )
            }

            if (list.isNotEmpty()) {
                item {
                    AddressDivider()
                }
            }
        }
    }

    @Composable
    fun AddressListDivider() {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(CdgZigColorTokens.outline)
        )
    }

    /**
     * Holds the search field and the area below it. That area shows the results, one of two empty
     * views, or a progress overlay. The field's text is kept in local state seeded from the view
     * state, while each edit is pushed to the view model, which produces the next addressList.
     */
    @Composable
    private fun Content(
        modifier: Modifier,
        state: SearchLocationViewState,
        showEmpty: Boolean,
        onSelect: (NgpAddress, Boolean) -> Unit
    ) {
        Timber.d("searching state : $state")

        // The field starts with the current address's name when there is one, and with the last
        // search text otherwise. It is remembered, so later state changes only reach it through
        // the effect below.
        val searchTextState = remember {
            mutableStateOf(TextFieldValue(state.currentAddress?.name ?: state.currentSearch))
        }

        val requester = remember {
            FocusRequester()
        }

        val manager = LocalFocusManager.current
        // Runs once when Content enters composition, putting focus in the search field as soon as
        // the screen opens.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }

        // Whenever currentAddress changes, the field is reset to that address's name, or to
        // currentSearch if the address or its name is null. Text the user has typed is overwritten
        // at that moment.
        LaunchedEffect(state.currentAddress) {
            searchTextState.value =
                TextFieldValue(state.currentAddress?.name ?: state.currentSearch)

        }

        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f, false) lets this column take at most the remaining height without being
            // forced to fill it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)
            ) {
                OutlinedTextField(
                    value = searchTextState.value,
                    onValueChange = {
                        if (it.text != searchTextState.value.text) {
                            // A search runs only when the text itself changed. Cursor moves and
                            // selection changes also produce a new TextFieldValue but keep the
                            // same text, so they do not trigger a new search.
                            viewModel.searchAddresses(
                                it.text,
                                !navArgs.isFromSavedPlaceFlow,
                                navArgs.searchLocationType
                            )
                        }
                        searchTextState.value = it
                    },
                    modifier = Modifier
                        .testId(stringResource(R.string.test_id_txt_input_location))
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                        .fillMaxWidth()
                        .focusRequester(requester),
                    textStyle = CdgZigTypographyTokens.body,
                    keyboardActions = KeyboardActions {
                        // The IME action clears focus with force set to true, which also hides the
                        // keyboard. No search is started here, because searches already run on
                        // every text change.
                        manager.clearFocus(true)
                    },
                    singleLine = true,
                    maxLines = 1,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = CdgZigColor.textPrimary,
                        unfocusedTextColor = CdgZigColor.textPrimary,
                        disabledTextColor = CdgZigColor.textPrimary,
                        focusedContainerColor = CdgZigColorTokens.surface,
                        unfocusedContainerColor = CdgZigColorTokens.surface,
                        disabledContainerColor = CdgZigColorTokens.surface,
                        cursorColor = CdgZigColor.textPrimary,
                        focusedBorderColor = CdgZigColorTokens.primary,
                        unfocusedBorderColor = CdgZigColorTokens.outline
                    ),
                    placeholder = {

                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(
                                id = R.drawable.cdg_ic_search_24
                            ),
                            contentDescription = null
                        )
                    },
                    trailingIcon = {
                        if (searchTextState.value.text.isNotEmpty() == true) {
                            // The clear button appears only while the field has text. It empties
                            // the field and runs a search with an empty query, using the same
                            // flags as typing.
                            IconButton(
                                onClick = {
                                    searchTextState.value = TextFieldValue("")
                                    viewModel.searchAddresses(
                                        "",
                                        !navArgs.isFromSavedPlaceFlow,
                                        navArgs.searchLocationType
                                    )
                                }
                            ) {
                                Icon(
                                    painter = painterResource(
                                        id = R.drawable.cdg_ic_close_24
                                    ),
                                    contentDescription = ""
                                )
                            }
                        }
                    }
                )

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickableNoRipple()
                    ) {
                        // Results take priority. The empty views appear only when the list is null
                        // or empty, no search or save is in progress, and the caller asked for
                        // empty images through isShowEmptyImage.
                        if (!state.addressList.isNullOrEmpty()) {
                            AddressList(
                                Modifier
                                    .padding(top = 20.dp)
                                    .fillMaxSize(),
                                state,
                                state.addressList,
                                onSelect
                            )
                        } else if (!state.isSearching && !state.isSaving && showEmpty) {
                            // A non-empty search text with no results shows the no-match image and
                            // message. An empty search text shows the no-recent-addresses view
                            // instead.
                            if (state.currentSearch.isNotEmpty()) {
                                FitImage(
                                    Modifier
                                        .padding(top = 40.dp)
                                        .width(130.dp)
                                        .align(Alignment.CenterHorizontally),
                                    painterResource(R.drawable.img_taxi_no_saved_places)
                                )

                                Text(
                                    text = stringResource(R.string.add_edit_favourite_address_no_matching_address),
                                    modifier = Modifier
                                        .padding(
                                            top = 20.dp,
                                        )
                                        .align(Alignment.CenterHorizontally),
                                    style = CdgZigTypographyTokens.subtitle,
                                    color = CdgZigColor.textPrimary
                                )
                            } else {
                                EmptyRecentAddressView(
                                    Modifier
                                        .fillMaxSize()
                                        .clickableNoRipple()
                                )
                            }
                        }
                    }
                    // Drawn after the column inside the same Box, so the spinner covers the
                    // results while a search or save is running.
                    if (state.isSearching || state.isSaving) {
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
            }
        }
    }

    /**
     * Shown when there are no results and no search text: an illustration and a message about
     * having no recent addresses, both centred at the top.
     */
    @Composable
    private fun EmptyRecentAddressView(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            FitImage(
                Modifier
                    .padding(top = 77.dp)
                    .width(180.dp)
                    .align(Alignment.CenterHorizontally),
                painterResource(R.drawable.cdg_image_no_recent_address)
            )

            Text(
                text = stringResource(R.string.add_edit_favourite_address_no_recent_address),
                modifier = Modifier
                    .padding(
                        top = LocalCdgZigSpacing.current.large,
                    )
                    .align(Alignment.CenterHorizontally),
                style = CdgZigTypographyTokens.subtitle,
                color = CdgZigColor.textPrimary
            )
        }
    }

    /**
     * Header with a back button, a title chosen from navArgs, and an optional map button. The back
     * action hides the keyboard first and then hands the press to the activity's back dispatcher.
     */
    @Composable
    private fun Toolbar(state: SearchLocationViewState) {
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

        // The dispatcher call is launched in the view lifecycle scope, so it runs in a coroutine
        // after the keyboard-hiding call made in this click.
        val onBackPressed: () -> Unit = {
            activity?.let { hideKeyboard(it) }
            viewLifecycleOwner.lifecycleScope.launch {
                onBackPressedDispatcher?.onBackPressed()
            }
        }

        val originalFavouriteAddress = state.originalFavouriteAddress

        // Home and work screens pass a null title test tag. Every other mode tags the title with
        // the add-favourite id.
        val testTag = if (navArgs.home || navArgs.work) {
            null
        } else {
            stringResource(R.string.test_id_lbl_add_favourite)
        }

        // A non-empty screenTitle argument always wins. Otherwise the saved-place flow picks an
        // edit title or an add title, and every other flow uses the generic search title.
        val title = navArgs.screenTitle.ifEmpty {
            stringResource(
                if (navArgs.isFromSavedPlaceFlow) {
                    // An original favourite whose name is null or non-empty counts as editing;
                    // only an empty name falls through to the add titles. For example, an original
                    // named "Gym" with neither home nor work set gives the edit-favourite title.
                    if (originalFavouriteAddress != null && originalFavouriteAddress.name?.isEmpty() != true) {
                        when {
                            navArgs.home -> R.string.add_edit_favourite_address_edit_home
                            navArgs.work -> R.string.add_edit_favourite_address_edit_work
                            else -> R.string.add_edit_favourite_address_edit_favourite
                        }
                    } else {
                        when {
                            navArgs.home -> R.string.add_edit_favourite_address_add_home
                            navArgs.work -> R.string.add_edit_favourite_address_add_work
                            navArgs.isFromVerifyInfoPage -> R.string.edit_home_address_title
                            else -> R.string.add_edit_favourite_address_add_favourite
                        }
                    }
                } else {
                    R.string.label_search_location
                }
            )
        }

        CdgZigSubpagesHeader(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            showBackButton = true,
            onBackClick = {
                onBackPressed()
            },
            actions = {
                if (navArgs.isShowSelectFromMapButton) {
                    // Shown only when isShowSelectFromMapButton is set. It opens the route named
                    // openConfirmBooking with whatever currentAddress the view state holds at the
                    // moment of the tap.
                    IconButton(
                        onClick = {
                            navigator.openConfirmBooking(state.currentAddress)
                        },
                        modifier = Modifier
                            .testId(stringResource(R.string.test_id_btn_search_location_manually))
                            .padding(end = MaterialTheme.spacing.medium)
                            .size(MaterialTheme.spacing.extraLarge)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.cdg_ic_map_24),
                            contentDescription = null
                        )
                    }
                }
            },
            titleTestId = testTag
        )
    }

    /**
     * Decides where a chosen address goes, based on the departure and destination class names in
     * navArgs. The branches are checked in order, so a matching departure wins over
     * isFromVerifyInfoPage, and only the final branch looks at the home and work flags.
     */
    fun onAddressItemClicked(address: NgpAddress) {
        when {
            // Coming from ManageFavourites on the way to SaveFavourite, the address is converted
            // to a favourite carrying the home and work flags. It is then handed to the save
            // screen with this fragment's simple name as the source and false as the last
            // argument.
            navArgs.departure == ManageFavouritesFragment::class.simpleName &&
                    navArgs.destination == SaveFavouriteFragment::class.simpleName -> {
                val favourite = address.extractPickupToFavourite(
                    navArgs.home,
                    navArgs.work
                )
                navigator.openSaveFavourite(
                    favourite,
                    navArgs.home,
                    navArgs.work,
                    SearchLocationFragment::class.simpleName ?: "",
                    false
                )
            }

            // Identical to the branch above, except for the departure and the true passed as the
            // last argument to openSaveFavourite.
            navArgs.departure == PickupDropOffFragment::class.simpleName &&
                    navArgs.destination == SaveFavouriteFragment::class.simpleName -> {
                val favourite = address.extractPickupToFavourite(
                    navArgs.home,
                    navArgs.work
                )
                navigator.openSaveFavourite(
                    favourite,
                    navArgs.home,
                    navArgs.work,
                    SearchLocationFragment::class.simpleName ?: "",
                    true
                )
            }

            // When SaveFavourite opened this screen, the address is returned to it under this
            // class's fully qualified name as the key, not the simple name used elsewhere.
            navArgs.departure == SaveFavouriteFragment::class.simpleName -> {
                goBack(
                    SearchLocationFragment::class.java.name,
                    address
                )
            }

            // The verify-info page receives the address under the shared "chosenLocationResult"
            // key through goBack.
            navArgs.isFromVerifyInfoPage -> {
                goBack("chosenLocationResult", address)
            }

            else -> {
                // In home or work mode with no matching departure, the address still goes to the
                // save screen, but with an empty source name.
                if (navArgs.home || navArgs.work) {
                    val favourite = address.extractPickupToFavourite(
                        navArgs.home,
                        navArgs.work
                    )
                    navigator.openSaveFavourite(favourite, navArgs.home, navArgs.work, "", false)
                } else {
                    // Otherwise the address is stored on the previous back-stack entry under
                    // "chosenLocationResult" first, so it is already there when goBack returns to
                    // that screen.
                    setPreviousSavedValue(
                        address,
                        "chosenLocationResult"
                    )
                    goBack()
                }
            }
        }
    }


    /**
     * Handles an address coming back from the map picker. It uses the message's pickup instead of
     * a tapped row and routes it like onAddressItemClicked, but with only three branches: there is
     * no PickupDropOff, verify-info or home/work case.
     */
    private fun setCurrentAddressFromMap() {
        // Reads the value stored under SelectAddressFromMapFragment's class name. When nothing is
        // stored there, the function returns without navigating.
        val selectAddressMessag =
            popSavedValue(SelectAddressFromMapFragment::class.java.name) as SelectAddressMessage?
                ?: return
        // The first branch passes the converted pickup even when it is null, because
        // extractPickupToFavourite is only called through a safe call.
        when {
            navArgs.departure == ManageFavouritesFragment::class.simpleName &&
                    navArgs.destination == SaveFavouriteFragment::class.simpleName -> {
                val favourite = selectAddressMessag.pickup?.extractPickupToFavourite(
                    navArgs.home,
                    navArgs.work
                )
                navigator.openSaveFavourite(
                    favourite,
                    navArgs.home,
                    navArgs.work,
                    SearchLocationFragment::class.simpleName ?: "",
                    false
                )
            }

            navArgs.departure == SaveFavouriteFragment::class.simpleName -> {
                Timber.d("go back @ 663")
                // Here a null pickup skips goBack completely, so the screen stays open.
                selectAddressMessag.pickup?.let {
                    goBack(
                        SearchLocationFragment::class.java.name,
                        it
                    )
                }
            }

            else -> {
                Timber.d("go back @ 671")

                // The pickup is stored for the previous screen as it is, null included, before
                // leaving.
                setPreviousSavedValue(
                    selectAddressMessag.pickup,
                    "chosenLocationResult"
                )
                goBack()
            }
        }
    }

    /**
     * The arguments reach the view model before anything else asks it for data. This ordering
     * matters, because ScreenContent's first effect then loads addresses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setArgs(
            navArgs.address,
            navArgs.home,
            navArgs.work,
            navArgs.eventName
        )

        // Home or work addresses are pre-loaded only outside the verify-info flow. Since one of
        // the two flags must be set to get here, passing navArgs.home selects home when true and
        // work when false; for example, work = true with home = false passes false.
        if (!navArgs.isFromVerifyInfoPage && (navArgs.home || navArgs.work)) {
            viewModel.fetchHomeOrWorkAddress(navArgs.home)
        }
    }

    /**
     * Wires the view model's streams to the screen. It consumes the map result once, reacts to
     * save success and errors, and renders the header and content from viewState.
     */
    @Composable
    override fun ScreenContent() {
        // Runs on first composition: a pending map result is handled first, and then frequently
        // used addresses are requested.
        LaunchedEffect(Unit) {
            setCurrentAddressFromMap()
            viewModel.fetchFrequentlyUsedAddressList()
        }

        // Only a true value acts. It sends an analytics event whose type depends on home, then
        // work, then neither, and hides the keyboard.
        viewModel.saveSuccess.Collect {
            if (it) {
                loginAnalytics.trackLoginError(
                    type = if (navArgs.home) {
                        12
                    } else if (navArgs.work) {
                        13
                    } else {
                        14
                    }
                )
                activity?.let { hideKeyboard(it) }
            }
        }

        // Two known save errors get fixed messages, with an empty title for the limit case. Any
        // other error goes through errorHelper, whose pair gives the message first and the title
        // second, matching showErrorWithTitle's order here.
        viewModel.errorState.Collect {
            when (it) {
                is LimitExceededException -> {
                    showErrorWithTitle(
                        getString(R.string.error_message_maximum_saved_place),
                        ""
                    )
                }

                is DuplicateNameException -> {
                    showErrorWithTitle(
                        getString(R.string.apologies_error_try_again_later),
                        getString(R.string.oops)
                    )
                }

                else -> {
                    val error = errorHelper.parseError(it)
                    showErrorWithTitle(error.first, error.second)
                }
            }
        }


        // Recomposes the header and content whenever the view model publishes a new view state.
        val state by viewModel.viewState.collectAsState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware(),
            verticalArrangement = Arrangement.Top
        ) {
            Toolbar(state)


            // Content receives a selection callback that forwards the address and the click flag
            // to handleOnClickFavourite, and the empty views are enabled only by isShowEmptyImage.
            Content(
                Modifier,
                state,
                showEmpty = navArgs.isShowEmptyImage,
            ) { address, isClickInfo ->
                viewModel.handleOnClickFavourite(address, isClickInfo)

            }
        }

    }
}
