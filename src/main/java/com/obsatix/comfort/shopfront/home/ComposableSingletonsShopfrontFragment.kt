/*
 * Provides a single stored composable with an empty body, which draws nothing when invoked.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.runtime.Composable

internal val ComposableSingletonsShopfrontFragmentKt: @Composable () -> Unit = {}
