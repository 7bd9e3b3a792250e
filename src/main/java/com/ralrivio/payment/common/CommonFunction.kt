/*
 * Wraps the card-on-file requests imported from the nofsdk package (registration, deregistration
 * and fund or cryptogram checks) behind listener callbacks, and mirrors their results into
 * preferences. Each public method first calls shouldInitialize; when the service is not
 * initialized but permission is granted, it hands a listener to the HostForwarder found on the
 * context, and that listener calls the same method again on success. Once past that step, the
 * method creates or reuses a request object, invokes it, and translates the outcome or a thrown
 * exception into StatusListener or DeregistrationListener calls. Registration and fund flags are
 * written to a ConfigRepository2 that is built lazily over the default shared preferences.
 * getCryptogram and checkFund share one request field, and each clears it after use.
 */
package com.ralrivio.payment.common

import android.content.Context
import androidx.preference.PreferenceManager
import com.ralrivio.core.di.createMoshi
import com.ralrivio.payment.ui.netspermission.NetsPermissionDialog
import com.quamera.nofsdk.exception.CardAlreadyRegisteredException
import com.quamera.nofsdk.exception.CardNotRegisteredException
import com.quamera.nofsdk.exception.ServiceNotInitializedException
import com.quamera.nofsdk.request.CheckFundAvailability
import com.quamera.nofsdk.request.Deregistration
import com.quamera.nofsdk.request.NofService
import com.quamera.nofsdk.request.Registration
import com.quamera.nofsdk.request.StatusCallback
import unnamed.ActivityHost
import unnamed.AppLogger
import unnamed.ConfigRepository2
import unnamed.HostForwarder
import unnamed.NetsSettings
import unnamed.PermissionChecker

class CommonFunction(
    private val context: Context
) {

    /**
     * Built on the first register call and reused after that, so uid and muid are read from
     * NetsSettings only once per instance.
     */
    private var registrationRequest: Registration? = null
    private var deregistrationRequest: Deregistration? = null
    /**
     * getCryptogram and checkFund both use this field, and both set it back to null after
     * invoking. Each call therefore normally builds a new request from its own arguments.
     */
    private var checkFundRequest: CheckFundAvailability? = null
    /**
     * Written by register's callbacks only while serviceReady is false, and by
     * setRegistrationResult.
     */
    private var registrationResult: Boolean? = null
    /**
     * Starts false. While it stays false, register's callbacks record their outcome in
     * registrationResult.
     */
    private var serviceReady: Boolean = false

    fun getServiceReady(): Boolean = serviceReady

    fun setRegistrationResult(value: Boolean?) {
        registrationResult = value
    }

    /**
     * Lazy, so shared preferences and Moshi are created only on the first prefs access, which
     * happens inside the request callbacks and the already-registered handler.
     */
    private val preferences =
        lazy {
            ConfigRepository2(PreferenceManager.getDefaultSharedPreferences(context), createMoshi())
        }

    private val prefs: ConfigRepository2
        get() = preferences.value

    interface StatusListener {
        fun onSuccess(msg: String)
        fun onError(msg: String)
    }

    interface DeregistrationListener {
        fun onSuccess(msg: String)
        fun onError(msg: String)
    }

    /**
     * Used by register to deregister after CardAlreadyRegisteredException. Both outcomes are only
     * logged and never reach the original caller.
     */
    class LoggingResultCallback : DeregistrationListener {
        override fun onSuccess(msg: String) = AppLogger.info(msg)
        override fun onError(msg: String) = AppLogger.info(msg)
    }

    /**
     * Tries the context first, then the application context. If neither implements HostForwarder,
     * nothing happens and the listener is never called back.
     */
    private fun forwardToHost(callBack: StatusListener) {
        val host = (context as? HostForwarder) ?: (context.applicationContext as? HostForwarder)
        host?.forward(callBack)
    }
    /**
     * Returns true only when the service is uninitialized and permission is granted. Without
     * permission it returns false, so callers go ahead and invoke, and getCryptogram and checkFund
     * reach requestPermission through ServiceNotInitializedException.
     */
    private fun shouldInitialize(): Boolean =
        !NofService.isInitialized() && PermissionChecker.isGranted(context)

    /**
     * If the user grants permission, the original listener is forwarded to the host for
     * initialization. If the user denies it, the listener gets an error.
     */
    private fun createPermissionCallback(callBack: StatusListener): NetsPermissionDialog.PermissionListener =
        object : NetsPermissionDialog.PermissionListener {
            override fun onGranted() = forwardToHost(callBack)
            override fun onDenied() = callBack.onError("Permission denied.")
        }

    /**
     * Shows the permission dialog only when permission is missing and the context is an
     * ActivityHost with an activity; with no activity it returns without calling back. If
     * permission is already granted, initialization must have failed, so it reports an error.
     */
    private fun requestPermission(callBack: StatusListener) {
        if (!PermissionChecker.isGranted(context)) {
            val activity = (context as? ActivityHost)?.hostActivity ?: return
            // The tag lookup stops repeated calls from stacking a second dialog.
            if (activity.supportFragmentManager.findFragmentByTag("NetsPermissionDialog") == null) {
                NetsPermissionDialog
                    .newInstance(false)
                    .apply { setListener(createPermissionCallback(callBack)) }
                    .also { it.show(activity.supportFragmentManager, "NetsPermissionDialog") }
            }
        } else {
            callBack.onError("Can't initialize Nets Service!")
        }
    }

    /**
     * isForce skips the initialization step. The retry after a successful initialization passes
     * the same isForce value on.
     */
    fun deregister(callBack: DeregistrationListener, isForce: Boolean = false) {
        if (!isForce && shouldInitialize()) {
            AppLogger.tagged("CommonFunction").info("doDeregistration not initialized")
            forwardToHost(object : StatusListener {
                override fun onSuccess(msg: String) {
                    AppLogger.tagged("CommonFunction")
                        .info("doDeregistration not initialized success")
                    deregister(callBack, isForce)
                }

                override fun onError(error: String) {
                    AppLogger.tagged("CommonFunction").info("doDeregistration not initialized fail")
                    callBack.onError("Can't initialize Nets Service!")
                }
            })
            return
        }

        // The Deregistration object is created once and reused for later calls.
        if (deregistrationRequest == null) {
            deregistrationRequest = Deregistration()
        }

        try {
            deregistrationRequest?.invoke(object : StatusCallback<Any, Any> {
                override fun success(t: Any?) {
                    // On success, fund status, registration status and the card token are all
                    // cleared.
                    prefs.setFundStatus("0")
                    prefs.setRegistrationStatus("0")
                    prefs.setCardToken(null)
                    callBack.onSuccess("Result: DEREGISTRATION $t")
                }

                override fun failure(t: Any?) {
                    // On failure, only the registration status is reset; the fund status and the
                    // card token stay as they were.
                    prefs.setRegistrationStatus("0")
                    AppLogger.info("Deregistration fail FAIL : $t")
                    callBack.onError("Result: $t")
                }
            })
        } catch (e: CardNotRegisteredException) {
            AppLogger.logException(e)
            // A null exception message becomes an empty string for the listener.
            callBack.onError(e.message ?: "")
        } catch (e: ServiceNotInitializedException) {
            AppLogger.logException(e)
            callBack.onError(e.message ?: "")
        }
    }

    fun register(callBack: StatusListener) {
        if (shouldInitialize()) {
            AppLogger.tagged("CommonFunction").info("doRegistration not initialized")
            forwardToHost(object : StatusListener {
                override fun onSuccess(msg: String) {
                    AppLogger.tagged("CommonFunction").info("doRegistration not initialized success")
                    register(callBack)
                }

                override fun onError(error: String) {
                    AppLogger.tagged("CommonFunction").info("doRegistration not initialized fail")
                    callBack.onError("Can't initialize Nets Service!")
                }
            })
            return
        }

        if (registrationRequest == null) {
            registrationRequest =
                Registration(NetsSettings.get().uid(), NetsSettings.get().muid())
        }

        try {
            registrationRequest?.invoke(object : StatusCallback<String, String> {
                override fun success(result: String) {
                    // Stores three quoted key-value pairs joined by commas, with no enclosing
                    // braces. The result, muid and muuid are each placed inside quotes.
                    prefs.setRegistrationData(
                        "\"t0102\":" +
                                "\"$result\"," +
                                "\"muid\":" +
                                "\"${NetsSettings.get().muid()}\"," +
                                "\"muuid\":" +
                                "\"${NetsSettings.get().muuid()}\""
                    )
                    prefs.setRegistrationStatus("1")
                    AppLogger.info("+_ result: $result")
                    // registrationResult follows the callback outcome only while serviceReady is
                    // false.
                    if (!serviceReady) {
                        registrationResult = true
                    }
                    AppLogger.info("+_ Registration Was Success: $result")
                    // The registration id is stored after the status flags, and the listener
                    // receives the raw result string.
                    prefs.setRegistrationId(result)
                    callBack.onSuccess(result)
                }

                override fun failure(result: String) {
                    // A failed registration resets both the registration and fund flags.
                    prefs.setRegistrationStatus("0")
                    prefs.setFundStatus("0")
                    if (!serviceReady) {
                        registrationResult = false
                    }
                    AppLogger.info("+_ Registration Was Failure: $result")
                    callBack.onError(result)
                }
            })
        } catch (e: ServiceNotInitializedException) {
            e.printStackTrace()
            // Calling toString on a null message gives the text "null" rather than an empty
            // string.
            callBack.onError(e.message.toString())
        } catch (e: CardAlreadyRegisteredException) {
            // Resets the local flags and starts a non-forced deregistration, which may itself go
            // through initialization first. It reports the error to the caller right away, without
            // waiting for the deregistration to finish.
            prefs.setRegistrationStatus("0")
            prefs.setFundStatus("0")
            deregister(LoggingResultCallback())
            callBack.onError(e.message.toString())
        }
    }

    /**
     * Saves cent in NetsSettings, then sends a one-argument CheckFundAvailability. Both outcomes
     * pass through StatusCallbackAdapter.
     */
    fun getCryptogram(cent: String, callBack: StatusListener) {
        if (shouldInitialize()) {

            AppLogger.tagged("CommonFunction").info("getCFACrytogram not initialized")
            forwardToHost(object : StatusListener {
                override fun onSuccess(msg: String) {
                    AppLogger.tagged("CommonFunction").info("getCFACrytogram not initialized success")
                    getCryptogram(cent, callBack)
                }

                override fun onError(error: String) {
                    AppLogger.tagged("CommonFunction").info("getCFACrytogram not initialized fail")
                    callBack.onError("Can't initialize Nets Service!")
                }
            })
            return
        }

        NetsSettings.get().setCent(cent)
        if (checkFundRequest == null) {
            checkFundRequest = CheckFundAvailability(cent)
        }

        try {
            checkFundRequest?.invoke(StatusCallbackAdapter(callBack))
        } catch (e: ServiceNotInitializedException) {
            // When the service is not initialized, asks for permission. A granted permission leads
            // to host initialization, and a successful initialization retries the whole call with
            // the same arguments.
            requestPermission(object : StatusListener {
                override fun onSuccess(msg: String) {
                    getCryptogram(cent, callBack)
                }

                override fun onError(error: String) = callBack.onError(error)
            })
            e.printStackTrace()
        }
        // Runs after success and after the caught exception alike, so the next call builds a fresh
        // request from its new arguments.
        checkFundRequest = null
    }

    /**
     * Uses the three-argument request with SuccessOnlyCallbackAdapter, so SDK outcomes reach the
     * caller only through onSuccess. onError comes only from the initialization or permission
     * paths.
     */
    fun checkFund(
        cent: String, responseCode: String, txnCryptogram: String,
        callBack: StatusListener
    ) {
        if (shouldInitialize()) {
            forwardToHost(object : StatusListener {
                override fun onSuccess(msg: String) {
                    checkFund(cent, responseCode, txnCryptogram, callBack)
                }

                override fun onError(error: String) {
                    callBack.onError("Can't initialize Nets Service!")
                }
            })
            return
        }

        NetsSettings.get().setCent(cent)
        if (checkFundRequest == null) {
            checkFundRequest = CheckFundAvailability(cent, responseCode, txnCryptogram)
        }

        try {
            checkFundRequest?.invoke(SuccessOnlyCallbackAdapter(callBack))
        } catch (e: ServiceNotInitializedException) {
            requestPermission(object : StatusListener {
                override fun onSuccess(msg: String) {
                    checkFund(cent, responseCode, txnCryptogram, callBack)
                }

                override fun onError(error: String) = callBack.onError(error)
            })
            e.printStackTrace()
        }
        checkFundRequest = null
    }

    /**
     * Passes success to onSuccess and failure to onError, turning a null value into an empty
     * string.
     */
    class StatusCallbackAdapter(
        private val callBack: StatusListener
    ) : StatusCallback<String, String> {
        override fun success(s: String?) = callBack.onSuccess(s ?: "")
        override fun failure(s: String?) = callBack.onError(s ?: "")
    }

    // Reports both outcomes through onSuccess.
    class SuccessOnlyCallbackAdapter(
        private val callBack: StatusListener
    ) : StatusCallback<String, String> {
        override fun success(s: String?) = callBack.onSuccess(s ?: "")
        override fun failure(s: String?) = callBack.onSuccess(s ?: "")
    }

    companion object

}
