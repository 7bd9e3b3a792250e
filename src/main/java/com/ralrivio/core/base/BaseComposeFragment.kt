package com.ralrivio.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsCompat

import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme as AppTheme
import com.ralrivio.core.compose.LocalStatusBarConfig

abstract class BaseComposeFragment : CoreFragment(0) {

    @Composable
    abstract fun ScreenContent()

    /**
     * Built anew on every read; overrides that drop the status bar entry lose LocalStatusBarConfig
     * for ScreenContent.
     */
    open fun getProviders(): ArrayList<ProvidedValue<*>> =
        arrayListOf<ProvidedValue<*>>(
            LocalStatusBarConfig provides StatusBarConfig(shouldPaddingStatusArea)
        )

    /**
     * The theme the screen is drawn in; screens with a theme of their own override it.
     */
    @Composable
    open fun ProvideTheme(content: @Composable () -> Unit) {
        AppTheme(false) { content() }
    }

    /**
     * Left empty so no top inset is applied to the view; status bar padding reaches the
     * composition through LocalStatusBarConfig.
     */
    override fun handleTopInsets(view: View, windowInsets: WindowInsetsCompat) {
        // do nothing
    }

    /**
     * Final, so subclasses supply UI only through ScreenContent, getProviders and ProvideTheme.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ProvideTheme {
                CompositionLocalProvider(
                    *getProviders().toTypedArray(),
                ) {
                    ScreenContent()
                }
            }
        }
    }
}
