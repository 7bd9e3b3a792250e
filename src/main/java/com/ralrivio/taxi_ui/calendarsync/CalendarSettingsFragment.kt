/*
 * Drives a calendar-sync settings screen whose texts and main button depend on the view model's
 * SyncState. On view creation the current READ_CALENDAR grant picks the enabled or disabled state.
 * The button either cancels sync or asks for the permission through EasyPermissions, and denials
 * are counted in shared preferences. After two counted denials the fragment offers the app
 * settings page instead of asking again. Permission results update the view model and post a
 * PermissionEvent through oz3.c().l.
 */
package com.ralrivio.taxi_ui.calendarsync

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.provider.MainViewModelActionProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.CalendarSyncScreen
import unnamed.CalendarSyncViewModel
import unnamed.CalendarSyncWork
import unnamed.Logger
import unnamed.PermissionEvent
import unnamed.SyncState
import unnamed.oz3
import pub.devrel.easypermissions.AfterPermissionGranted

class CalendarSettingsFragment : BaseComposeFragment(), EasyPermissions.RationaleCallbacks {

    private val viewModel: CalendarSyncViewModel by viewModel()

    /**
     * Resolved lazily because requireContext() throws before the fragment is attached; it holds
     * only the DENY_COUNT counter.
     */
    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(requireContext()) }

    /**
     * With the permission already granted this turns sync on and starts the work straight away;
     * otherwise it falls through to the dialog or the permission request below.
     */
    private fun syncYourCalendar() {
        context?.let {
            if (EasyPermissions.hasPermissions(it, Manifest.permission.READ_CALENDAR)) {
                viewModel.setEnabled(true)
                syncCalendarWorker()
            } else {
                // After two denials, send the user to the app settings instead of asking again
                val maxTimes = prefs.getInt(DENY_COUNT, 0)
                // Example: with a stored count of 2 on API 30 or later, the dialog is shown and no
                // request is made. Below API 30 the count is never incremented, so the request
                // path is always taken.
                if (maxTimes >= 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    showPermissionDialog()
                    return
                }
                // The result lambda routes the system callback into
                // onRequestPermissionsResultInternal, which updates the counter and the view
                // model.
                requestPermissions(
                    LOCAL_CALENDAR_PERMISSION_REQUEST_CODE,
                    getString(AppStringIds.calendar_permission_rationale),
                    ::onRationaleAccepted,
                    ::onRationaleDenied,
                    { requestCode: Int, permissions: Array<String>, grantResults: IntArray ->
                        onRequestPermissionsResultInternal(requestCode, permissions, grantResults)
                    },
                    Manifest.permission.READ_CALENDAR
                )
            }
        }
    }

    private fun showPermissionDialog() {
        showDialogWithAction(
            title = getString(AppStringIds.calendar_permission_dialog_title),
            content = getString(AppStringIds.calendar_permission_dialog_message),
            cancelBtnText = getString(AppStringIds.calendar_permission_dialog_cancel),
            okBtnText = getString(AppStringIds.calendar_permission_dialog_ok),
            onOkBtnClick = ::openAppSettings
        )
    }

    private fun openAppSettings() {
        context?.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse(STRING_PACKAGE + context?.packageName.toString())
            )
        )
    }

    /**
     * Marks sync disabled first, then cancels the background work using the application context,
     * then refreshes the displayed state.
     */
    private fun disableSync() {
        viewModel.setEnabled(false)
        context?.applicationContext?.let { CalendarSyncWork.cancel(it) }
        viewModel.updateDisabledState()
    }

    private fun onRequestPermissionsResultInternal(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarding to EasyPermissions lets it invoke the @AfterPermissionGranted method once
        // every requested permission is granted; the loop below handles the fragment's own
        // bookkeeping.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        when (requestCode) {
            LOCAL_CALENDAR_PERMISSION_REQUEST_CODE -> {
                // Only READ_CALENDAR is requested, so there is normally one result; any other
                // result value matches neither branch and is ignored.
                for (grantResult in grantResults) {
                    when (grantResult) {
                        DENIED -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Example: the first denial stores 1 and the second stores 2, so
                                // the next button tap shows the settings dialog.
                                val value = prefs.getInt(DENY_COUNT, 0)
                                prefs.edit { putInt(DENY_COUNT, value + 1) }
                            }
                            viewModel.setEnabled(false)
                            oz3.c().l(PermissionEvent(requestCode = LOCAL_CALENDAR_PERMISSION_REQUEST_CODE, isGranted = false))
                        }

                        GRANTED -> {
                            viewModel.setEnabled(true)
                            oz3.c().l(PermissionEvent(requestCode = LOCAL_CALENDAR_PERMISSION_REQUEST_CODE, isGranted = true))
                        }
                    }
                }
            }
        }
    }

    /**
     * EasyPermissions calls this after a grant for request code 6; syncYourCalendar also calls it
     * directly when the permission is already held.
     */
    @AfterPermissionGranted(value = LOCAL_CALENDAR_PERMISSION_REQUEST_CODE)
    @SuppressLint("MissingPermission")
    private fun syncCalendarWorker() {
        // Sync starts only when the hosting activity implements MainViewModelActionProvider; with
        // any other activity nothing happens.
        val viewModelActionProvider = activity as? MainViewModelActionProvider
        viewModelActionProvider?.startCalendarSync()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar color is restored after returning from
        // another screen, such as app settings.
        changeStatusBarColor(AppColorIds.status_bar)
    }

    @Composable
    override fun ScreenContent() {
        // Collecting the state makes the screen recompose whenever the view model emits; any state
        // other than Enabled shows the disabled texts.
        val state by viewModel.state.collectAsState()
        CalendarSyncScreen(
            onGoBack = ::goBack,
            header = stringResource(if (state is SyncState.Enabled) AppStringIds.calendar_sync_enabled_header else AppStringIds.calendar_sync_disabled_header),
            content = stringResource(if (state is SyncState.Enabled) AppStringIds.calendar_sync_enabled_content else AppStringIds.calendar_sync_disabled_content),
            btnAction = if (state is SyncState.Enabled) ::disableSync else ::syncYourCalendar,
            connectCalendarTitle = stringResource(AppStringIds.connect_calendar_title),
            pleaseNoteDescription = stringResource(AppStringIds.please_note_description),
            connectCalendarBtn = if (state is SyncState.Enabled) stringResource(AppStringIds.connect_calendar_btn_enabled) else stringResource(
                AppStringIds.connect_calendar_btn_disabled
            ),
            disconnectCalendarBtn = if (state is SyncState.Enabled) stringResource(AppStringIds.disconnect_calendar_btn_enabled) else stringResource(
                AppStringIds.disconnect_calendar_btn_disabled
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reflects a permission change made outside the app, for example a grant given in system
        // settings before returning.
        context?.let {
            if (EasyPermissions.hasPermissions(it, Manifest.permission.READ_CALENDAR)) {
                viewModel.updateEnabledState()
            } else {
                viewModel.updateDisabledState()
            }
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Logger.log("onRationaleAccepted = $requestCode")
    }

    /**
     * Declining the rationale leaves the permission unchanged, so the state is recomputed from the
     * actual grant rather than forced to disabled.
     */
    override fun onRationaleDenied(requestCode: Int) {
        context?.let {
            if (EasyPermissions.hasPermissions(it, Manifest.permission.READ_CALENDAR)) {
                viewModel.updateEnabledState()
            } else {
                viewModel.updateDisabledState()
            }
        }
    }

    companion object {
        private const val LOCAL_CALENDAR_PERMISSION_REQUEST_CODE = 6
        private const val DENY_COUNT = "NUMBER_OF_DENYS"
        private const val STRING_PACKAGE = "package:"
        /**
         * These values equal PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED as reported
         * in grantResults.
         */
        private const val DENIED = -1
        private const val GRANTED = 0
    }
}
