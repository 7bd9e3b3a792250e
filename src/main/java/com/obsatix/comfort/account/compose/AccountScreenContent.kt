/*
 * Builds the account screen from an AccountViewState: a title above a scrolling list.
 * AccountScreenContent sets up the layout and scroll state, then passes its LazyListScope and
 * every callback to addListItems. addListItems adds rows in a fixed order: the avatar header, an
 * optional cancellation quota card, either the menu groups or shimmer placeholders, a log out row,
 * and version info. User actions only leave the screen through the callbacks, and the only state
 * held here is the scroll position.
 */
package com.obsatix.comfort.account.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.obsatix.comfort.account.AccountMenuItemData
import com.obsatix.comfort.account.AccountViewState
import com.obsatix.comfort.account.CancellationQuotaState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.domain.User
import com.fullstory.compose.fsUnmask

/**
 * The title stays fixed above the list because it sits outside the LazyColumn, so only the rows
 * below it scroll.
 */
@Composable
fun AccountScreenContent(
    modifier: Modifier = Modifier,
    state: AccountViewState,
    versionInfo: String,
    onLogoClick: () -> Unit,
    onAvatarClick: () -> Unit,
    onProfileClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRetryCancellationQuota: () -> Unit,
    onItemClick: (AccountMenuItemData) -> Unit
) {
    val user = state.user
    // Remembering the list state keeps the scroll offset across recompositions when the state or
    // callbacks change.
    val listState = rememberLazyListState()

    Column(modifier = modifier) {
        AccountTopAppBar()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .fsUnmask()
                .animateContentSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp + 4.dp)
        ) {
            // addListItems is a plain function, not a LazyListScope extension, so the scope is
            // passed in explicitly as this.
            addListItems(
                state = state,
                user = user,
                onAvatarClick = onAvatarClick,
                onProfileClick = onProfileClick,
                onRetryCancellationQuota = onRetryCancellationQuota,
                onLogoutClick = onLogoutClick,
                onItemClick = onItemClick,
                versionInfo = versionInfo,
                onLogoClick = onLogoClick,
                lazyColumn = this
            )
        }
    }
}

/**
 * Called from the LazyColumn content lambda, so it only registers items and does not compose
 * anything itself. Rows without keys (header, quota, version) are identified by their position.
 */
private fun addListItems(
    state: AccountViewState,
    user: User,
    onAvatarClick: () -> Unit,
    onProfileClick: () -> Unit,
    onRetryCancellationQuota: () -> Unit,
    onLogoutClick: () -> Unit,
    onItemClick: (AccountMenuItemData) -> Unit,
    versionInfo: String,
    onLogoClick: () -> Unit,
    lazyColumn: LazyListScope
) {
    // Profile Header
    lazyColumn.item {
        AccountAvatarRow(
            user = user,
            onAvatarClick = onAvatarClick,
            onClickViewProfile = onProfileClick
        )
    }

    val cancellationQuotaState = state.cancellationQuotaState
    // A hidden quota adds no row at all. Otherwise the card always shows, and its quota is null
    // unless the state is Success.
    if (!cancellationQuotaState.isHidden) {
        lazyColumn.item {
            CancellationQuotaView(
                quota = (cancellationQuotaState as? CancellationQuotaState.Success)?.quota,
                hideInfo = cancellationQuotaState.isLoading,
                onRetry = onRetryCancellationQuota,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    // Menu Items - loading state
    if (state.isGroupsLoading) {
        // Exactly three placeholder groups are shown, keyed group_shimmer_0 to group_shimmer_2.
        lazyColumn.items(
            count = 3,
            key = { "group_shimmer_$it" },
        ) {
            AccountItemGroupShimmer()
        }
        // Log out stays usable while the groups are loading.
        lazyColumn.item(key = "logout_shimmer") {
            AccountLogOutItem(onClick = onLogoutClick, modifier = Modifier.animateItem())
        }
    } else {
        // Menu Items
        state.groups.forEachIndexed { index, data ->
            lazyColumn.item(key = data.groupName) {
                // Only the last group gets the log out action. With 3 groups, lastIndex is 2, so
                // indices 0 and 1 get null.
                AccountItemGroup(
                    groupData = data,
                    modifier = Modifier.animateItem(),
                    hiddenKeys = state.dismissedBadgeKeys,
                    onClickItem = onItemClick,
                    onLogOut = if (index == state.groups.lastIndex) onLogoutClick else null
                )
            }
        }

        // Log Out (appended to last group above, but kept here as fallback for empty groups)
        if (state.groups.isEmpty()) {
            // With no groups there is no last group to carry log out, so this row keeps log out
            // reachable.
            lazyColumn.item(key = "logout_fallback") {
                AccountLogOutItem(onClick = onLogoutClick, modifier = Modifier.animateItem())
            }
        }
    }

    // Version Info
    lazyColumn.item {
        // Version info is always the final row, whatever the loading or quota state.
        AccountVersionInformation(versionInfo = versionInfo, onLogoClicked = onLogoClick)
    }
}

@Composable
private fun AccountTopAppBar() {
    // The test tag comes from a string resource, so tests find the title by that resource value.
    Text(
        text = stringResource(R.string.account_page_header),
        color = CdgZigColor.color10,
        style = CdgZigTextStyle.displayMedium,
        modifier = Modifier
            .testIdTag(stringResource(R.string.test_id_lbl_account_title))
            .padding(MaterialTheme.localSpacing.medium)
            .fsUnmask()
    )
}
