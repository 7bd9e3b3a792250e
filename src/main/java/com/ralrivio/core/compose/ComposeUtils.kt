/*
 * Declares composition locals for the host activity and the status bar settings, plus a helper
 * that fetches a Koin-built ViewModel held in the activity's store and hands it to a composable.
 * rememberViewModel reads LocalActivity, so an ancestor must provide it first.
 */
package com.ralrivio.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.ralrivio.core.base.StatusBarConfig
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * There is no default, so reading this without a provider throws an IllegalStateException.
 */
val LocalActivity = compositionLocalOf<FragmentActivity> {
    error("CompositionLocal LocalActivity not present")
}

/**
 * Falls back to a default StatusBarConfig when no ancestor provides one.
 */
val LocalStatusBarConfig = staticCompositionLocalOf<StatusBarConfig> {
    StatusBarConfig()
}

@OptIn(KoinInternalApi::class)
@Composable
inline fun <reified VM : ViewModel> rememberViewModel(
    crossinline content: @Composable (VM) -> Unit
) {
    val activity = LocalActivity.current
    // Using the activity as the store owner means every composable in that activity asking for the
    // same VM class gets one shared instance.
    CompositionLocalProvider(LocalViewModelStoreOwner provides activity) {
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        // The view model is resolved through Koin's root scope, scoped to the activity's store.
        val viewModel: VM = remember {
            // The factory runs only when the store has no VM of this class yet, with no qualifier
            // or parameters.
            val factory = KoinViewModelFactory(VM::class, rootScope, null, null)
            ViewModelProvider(owner, factory).get(VM::class.java)
        }
        content(viewModel)
    }
}
