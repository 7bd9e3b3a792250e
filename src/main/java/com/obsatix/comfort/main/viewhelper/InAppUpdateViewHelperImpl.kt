/*
 * Shows a single confirm dialog offering an app update, built from the update config and reported
 * through analytics. show() returns early while a tagged dialog is already added. Otherwise it
 * builds the title, the release-note body and the actions, logs and tracks a show event, then adds
 * the dialog under a fixed tag. The nullable dialog field is the shared state: accepting,
 * dismissing and the owner's ON_DESTROY each reset it, so a later show() call can build a fresh
 * dialog. Optional updates get a later action and snooze on dismiss, while other updates get only
 * the update action.
 */
package com.obsatix.comfort.main.viewhelper

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.obsatix.comfort.R
import com.ralrivio.analytics.fullstory.EventAppUpdateDialogClickLater
import com.ralrivio.analytics.fullstory.EventAppUpdateDialogClickUpdate
import com.ralrivio.analytics.fullstory.EventAppUpdateDialogShow
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.config.model.InAppUpdateConfig
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.orFalse
import com.google.android.play.core.install.model.AppUpdateType

import kotlinx.coroutines.launch

import timber.log.Timber

class InAppUpdateViewHelperImpl(
    lifecycle: LifecycleOwner,
    private val analytics: RalriVioAnalytics
) : InAppUpdateViewHelper {

    companion object {
        /**
         * Sent as currentVersion in every analytics event this class tracks.
         */
        private const val version = "8.13.0"
    }

    /**
     * Null means no dialog is held, and show() builds a new one only in that case.
     */
    private var dialog: CdgZigCommonConfirmDialog?

    init {
        dialog = null
        // Drops the dialog reference when the owner is destroyed, so the next show() after that
        // builds a new dialog instead of finding the old reference.
        lifecycle.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog = null
            }
        })
    }

    /**
     * The release note followed by one newline; for example, "Bug fixes" becomes "Bug fixes\n".
     */
    private fun buildReleaseNotes(config: InAppUpdateConfig): AnnotatedString {
        return buildAnnotatedString {
            append(config.releaseNote)
            append("\n")
        }
    }

    /**
     * True only when the held dialog is added and the fragment manager still finds the tag passed
     * to show(); a null dialog counts as not showing through orFalse.
     */
    private fun isDialogShowing(fragManager: FragmentManager): Boolean {
        return dialog?.isAdded.orFalse() && fragManager.findFragmentByTag("inapp--update-dialog") != null
    }

    override fun show(
        context: Context,
        fragManager: FragmentManager,
        config: InAppUpdateConfig,
        performInAppUpdate: (Int) -> Unit,
        snoozeAppUpdate: () -> Unit
    ) {
        // avoid creating multiple dialog instances
        if (isDialogShowing(fragManager)) return
        // A non-null dialog that is not added makes this call do nothing until accept, dismiss or
        // ON_DESTROY clears the field.
        if (dialog == null) {
            val dialogTitle = CdgZigDialogText(
                text = config.title.ifNullOrEmpty(
                    context.getString(R.string.title_new_version_available)
                ),
                textAlign = TextAlign.Start,
            )

            val dialogBody = CdgZigDialogText(
                annotatedText = buildReleaseNotes(config),
                textAlign = TextAlign.Start,
            )
            // Clears the field before starting the update so a later show() can rebuild; the
            // update type is always IMMEDIATE, for soft and hard updates alike.
            val positiveAction = CdgZigDialogAction(
                text = context.getString(R.string.dialog_button_update),
                onClick = {
                    dialog = null
                    performInAppUpdate(AppUpdateType.IMMEDIATE)
                    Timber.tag("AppVersionUpdateView")
                        .d(
                            "${if (config.isOptionalUpdate) "Soft" else "Hard"} update for ${config.newVersionNumber}" +
                                    " is accepted by user"
                        )
                    analytics.trackEvent(
                        EventAppUpdateDialogClickUpdate(
                            params = mapOf(
                                "availableVersion" to config.newVersionCode,
                                "currentVersion" to version
                            )
                        )
                    )
                }
            )

            // Only optional updates offer a later button, which calls snoozeAppUpdate; hard
            // updates have no negative action.
            val negativeAction = if (config.isOptionalUpdate)
                CdgZigDialogAction(
                    text = context.getString(R.string.dialog_button_update_later),
                    onClick = { snoozeAppUpdate() }
                ) else null

            val hideBtnClose = config.isOptionalUpdate

            // On dismiss, hard updates only clear the field, with no snooze or analytics, while
            // soft updates also snooze, log and track the later event.
            dialog = CdgZigCommonConfirmDialog(
                title = dialogTitle,
                message = dialogBody,
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                showCloseButton = !hideBtnClose,
                onDismissRequest = {
                    dialog = null
                    if (config.isOptionalUpdate) {
                        snoozeAppUpdate()
                        Timber.tag("AppVersionUpdateView")
                            .d(
                                "${if (config.isOptionalUpdate) "Soft" else "Hard"} update for ${config.newVersionNumber}" +
                                        " is dismissed by user"
                            )
                        analytics.trackEvent(
                            EventAppUpdateDialogClickLater(
                                params = mapOf(
                                    "availableVersion" to config.newVersionCode,
                                    "currentVersion" to version
                                )
                            )
                        )
                    }
                }
            )
            // Logging and the show event happen once per built dialog, just before it is added.
            Timber.tag("AppVersionUpdateView")
                .d("${if (config.isOptionalUpdate) "Soft" else "Hard"} update for ${config.newVersionNumber}" +
                        " is shown to the user")
            analytics.trackEvent(
                EventAppUpdateDialogShow(
                    params = mapOf(
                        "availableVersion" to config.newVersionCode,
                        "currentVersion" to version
                    )
                )
            )
            // This tag must match the one isDialogShowing looks up, or the duplicate guard would
            // not see this dialog.
            dialog?.show(fragManager, "inapp--update-dialog")
        }
    }
}
