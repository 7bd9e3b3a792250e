package com.obsatix.comfort.shopfront.home

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that reloads the home screen.
 */
internal class GridViewReadyHomeLoader1(private val fragment: ShopfrontFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Runs inside the caller's coroutine, so the reload suspends that coroutine; the scope
     * argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadHomeScreen()
    }
}
