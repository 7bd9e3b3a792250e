/*
 * Sends Timber log calls to FTLogger as background logs, after FTLogHelper has decided whether
 * each entry may leave the app. Timber calls end in report, which asks shouldLog for a verdict,
 * then builds the content string and picks a status. One tree is kept in the companion object and
 * built on first use from the default shared preferences. updateLoggingConfig swaps the filter
 * rules in that tree's FTLogHelper.
 */
package com.obsatix.comfort.util.timber

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.ralrivio.core.config.model.GuanceLoggingConfig
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.prefs.Prefs
import com.ft.sdk.FTLogger
import com.ft.sdk.garble.bean.Status
import timber.log.Timber

class FTErrorTree private constructor(
    private val logHelper: FTLogHelper,
    private val ftLogger: FTLogger
) : Timber.Tree() {

    /**
     * New rules take effect only if FTLogHelper accepts them, and they are then also saved to
     * preferences.
     */
    fun updateLoggingConfig(config: GuanceLoggingConfig) {
        Timber.d("GuanceLoggingConfig updateLoggingConfig $config")
        logHelper.applyConfig(config)
    }

    override fun v(message: String?, vararg args: Any?) {
        report(
            priority = Log.ERROR,
            tag = null,
            message = "$message\nwith args: ${args.contentToString()}",
            throwable = null
        )
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        report(
            priority = priority,
            tag = tag,
            message = message,
            throwable = t,
        )
    }

    private fun report(
        priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?,
    ) {
        // WARN and ERROR priorities count as error logs, which lets them pass the tag whitelist.
        if (!logHelper.shouldLog(
                tag = tag,
                message = message,
                throwable = throwable,
                isErrorLogs = priority == Log.WARN || priority == Log.ERROR,
            )
        ) return

        // Tag "Net", message "failed" and throwable message "timeout" give "Net :: failed
        // timeout". With no tag and no throwable, the result is "failed " with a trailing space.
        ftLogger.logBackground(
            content = "${tag?.let { "$it :: " }.orEmpty()}$message ${throwable?.message.orEmpty()}",
            status = when {
                priority == Log.WARN -> Status.WARNING
                priority == Log.ERROR -> Status.ERROR
                // Lower priorities are still reported as errors when there is a throwable or an
                // error-like message. With the default rules, a debug message "responseCode = 500"
                // matches the error code pattern and becomes ERROR, while "responseCode: 0" stays
                // INFO.
                throwable != null || message.lowercase().contains(Regex("error|exception|failure")) || message.contains(
                    Regex(logHelper.config.errorCodeRegex)
                ) -> Status.ERROR

                else -> Status.INFO
            }
        )
    }


    companion object {
        private var instance: FTErrorTree? = null

        /**
         * Checks instance once without the lock and again inside it, so concurrent first calls
         * still build only one tree.
         */
        fun getOrCreate(context: Context): FTErrorTree = instance ?: synchronized(this) {
            val lazyConfigPrefs = lazy {
                Prefs(
                    prefs = PreferenceManager.getDefaultSharedPreferences(context),
                    moshi = provideMoshi()
                )
            }

            instance ?: FTErrorTree(
                logHelper = FTLogHelper(prefs = lazyConfigPrefs.value),
                ftLogger = FTLogger.getInstance()
            ).apply {
                Timber.d("GuanceLoggingConfig FTErrorTree was initialized")
                FTErrorTree.instance = this
            }
        }
    }
}
