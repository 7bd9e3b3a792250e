/*
 * Holds fixed composable lambdas as singleton values: two home toolbar icons built from drawable
 * and string resources, and two loading placeholders used as lazy list items. Each value is
 * created once with its object, so callers get the same lambda instance every time they read it.
 */
package com.ralrivio.evcharging.ui.home.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ralrivio.cdg_comfortconnect.R

/**
 * Icon contents used by the home toolbar.
 */
object `ComposableSingletons$HomeToolbarKt` {
    /**
     * Color.Unspecified makes Icon draw the drawable in its own colors rather than tinting it with
     * the current content color.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
                painterResource(R.drawable.ic_home_toolbar_navigation),
                stringResource(R.string.home_toolbar_navigation_description),
                tint = Color.Unspecified
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
                painterResource(R.drawable.ic_home_toolbar_action),
                stringResource(R.string.home_toolbar_action_description),
                tint = Color.Unspecified
        )
    }
}

/**
 * Loading items shown by the station paging list.
 */
object `ComposableSingletons$StationPagingViewKt` {
    /**
     * fillParentMaxSize sizes the item to the lazy list's viewport, and verticalScroll lets that
     * full-height loader scroll vertically.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        LoadingView(
                Modifier
                        .fillParentMaxSize()
                        .verticalScroll(rememberScrollState())
        )
    }

    /**
     * Unlike lambda-1, this one uses plain fillMaxSize and has no scroll modifier.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        LoadingView(Modifier.fillMaxSize())
    }
}
