/*
 * Lets the user pick the address for a home, work or other saved favourite. The screen is a
 * Compose fragment that shows a search field above a list of recent addresses or search results,
 * and each tapped row goes to the view model as the chosen address. onCreate sets up the view
 * model from the nav args, and when adding a home or work address it also fetches the existing
 * one. ScreenContent then picks up any address returned from the map picker, loads frequently used
 * addresses, and collects the save, loading and error flows. Everything drawn comes from the view
 * model's viewState: Toolbar reads it for the title and map action, and Content reads it for the
 * text field, lists and spinner.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.IconButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import androidx.compose.runtime.setValue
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
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoRipple
import com.ralrivio.accompanist.designsystem.utils.testTagId
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getSelectedAddressRef
import com.ralrivio.navigation.utils.getNavigatorMessage
import com.ralrivio.taxi_data.events.AddressSelectedEvent
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.managefavourites.manage.ManageFavouritesFragment
import com.ralrivio.taxi_ui.managefavourites.managesavedplacename.ManageSavedPlaceNameFragment
import com.ralrivio.taxi_ui.selectaddressfrommap.SelectAddressFromMapFragment
import com.ralrivio.taxi_ui.selectaddressfrommap.message.SelectAddressMessage
import com.ralrivio.taxi_ui.util.extensions.FlowCollect
import com.ralrivio.taxi_ui.util.extensions.clickClearsFocus
import com.ralrivio.taxi_ui.util.extensions.conditional
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppComponent
import unnamed.AppRouter
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.FavouriteAddressArgs
import unnamed.IllustrationImage
import unnamed.MessageEvent
import com.ralrivio.evcharging.ui.search.SearchState

class AddEditFavouriteAddressFragment : BaseComposeFragment() {

    /**
     * Injected lazily by Koin; its only use here is building the router below.
     */
    private val navigator by inject<AppComponent>()

    /**
     * Nav args read from the fragment arguments; isHome, isWork, isEditing, originScreen and
     * previousScreen decide the title, which widgets appear and where a map-picked address is
     * sent.
     */
    private val args by navArgs<FavouriteAddressArgs>()

    /**
     * Created once on first access from the injected navigator, and reused for every navigation
     * call from this screen.
     */
    private val router: AppRouter by lazy { navigator.createRouter() }

    /**
     * Koin view model scoped to this fragment, so its viewState and flows outlive configuration
     * changes while the fragment stays alive.
     */
    private val viewModel by viewModel<AddEditFavouriteAddressViewModel>()

    /**
     * Adds rows to an existing LazyColumn scope: a full-width divider, one item per address, then
     * an inset divider. Both dividers are skipped for an empty list, so an empty list adds no
     * items at all.
     */
    private fun buildAddressList(addressList: List<AddressDomain>, lazyListScope: LazyListScope, searchState: SearchState) {
        if (addressList.isNotEmpty()) {
            lazyListScope.item {
                AddressListDivider()
            }
        }
        // Lazy list keys must be unique within one list, so each address needs its own pair of
        // selected-address ref and trade name joined together.
        lazyListScope.items(
            count = addressList.size,
            key = { index: Int -> addressList[index].getSelectedAddressRef() + addressList[index].tradeName },
        ) { index: Int ->
            drawAddressItem(searchState, addressList[index]) {
                // A tap on any part of a row, the main lines or one of its detail rows, passes the
                // whole address to setSelectedAddress.
                viewModel.setSelectedAddress(it)
            }
        }
        if (addressList.isNotEmpty()) {
            lazyListScope.item {
                AddressDivider()
            }
        }
    }

    /**
     * Thin 0.5dp line inset 16dp on each side, closing the list after its last address.
     */
    @Composable
    private fun AddressDivider() {
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(
                    color = ColorPalette.divider,
                ),
        )
    }

    /**
     * Full-width 1dp line placed above the first address.
     */
    @Composable
    private fun AddressListDivider() {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider),
        )
    }

    /**
     * Shown only when there are no recent addresses and no search results are being shown.
     */
    @Composable
    private fun EmptyRecentAddressView(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier.fillMaxSize(),
        ) {
            IllustrationImage(
                modifier = Modifier
                    .padding(top = 77.dp)
                    .width(180.dp)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.ic_empty_recent_address),
            )
            Text(
                text = stringResource(id = R.string.empty_recent_address),
                modifier = Modifier
                    .padding(top = LocalSpacing.current.medium)
                    .align(Alignment.CenterHorizontally),
                color = ColorPalette.textPrimary,
                style = AppTypography.body,
            )
        }
    }

    @Composable
    private fun drawAddressItem(
        state: SearchState,
        domain: AddressDomain,
        enabled: Boolean = true,
        onItemClicked: (AddressDomain) -> Unit,
    ) {
        // Uses the same ref-plus-trade-name join as the list key. For example, a selected address
        // with ref "A1" and trade name "Mall" gives "A1Mall", so only a row whose pair also joins
        // to "A1Mall" gets the selected background.
        val isSelected =
            "${state.selected?.getSelectedAddressRef()}${state.selected?.tradeName}" == "${domain.getSelectedAddressRef()}${domain.tradeName}"
        // A disabled row is drawn at half opacity, and clickableNoRipple is given the same flag so
        // it ignores taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ColorPalette.surface)
                .alpha(if (enabled) 1.0f else 0.5f),
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Modifier order matters here. The click area includes the outer 8dp vertical
                // padding, the selected background is drawn inside it, and the last padding insets
                // the text, leaving 48dp at the end for the favourite icon.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableNoRipple(enabled = enabled) {
                            onItemClicked(domain)
                        }
                        .padding(vertical = 8.dp)
                        .conditional(isSelected) {
                            background(ColorPalette.selected)
                        }
                        .padding(start = 16.dp, top = 8.dp, end = 48.dp, bottom = 8.dp),
                ) {
                    // Falls back to line2 when line1 is empty, so such a row shows line2 in both
                    // the title and subtitle.
                    Text(
                        text = domain.line1.ifEmpty { domain.line2 },
                        modifier = Modifier.testTagId(stringResource(id = R.string.address_title_tag)),
                        color = colorResource(id = R.color.address_title_text),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.titleMedium,
                    )
                    Text(
                        text = domain.line2,
                        modifier = Modifier.testTagId(stringResource(id = R.string.address_subtitle_tag)),
                        color = ColorPalette.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.bodySmall,
                    )
                }

                // Detail rows appear only when adding, not editing. Each one is clickable on its
                // own, but it selects the parent address, not the detail.
                if (!args.isEditing && domain.addressDetails.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(bottom = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        domain.addressDetails.forEach { addressDetail: AddressDetailDomain ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickableNoRipple(enabled = enabled) {
                                        onItemClicked(domain)
                                    }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_address_detail),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .testTagId(stringResource(id = R.string.address_detail_icon_tag))
                                        .size(24.dp),
                                    contentScale = ContentScale.Fit,
                                )
                                Text(
                                    text = addressDetail.name,
                                    modifier = Modifier
                                        .testTagId(stringResource(id = R.string.address_detail_name_tag))
                                        .padding(8.dp),
                                    color = colorResource(id = R.color.address_title_text),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTypography.bodyMedium,
                                )
                            }
                        }
                    }
                }
            }
            // Marks addresses that are already saved as favourites
            if (!args.isEditing && domain.favouriteId.isNotEmpty()) {
                // Drawn after the column inside the Box, so it sits over the top end of the row in
                // the space kept free by the 48dp end padding.
                Image(
                    painter = painterResource(id = R.drawable.ic_favourite),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .size(16.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }

    /**
     * Each call creates its own LazyColumn that fills the space it is given.
     */
    @Composable
    private fun AddressList(
        modifier: Modifier,
        state: SearchState,
        addressList: List<AddressDomain>,
    ) {
        LazyColumn(modifier = modifier.fillMaxSize()) {
            buildAddressList(addressList, this, state)
        }
    }

    @Composable
    private fun Content(
        modifier: Modifier,
        state: SearchState,
    ) {
        // Remembered without a key, so the starting text (the selected address's line1, or else
        // the current query) is worked out only on first composition. After that it changes only
        // by typing or through the effect below.
        var searchText by remember {
            mutableStateOf(TextFieldValue(state.selected?.line1 ?: state.query))
        }
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // The Unit key runs this once when Content enters composition, so the search field takes
        // focus as soon as the screen appears.
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }
        // Reruns whenever the selected address changes and replaces the field text with its line1.
        // This sets local state directly and skips onValueChange, so it does not start a new
        // search.
        LaunchedEffect(state.selected) {
            state.selected?.let { searchText = TextFieldValue(it.line1) }
        }
        Column(modifier = modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
            ) {
                OutlinedTextField(
                    value = searchText,
                    onValueChange = {
                        if (it.text != searchText.text) {
                            // Only real text edits reach the view model. Cursor or selection moves
                            // produce a TextFieldValue with the same text and only update the
                            // local state.
                            viewModel.onSearchQueryChanged(it.text)
                        }
                        searchText = it
                    },
                    modifier = Modifier
                        .testTagId(stringResource(id = R.string.search_address_field_tag))
                        .padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                        )
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = AppTypography.bodyMedium,
                    placeholder = {
                        Text(text = stringResource(id = R.string.search_address_hint))
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = null,
                        )
                    },
                    keyboardActions = KeyboardActions(
                        onAny = {
                            focusManager.clearFocus(force = true)
                        }
                    ),
                    singleLine = true,
                    maxLines = 1,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = ColorPalette.textPrimary,
                        unfocusedTextColor = ColorPalette.textPrimary,
                        disabledTextColor = ColorPalette.textPrimary,
                        focusedContainerColor = ColorPalette.surface,
                        unfocusedContainerColor = ColorPalette.surface,
                        disabledContainerColor = ColorPalette.surface,
                        cursorColor = ColorPalette.textPrimary,
                        focusedBorderColor = ColorPalette.primary,
                        unfocusedBorderColor = ColorPalette.divider,
                    ),
                )
                // Stacked layers: recents at the bottom, search results above them, then the
                // loading spinner on top.
                Box(modifier = Modifier.fillMaxSize()) {
                    // Search results cover the recent addresses while a query has results loaded
                    val showSearchResults = state.query.isNotEmpty() && state.searchResults != null
                    // Recents stay in composition but turn fully transparent while results show,
                    // so their list keeps its scroll position when the results go away.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (showSearchResults) 0.0f else 1.0f),
                    ) {
                        val recents = state.recent
                        // With recents present, the recents list stays (hidden) even during a
                        // search. The empty view appears only when there are no recents and no
                        // results are shown.
                        if (!recents.isNullOrEmpty()) {
                            AddressList(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxSize(),
                                state = state,
                                addressList = recents,
                            )
                        } else if (!showSearchResults) {
                            EmptyRecentAddressView(Modifier.fillMaxSize().clickClearsFocus())
                        }
                    }
                    if (showSearchResults) {
                        Column(modifier = Modifier.fillMaxSize().clickClearsFocus()) {
                            val searchResults = state.searchResults
                            // Null cannot reach this point because showSearchResults already
                            // excludes it, so this branch covers only an empty result list.
                            if (searchResults.isNullOrEmpty()) {
                                IllustrationImage(
                                    modifier = Modifier
                                        .padding(top = 40.dp)
                                        .width(130.dp)
                                        .align(Alignment.CenterHorizontally),
                                    painter = painterResource(id = R.drawable.ic_no_address_found),
                                )
                                Text(
                                    text = stringResource(id = R.string.no_address_found),
                                    modifier = Modifier
                                        .padding(top = 20.dp)
                                        .align(Alignment.CenterHorizontally),
                                    color = ColorPalette.textPrimary,
                                    style = AppTypography.body,
                                )
                            } else {
                                AddressList(
                                    modifier = Modifier
                                        .padding(top = 20.dp)
                                        .fillMaxSize(),
                                    state = state,
                                    addressList = searchResults,
                                )
                            }
                        }
                    }
                    // Covers the whole area below the search field whether loading initial data or
                    // running a search, and a tap on it clears focus from the field.
                    if (state.isLoading || state.isSearching) {
                        Box(
                            modifier = Modifier.fillMaxSize().clickClearsFocus(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun Toolbar(state: SearchState) {
        // Null when no back dispatcher owner is provided in the composition; the back handler then
        // only hides the keyboard.
        val onBack = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val favouriteAddress = state.favouriteAddress
        // The subtitle appears only for general saved places, not for home or work.
        val subtitle = if (args.isHome || args.isWork) null else stringResource(id = R.string.favourite_address_subtitle)
        // An edit title is used when the view state holds a favourite whose name is null or
        // non-empty. A favourite with an empty-string name falls through to the add titles, where
        // isEditing still picks the edit-favourite title if it is neither home nor work.
        val titleId = if (favouriteAddress != null && favouriteAddress.name?.isEmpty() != true) {
            when {
                args.isHome -> R.string.edit_home_address
                args.isWork -> R.string.edit_work_address
                else -> R.string.edit_saved_place
            }
        } else {
            when {
                args.isHome -> R.string.add_home_address
                args.isWork -> R.string.add_work_address
                args.isEditing -> R.string.edit_favourite_address
                else -> R.string.add_saved_place
            }
        }
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = titleId),
            showBack = true,
            onBackClick = {
                onToolbarBackPressed(onBack)
            },
            actions = {
                if (!args.isEditing) {
                    // The map action is hidden while editing. The current selection is passed to
                    // the picker, and the picked address is read back by setCurrentAddressFromMap
                    // when this screen's content starts again.
                    IconButton(
                        onClick = { router.openSelectAddressFromMap(1, state.selected, null, null, true, true) },
                        modifier = Modifier
                            .testTagId(stringResource(id = R.string.select_from_map_tag))
                            .padding(end = MaterialTheme.spacing.small)
                            .size(MaterialTheme.spacing.large),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_select_from_map),
                            contentDescription = null,
                        )
                    }
                }
            },
            subtitle = subtitle,
        )
    }

    /**
     * Hides the keyboard first, then sends the back press from a coroutine tied to the view
     * lifecycle, so it is cancelled if the view is destroyed before it runs.
     */
    private fun onToolbarBackPressed(onBack: OnBackPressedDispatcher?) {
        activity?.let { hideKeyboard(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            onBack?.onBackPressed()
        }
    }

    /**
     * Reads the message the map picker left under its class name and returns early when there is
     * none, for example on the first open. Otherwise the address takes one of three routes,
     * depending on the origin and previous screens.
     */
    private fun setCurrentAddressFromMap() {
        val message = getNavigatorMessage(SelectAddressFromMapFragment::class.java.name) as SelectAddressMessage?
            ?: return
        if (args.originScreen == ManageFavouritesFragment::class.qualifiedName &&
            args.previousScreen == ManageSavedPlaceNameFragment::class.qualifiedName
        ) {
            // Opened from the manage screen by way of the naming screen: the picked address
            // becomes a FavouriteEntity flagged as home or work and goes on to the naming screen,
            // with this class as the caller. A null address sends null.
            router.openSavedPlaceName(
                message.address?.let {
                    FavouriteEntity.ModelMapper.extractPickupToFavourite(it, args.isHome, args.isWork)
                },
                args.isHome,
                args.isWork,
                AddEditFavouriteAddressFragment::class.qualifiedName ?: "",
            )
        } else if (args.originScreen == ManageSavedPlaceNameFragment::class.qualifiedName) {
            // Opened from the naming screen: the address is returned to it under this class name,
            // and a null address does nothing.
            message.address?.let {
                goBack(AddEditFavouriteAddressFragment::class.java.name, it)
            }
        } else {
            // Any other origin just makes the picked address, possibly null, the current
            // selection.
            viewModel.setSelectedAddress(message.address)
        }
    }

    @Composable
    override fun ScreenContent() {
        // Runs each time this content enters composition, checking for a map result before
        // requesting the frequently used list.
        LaunchedEffect(Unit) {
            setCurrentAddressFromMap()
            viewModel.fetchFrequentlyUsedAddressList()
        }
        // On a true value, posts a MessageEvent whose code depends on home, work or other, then
        // hides the keyboard and leaves the screen. A false value does nothing.
        viewModel.saveSuccess.FlowCollect {
            if (it) {
                when {
                    args.isHome -> EventBus.getDefault().post(MessageEvent(12))
                    args.isWork -> EventBus.getDefault().post(MessageEvent(13))
                    else -> EventBus.getDefault().post(MessageEvent(14))
                }
                activity?.let { hideKeyboard(it) }
                goBack()
            }
        }
        // A true value also hides the keyboard and leaves the screen, but without posting any
        // event.
        viewModel.loadingState.FlowCollect {
            if (it) {
                activity?.let { hideKeyboard(it) }
                goBack()
            }
        }
        viewModel.errorState.FlowCollect {
            // errorHelper from the base fragment splits the error into a title and a message for
            // the dialog.
            val (title, message) = errorHelper.parseError(it)
            showErrorWithTitle(title, message)
        }
        // collectAsState recomposes on every viewState emission, and Toolbar and Content receive
        // the same snapshot each time.
        val state by viewModel.viewState.collectAsState()
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Toolbar(state)
            Content(Modifier, state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, not on view recreation, so the view model is
        // set up from the nav args before any composition reads its state.
        viewModel.setupForAddress(args.address, args.isHome, args.isWork, args.source)
        // The existing home or work address is fetched only when adding one. Editing and general
        // saved places skip this call.
        if (
            !args.isEditing &&
            (args.isHome || args.isWork)
        ) {
            viewModel.fetchHomeOrWorkAddress(args.isHome)
        }
    }

    @Subscribe
    fun onEvent(event: AddressSelectedEvent) {
        // launchWhenStarted suspends until the lifecycle reaches STARTED, so an address that
        // arrives while the fragment is stopped is applied only once it is visible again.
        lifecycleScope.launchWhenStarted {
            viewModel.setSelectedAddress(event.address)
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so coming back from another screen restores this screen's
        // status bar colour.
        changeStatusBarColor(R.color.status_bar)
    }
}
