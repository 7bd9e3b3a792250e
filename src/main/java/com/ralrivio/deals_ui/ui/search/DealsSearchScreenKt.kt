/*
 * Renders the deals search screen as Compose functions that hold no search data of their own:
 * everything shown comes from a DealsSearchState, and every user action is passed upward through a
 * callback as a string or a list index. DealsSearchScreen wraps DealsSearchContent and can draw a
 * loading overlay on top of it. DealsSearchContent stacks a header, a search bar and a body picked
 * by uiState.section: recent searches and categories for Hidden, query suggestions for Visible,
 * and deal cards or an empty message for Results. Most tap handlers clear focus and hide the soft
 * keyboard before calling their callback. Both the header back button and the system back button
 * go through navigateBack, which leaves Results for the previous state instead of leaving the
 * screen.
 */
package com.ralrivio.deals_ui.ui.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigSearch
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2
import com.ralrivio.accompanist.designsystem.component.list.CdgZigInteractiveItem
import com.ralrivio.accompanist.designsystem.component.list.CdgZigInteractiveItemType
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect as noRippleClickable
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect as plainClickable
import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_data.model.DealsQuerySuggestions
import com.ralrivio.deals_ui.R
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.launch
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.component.list.CdgZigInteractiveItemUiData as InteractiveItemData
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Top-level entry point that passes every callback unchanged to DealsSearchContent inside a
 * full-size Box, so the loading overlay can be stacked over the content.
 */
@Composable
fun DealsSearchScreen(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onBackPressed: () -> Unit,
    onBackToPreviousState: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchTextSubmit: (String) -> Unit,
    onRecentSearchItemSelected: (Int) -> Unit,
    onClearAllRecentSearch: () -> Unit,
    onCategoriesItemSelected: (Int) -> Unit,
    onQuerySuggestionsItemSelected: (Int) -> Unit,
    onNavigateToDealsSearchFilterScreen: () -> Unit,
    onNavigateToDealsDetailScreen: (String) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        DealsSearchContent(
            uiState = uiState,
            onBackPressed = onBackPressed,
            onBackToPreviousState = onBackToPreviousState,
            onSearchTextChanged = onSearchTextChanged,
            onSearchTextSubmit = onSearchTextSubmit,
            onRecentSearchItemSelected = onRecentSearchItemSelected,
            onClearAllRecentSearch = onClearAllRecentSearch,
            onCategoriesItemSelected = onCategoriesItemSelected,
            onQuerySuggestionsItemSelected = onQuerySuggestionsItemSelected,
            onNavigateToDealsSearchFilterScreen = onNavigateToDealsSearchFilterScreen,
            onNavigateToDealsDetailScreen = onNavigateToDealsDetailScreen
        )

        // Added after the content, so the Box draws it on top; its empty clickable takes the taps
        // meant for the content underneath while isLoading stays true.
        if (uiState.isLoading) {
            LoadingIndicator()
        }
    }

}

/**
 * Lays out the header, the search bar and a body that fills the remaining height through
 * weight(1f); the body shown depends only on uiState.section, isLoading and whether any deals
 * exist.
 */
@Composable
fun DealsSearchContent(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onBackPressed: () -> Unit,
    onBackToPreviousState: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchTextSubmit: (String) -> Unit,
    onRecentSearchItemSelected: (Int) -> Unit,
    onClearAllRecentSearch: () -> Unit,
    onCategoriesItemSelected: (Int) -> Unit,
    onQuerySuggestionsItemSelected: (Int) -> Unit,
    onNavigateToDealsSearchFilterScreen: () -> Unit,
    onNavigateToDealsDetailScreen: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // A tap on any part of the column with no ripple dismisses focus and the keyboard; child
    // elements with their own clickable handle their taps first, so this only covers taps on bare
    // areas.
    Column(modifier = modifier
        .fillMaxSize()
        .background(ColorPalette.background)
        .plainClickable {
            focusManager.clearFocus()
            keyboardController?.hide()
        }) {
        // Header
        DealsSearchHeader(
            onBackPressed = {
                navigateBack(uiState, onBackPressed, onBackToPreviousState)
            }
        )

        Spacer(modifier = Modifier.height(AppTheme.spacing.small))

        // Search Bar
        SearchBar(uiState = uiState,
            onSearchTextChanged = onSearchTextChanged,
            onSearchTextSubmit = onSearchTextSubmit)

        Spacer(modifier = Modifier.height(16.dp))

        // Content based on state
        Box(modifier = modifier
            .fillMaxWidth()
            .weight(1f)) {
            // Example: with section Results, isLoading false and deal.deals empty, the body shows
            // EmptyState; with Hidden, it shows recent searches and categories whatever isLoading
            // is.
            when (uiState.section) {
                SearchSection.Hidden -> {
                    RecentSearchesList(
                        uiState = uiState,
                        onRecentSearchItemSelected = onRecentSearchItemSelected,
                        onClearAllRecentSearch = onClearAllRecentSearch,
                        onCategoriesItemSelected = onCategoriesItemSelected
                    )
                }

                SearchSection.Visible -> {
                    SearchQuerySuggestions(
                        uiState = uiState,
                        onQuerySuggestionsItemSelected = onQuerySuggestionsItemSelected
                    )
                }

                SearchSection.Results -> {
                    // While loading in Results the body stays blank and only the overlay from
                    // DealsSearchScreen shows, so EmptyState can only appear once loading is false
                    // and no deals are present.
                    if (!uiState.isLoading) {
                        // isNullOrEmpty covers a null deal, a null deals list and an empty list
                        // alike, so any of the three leads to EmptyState.
                        if (!uiState.deal?.deals.isNullOrEmpty()) {
                            SearchResultExistScreen(
                                uiState = uiState,
                                onNavigateToDealsDetailScreen=onNavigateToDealsDetailScreen)
                        } else {
                            EmptyState()
                        }
                    }

                }
            }
        }
    }

    // Enabled unconditionally, so while this content is composed the system back press is always
    // handled here and sent through the same routing as the header's back button.
    BackHandler(true) {
        navigateBack(uiState, onBackPressed, onBackToPreviousState)
    }
}

/**
 * Shows the titled header with a back button; the click dismisses focus and the keyboard before
 * the back action runs.
 */
@Composable
fun DealsSearchHeader(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit
) {
    // Get focus manager and keyboard controller
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The scope is tied to this composable, so a coroutine launched from it is cancelled when the
    // header leaves composition.
    val coroutineScope = rememberCoroutineScope()

    CdgZigSubpagesHeader(
        modifier = modifier.fillMaxWidth(),
        title = stringResource(R.string.search_title),
        showBackButton = true,
        onBackClick = {
            focusManager.clearFocus()
            keyboardController?.hide()
            coroutineScope.launch {
                // The back callback runs in a launched coroutine rather than directly inside the
                // click lambda.
                onBackPressed()
            }
        }
    )
}

/**
 * Controlled text field: it always shows uiState.searchText and forwards each edit, so what is
 * typed only appears once the state holder sends back the updated searchText.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onSearchTextChanged: (String) -> Unit,
    onSearchTextSubmit: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // onAny makes every IME action (search, done, enter and so on) submit the query; when
    // searchText is empty nothing happens and the keyboard stays open, but text made only of
    // spaces is still submitted; the clear icon appears only when the text is not empty.
    CdgZigSearch(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.medium),
        value = uiState.searchText,
        hint = stringResource(R.string.search_placeholder),
        showCleanIcon = uiState.searchText.isNotEmpty(),
        keyboardActions = KeyboardActions(onAny = {
            // Handle the keyboard action
            if (uiState.searchText.isNotEmpty()) {
                // Hide keyboard
                focusManager.clearFocus()
                keyboardController?.hide()
                // Perform search
                onSearchTextSubmit(uiState.searchText)
            }
        }),
        onValueChange = { value ->
            Timber.d("DevTag: onValueChange: $value")
            onSearchTextChanged(value)
        }
    )
}

/**
 * Shows the "recent searches" title, a clear-all link and one chip per entry; when the list is
 * null or empty, nothing at all is drawn, including the title and the link.
 */
@Composable
fun RecentSearches(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onRecentSearchItemSelected: (Int) -> Unit,
    onClearAllRecentSearch: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Copying the list into a local val lets the isNullOrEmpty check smart-cast it to non-null for
    // the forEachIndexed below.
    val recentSearches = uiState.recentSearches
    if (!recentSearches.isNullOrEmpty()) {
        Column(
            modifier = modifier
                .fillMaxWidth()
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(R.string.recent_searches),
                    style = TypographyTokens.title()
                )
                // Clear-all link aligned to the right end of the same Box as the title; it
                // dismisses the keyboard first and then asks the state holder to clear the list.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            onClearAllRecentSearch()
                        },
                    text = stringResource(R.string.clear_all),
                    style = TypographyTokens.caption().copy(color = ColorPalette.accent)
                )
            }
            // Chips wrap onto new lines as space runs out, with 4dp between chips in a row and 8dp
            // between rows.
            FlowRow(
                modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 16.dp),
                mainAxisSpacing = 4.dp,
                crossAxisSpacing = 8.dp
            ) {
                // The index passed to the callback is the chip's position in recentSearches; a
                // chip is highlighted only when selectedRecentSearch equals that position, e.g. 2
                // highlights the third chip, and a value matching no position highlights none.
                recentSearches.forEachIndexed { index, item ->
                    SearchChip(
                        text = item,
                        index = index,
                        selected = uiState.selectedRecentSearch == index,
                        onRecentSearchItemSelected = onRecentSearchItemSelected
                    )
                }
            }
        }
    }
}

/**
 * Puts recent searches above the categories in one vertically scrolling Column; since this is not
 * a lazy list, every chip and category row is composed at once.
 */
@Composable
fun RecentSearchesList(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onRecentSearchItemSelected: (Int) -> Unit,
    onClearAllRecentSearch: () -> Unit,
    onCategoriesItemSelected: (Int) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        RecentSearches(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .fillMaxWidth(),
            uiState = uiState,
            onRecentSearchItemSelected = onRecentSearchItemSelected,
            onClearAllRecentSearch = onClearAllRecentSearch
        )

        CategoriesSection(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            uiState = uiState,
            onCategoriesItemSelected = onCategoriesItemSelected
        )
    }
}


/**
 * A single-line tab-style chip whose selected flag switches to the bold label style and the
 * onPrimary text color; a tap sends its index rather than its text.
 */
@Composable
fun SearchChip(
    modifier: Modifier = Modifier,
    text: String,
    index: Int,
    selected: Boolean = false,
    onRecentSearchItemSelected: (Int) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    CdgZigTabV2(
        modifier = modifier.height(40.dp),
        onClick = {
            focusManager.clearFocus()
            keyboardController?.hide()
            onRecentSearchItemSelected(index)
        },
        selected = selected,
        enabled = true,
        text = {
            val style = if (selected) TypographyTokens.labelBold() else TypographyTokens.label()
            val color = if (selected) ColorPalette.onPrimary else ColorPalette.onSurface
            Text(
                text = text,
                color = color,
                maxLines = 1,
                style = style
            )
        }
    )
}

/**
 * Draws a title and one row per category; the whole section, title included, is skipped when
 * categories or its data is null or empty.
 */
@Composable
fun CategoriesSection(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onCategoriesItemSelected: (Int) -> Unit,
) {
    if (!uiState.categories?.data.isNullOrEmpty()) {
        Column(modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.categories_title),
                modifier = Modifier.padding(start = 16.dp),
                style = TypographyTokens.title()
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
            ) {
                // Render all categories in a simple column
                uiState.categories?.data?.forEachIndexed { index, category ->
                    CategoryItem(
                        data = category,
                        index = index,
                        selected = uiState.selectedCategory == index,
                        onCategoriesItemSelected = onCategoriesItemSelected
                    )
                }
            }
        }
    }
}

/**
 * One category row; a null data still draws a row, with an empty label from orEmpty, and a tap
 * reports its index in categories.data.
 */
@Composable
fun CategoryItem(
    modifier: Modifier = Modifier,
    data: DealsCategories.Data?,
    index: Int,
    selected: Boolean,
    onCategoriesItemSelected: (Int) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Modifiers apply from the outside in: the 20dp/4dp padding comes first, so the selected
    // highlight and the tap area both sit inside that inset. In the icon, 6dp vertical padding
    // surrounds a 36dp circle, and 10dp of inner padding leaves 16dp for the image itself.
    CdgZigInteractiveItem(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 4.dp)
            .fillMaxWidth()
            .background(if (selected) ColorPalette.primary else Color.Transparent)
            .noRippleClickable {
                focusManager.clearFocus()
                keyboardController?.hide()
                onCategoriesItemSelected(index)
            },
        uiData = InteractiveItemData(data?.name.orEmpty()),
        type = CdgZigInteractiveItemType.Normal,
        leadingContent = {
            AsyncImage(
                model = data?.icon?.url,
                contentDescription = "Category image",
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .size(36.dp)
                    .background(
                        color = ColorPalette.surface,
                        shape = CircleShape
                    )
                    .padding(10.dp),
                placeholder = null,
                contentScale = ContentScale.Crop
            )
        }
    )
}

/**
 * Lazily lists the query suggestions, so only rows on screen are composed; nothing is drawn when
 * the suggestion data is null or empty.
 */
@Composable
fun SearchQuerySuggestions(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onQuerySuggestionsItemSelected: (Int) -> Unit
) {
    // Held in a local val so that, after the isNullOrEmpty check, it is smart-cast to a non-null
    // list for itemsIndexed.
    val querySuggestions = uiState.querySuggestions?.data
    if (!querySuggestions.isNullOrEmpty()) {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(ColorPalette.background)
        ) {
            itemsIndexed(querySuggestions) { index, item ->
                QuerySuggestionItem(
                    data = item,
                    index = index,
                    selected = uiState.selectedQuerySuggestion == index,
                    onQuerySuggestionsItemSelected = onQuerySuggestionsItemSelected
                )
            }
        }
    }
}

/**
 * One suggestion row with a search icon and the query text on a single line; a null data or query
 * shows an empty label.
 */
@Composable
fun QuerySuggestionItem(
    modifier: Modifier = Modifier,
    data: DealsQuerySuggestions.Data?,
    index: Int,
    selected: Boolean,
    onQuerySuggestionsItemSelected: (Int) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // background and clickable come before the padding, so the highlight and the tap target cover
    // the full row, padding included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (selected) ColorPalette.primary else Color.Transparent)
            .clickable {
                focusManager.clearFocus()
                keyboardController?.hide()
                onQuerySuggestionsItemSelected(index)
            }
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon gets 10dp of padding on every side plus spacing.large more at the start, and is
        // sized to spacing.medium.
        Icon(
            modifier = Modifier
                .padding(10.dp)
                .padding(start = LocalCdgZigSpacing.current.large)
                .size(LocalCdgZigSpacing.current.medium),
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "Search",
            tint = ColorPalette.onSurface
        )

        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = data?.query.orEmpty(),
            maxLines = 1,
            style = TypographyTokens.subtitle()
        )
    }
}

/**
 * Lists the found deals as cards spaced 24dp apart; the focus manager and keyboard controller are
 * read once here and passed to every CardItem.
 */
@Composable
fun SearchResultExistScreen(
    modifier: Modifier = Modifier,
    uiState: DealsSearchState,
    onNavigateToDealsDetailScreen: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the scroll position survives recomposition for as long as the results list
    // stays in composition.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.background),
        state = listState,
        contentPadding = PaddingValues(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Turns the deals into a List for itemsIndexed; a null deal or deals gives an empty list,
        // though the caller only shows this screen when deals exist.
        val dealItems = uiState.deal?.deals?.toList() ?: listOf()
        itemsIndexed(dealItems) { _, dealItem ->
            CardItem(
                dealItem = dealItem,
                focusManager = focusManager,
                keyboardController = keyboardController,
                onNavigateToDealsDetailScreen = onNavigateToDealsDetailScreen
            )
        }
    }
}

/**
 * Centered picture and "no results" text over the full area, shown when a finished search returned
 * no deals.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(R.drawable.empty),
            contentDescription = null,
            modifier = Modifier.size(97.dp, 85.dp)
        )
        Spacer(modifier = Modifier.height(LocalCdgZigSpacing.current.medium))
        Text(
            text = stringResource(R.string.search_no_results),
            color = ColorPalette.textSecondary,
            textAlign = TextAlign.Center,
            style = TypographyTokens.body()
        )
    }
}

/**
 * Full-size transparent layer with centered loading text; its empty clickable takes taps, so the
 * content below cannot be used while it is shown.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .clickable {
                // Do nothing
            }
    ) {
        Text(
            text = "Loading...",
            modifier = modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TypographyTokens.body()
        )
    }
}

/**
 * Decides what a back press means: from Results it calls onBackToPreviousState, so the screen
 * stays open, e.g. returning to suggestions or recent searches; from Hidden or Visible it calls
 * onBackPressed to leave the screen.
 */
fun navigateBack(
    uiState: DealsSearchState,
    onBackPressed: () -> Unit,
    onBackToPreviousState: () -> Unit,
) {
    if (uiState.section == SearchSection.Results) {
        onBackToPreviousState()
    } else {
        onBackPressed()
    }
}
