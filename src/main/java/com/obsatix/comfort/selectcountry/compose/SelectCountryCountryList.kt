/*
 * Shows a tappable country list with pull-to-refresh, or an empty-result message when the list is
 * empty. CountryList picks the view from the list it receives, and each row is a CountryItem that
 * loads its flag through SvgImage and shows a tick when its model is selected. Taps pass the row's
 * whole model back through selectCountry, and refreshing is driven by the caller's isRefreshing
 * flag and refresh callback.
 */
package com.obsatix.comfort.selectcountry.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.obsatix.comfort.R
import com.obsatix.comfort.selectcountry.CountryUiModel
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * One row: flag, name and an optional tick. Tapping anywhere on the row calls onCountryClick with
 * this row's model.
 */
@Composable
private fun CountryItem(
    modifier: Modifier = Modifier,
    model: CountryUiModel,
    onCountryClick: (CountryUiModel) -> Unit,
) {
    // Remembered so the same interaction source lasts across recompositions and the ripple stays
    // tied to this row.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding in the modifier chain, so the tap area and the ripple also
    // cover the padding.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = CdgZigColor.color02,
                ),
            ) {
                onCountryClick(model)
            }
            .padding(
                horizontal = LocalSpacing.current.medium,
                vertical = LocalSpacing.current.small,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        SvgImage(flagUrl = model.country.flag, size = 20.dp)
        Spacer(modifier = Modifier.width(14.dp))
        // weight(1f) gives the name all the width left after the flag and tick, so the tick stays
        // at the row's end even with long names.
        Text(
            modifier = Modifier
                .weight(1f)
                .testIdTag(stringResource(id = R.string.test_id_lbl_country)),
            text = model.country.name,
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyMedium,
        )
        // Unselected rows draw nothing here, and the weighted name takes up the freed space.
        if (model.selected) {
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .testIdTag(stringResource(id = R.string.test_id_img_selected_logo)),
                painter = painterResource(id = R.drawable.cdg_ic_tick_small),
                tint = CdgZigColor.color22,
                contentDescription = null,
            )
        }
    }
}

/**
 * Chooses between the empty state and the refreshable list. A null list matches neither branch
 * below, so nothing is drawn and pull-to-refresh is not available.
 */
@Composable
fun CountryList(
    modifier: Modifier = Modifier,
    list: List<CountryUiModel>?,
    isRefreshing: Boolean,
    refresh: () -> Unit,
    selectCountry: (CountryUiModel) -> Unit,
) {
    // The initial value is used only on the first composition, which is why the next line copies
    // the current flag into the state each time.
    val swipeRefreshState = remember { SwipeRefreshState(isRefreshing = isRefreshing) }
    // Keep the remembered state in sync with the latest refreshing flag
    swipeRefreshState.isRefreshing = isRefreshing
    when {
        // The empty state is not wrapped in SwipeRefresh, so it cannot be pulled to refresh. It
        // uses its own full-width modifier with 133dp top padding, not the caller's modifier.
        list?.isEmpty() == true -> {
            EmptyResult(
                modifier = Modifier.fillMaxWidth().padding(
                    top = 133.dp,
                ),
            )
        }
        // Only true for a list that is non-null and has at least one entry.
        list?.isEmpty() == false -> {
            SwipeRefresh(
                modifier = modifier,
                state = swipeRefreshState,
                onRefresh = refresh,
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        vertical = LocalSpacing.current.small,
                    ),
                ) {
                    // Rows are keyed by country name, so names must be unique because lazy lists
                    // require distinct keys. The key also keeps each row's identity stable when
                    // the list changes or is reordered.
                    items(
                        items = list,
                        key = { it.country.name },
                    ) { model ->
                        CountryItem(
                            modifier = Modifier.fillMaxWidth(),
                            model = model,
                            onCountryClick = selectCountry,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Centers an illustration above the "no results" text. Its size and top offset come from the
 * modifier given by CountryList.
 */
@Composable
private fun EmptyResult(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_search_result),
            modifier = Modifier
                .size(
                    width = 97.dp,
                    height = 85.dp,
                )
                .testIdTag(stringResource(id = R.string.test_id_img_no_search_result)),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
        Text(
            modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_no_search_result)),
            text = stringResource(id = R.string.select_country_empty_result),
            color = CdgZigColor.color10,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.bodyMedium,
        )
    }
}

/**
 * Loads the image at flagUrl with Coil. The request sets the SVG decoder, so the downloaded
 * content is decoded as SVG, and the image is drawn as a square of the given size.
 */
@Composable
private fun SvgImage(
    flagUrl: String,
    size: Dp,
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(flagUrl)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = Modifier.size(size).testIdTag(stringResource(R.string.test_id_img_flag)),
    )
}
