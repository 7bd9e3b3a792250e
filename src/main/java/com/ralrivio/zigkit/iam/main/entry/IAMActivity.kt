/*
 * Hosts the Compose navigation graph, starts client data refreshing when created and clears client
 * state when destroyed. While at least created, it collects chat UI events from its view model and
 * finishes itself on Finished.
 */
package com.ralrivio.zigkit.iam.main.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.zigkit.iam.main.navigation.IAMNavHost
import com.ralrivio.zigkit.iam.ui.feature.chat.ChatUiEvent
import com.ralrivio.zigkit.iam.ui.theme.IAMTheme as Theme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class IAMActivity : ComponentActivity() {

    private val viewModel by viewModel<IAMViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, so composables must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            Theme {
                IAMNavHost()
            }
        }

        viewModel.startClientDataRefreshing()

        observeUiEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation, after which onCreate resets the client
        // again.
        viewModel.stopClientDataRefreshing()
    }

    private fun observeUiEvents() {
        lifecycleScope.launch {
            // CREATED keeps collection alive while the activity is stopped, so a Finished event in
            // the background still closes it.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiEvent.collectLatest { uiEvent ->
                    when (uiEvent) {
                        ChatUiEvent.Finished -> finish()
                    }
                }
            }
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, IAMActivity::class.java).apply {
                // NEW_TASK is needed when starting from a non-activity context such as an
                // application or service.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
