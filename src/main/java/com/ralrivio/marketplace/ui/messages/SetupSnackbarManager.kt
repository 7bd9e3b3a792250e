package com.ralrivio.marketplace.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.marketplace.widget.FadingSnackbar
import kotlinx.coroutines.launch

/** Shows the manager's current message on [fadingSnackbar] while the screen's view is started, then the next one. */
fun Fragment.setupSnackbarManager(snackbarMessageManager: SnackbarMessageManager, fadingSnackbar: FadingSnackbar) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            snackbarMessageManager.currentSnackbar.collect { message ->
                message ?: return@collect
                fadingSnackbar.show(
                    messageId = message.messageId,
                    actionId = message.actionId,
                    longDuration = message.longDuration,
                    dismissListener = {
                        snackbarMessageManager.processDismissedMessage(message)
                        snackbarMessageManager.removeMessageAndLoadNext(message)
                    }
                )
            }
        }
    }
}
