/*
 * Wraps a card-on-file payment SDK's registration, deregistration and fund-availability calls,
 * giving results through callbacks or suspend functions and recording outcomes in stored
 * preferences. Before each operation the code checks whether the SDK service is initialized. If it
 * is not, the code asks the context or the application context, whichever implements NOFProvider,
 * to initialize, then reruns the same operation on success. If initialization fails, the caller
 * gets NetsInitializationFailedException instead. Registration and deregistration requests are
 * built once and reused by this instance, and fund-check failure codes become readable text
 * through mapErrorCode.
 */
package com.ralrivio.ngp.payment_data.common

import android.content.Context
import androidx.preference.PreferenceManager
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.exceptions.NetsInitializationFailedException
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.prefs.Prefs
import com.quamera.nofsdk.exception.CardAlreadyRegisteredException
import com.quamera.nofsdk.exception.CardNotRegisteredException
import com.quamera.nofsdk.exception.ServiceNotInitializedException
import com.quamera.nofsdk.request.CheckFundAvailability
import com.quamera.nofsdk.request.Deregistration
import com.quamera.nofsdk.request.NofService
import com.quamera.nofsdk.request.Registration
import com.quamera.nofsdk.request.StatusCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The single context serves two roles: it is where a NOFProvider is looked up, and it is the
 * source of the default shared preferences.
 */
class CommonFunction(private val context: Context) {

    /**
     * Built on first access, so constructing this class reads no preferences; the companion's
     * reset method takes its own Prefs instead of using this one.
     */
    private val prefs: Prefs by lazy {
        Prefs(PreferenceManager.getDefaultSharedPreferences(context), provideMoshi())
    }

    /**
     * The activity-level context is tried before the application context; if neither implements
     * NOFProvider, no initialization is started and the callback is not called.
     */
    private fun initializeSDK(callback: DataCallBack) {
        (context as? NOFProvider ?: context.applicationContext as? NOFProvider)?.doInitNETS(callback)
    }

    private fun isNotInitialized() = !NofService.isInitialized()


    companion object {
        // Clears the stored MUID, every card detail field and the registration, default and
        // selected flags together. Because it sits in the companion object, callers holding their
        // own Prefs can reset the card state without an instance of this class.
        public fun updatePrefsNETUnregistered(prefs: Prefs) {
            prefs.setMUID("")
            prefs.setNETSRegistrationOK(false)
            prefs.setNETSDefault(false)
            prefs.setNETSSelected(false)
            prefs.setNETSData("")
            prefs.setNETSBankName("")
            prefs.setNETSMaskedCard("")
            prefs.setNETSExpiryMonth("")
            prefs.setNETSExpiryYear("")
        }
    }

    /**
     * Set from outside this class; registration results are copied into registrationStatus only
     * while this stays false.
     */
    internal var isInForeground = false
    /**
     * Created on the first call that needs it and then kept, so one instance reuses the same SDK
     * request object for every later call.
     */
    private var registration: Registration? = null
    private var deregistration: Deregistration? = null
    /**
     * Stays null until a registration result arrives while the app is not in the foreground; after
     * that it holds the last such outcome.
     */
    internal var registrationStatus: Boolean? = null

    // Initialisation failure is returned as a failed Result rather than thrown
    private suspend fun suspendInitializeSDK(): Result<Unit> = suspendCancellableCoroutine {
        (context as? NOFProvider ?: context.applicationContext as? NOFProvider)?.doInitNETS(object : DataCallBack {
            override fun fail(throwable: Throwable) {
                it.resume(Result.failure(throwable))
            }

            override fun success(msg: String) {
                it.resume(Result.success(Unit))
            }

        })
    }

    /**
     * When logOut is true, the initialization check is skipped and the SDK deregistration call is
     * made directly. For example, doDeregistration(cb, true) on an uninitialized service goes
     * straight to the SDK, which may throw ServiceNotInitializedException; that exception is then
     * passed to cb.fail.
     */
    fun doDeregistration(callBack: DeregistrationCallBack, logOut: Boolean = false) {
        if (!logOut && isNotInitialized()) {
            Timber.tag("CommonFunction").i("doDeregistration not initialized")
            initializeSDK(object : DataCallBack {
                override fun fail(throwable: Throwable) {
                    Timber.tag("CommonFunction").d("doDeregistration not initialized fail")
                    callBack.fail(NetsInitializationFailedException())
                }

                override fun success(msg: String) {
                    Timber.tag("CommonFunction").i("doDeregistration not initialized success")
                    // Reruns with the same arguments; the initialization check passes now, unless
                    // the service still reports itself uninitialized, in which case initialization
                    // is requested again.
                    doDeregistration(callBack, logOut)
                }

            })
            return
        }
        if (null == deregistration) {
            deregistration = Deregistration()
        }


        // Only exceptions thrown synchronously by invoke are caught here; outcomes reported later
        // arrive through the StatusCallback methods.
        try {
            if (null != deregistration) {
                deregistration?.invoke(object : StatusCallback<Any, Any> {
                    override fun failure(result: Any?) {
                        // Both the failure path and the success path clear the registration flag,
                        // so the card is treated as unregistered even when deregistration fails.
                        prefs.setNETSRegistrationOK(false)
                        Timber.d("Deregistration fail FAIL : $result")
                        callBack.fail(Throwable("Result: $result"))
                    }

                    override fun success(result: Any?) {
                        prefs.setNETSRegistrationOK(false)
                        callBack.success("Result: DEREGISTRATION $result")
                    }
                })
            }
        } catch (e: CardNotRegisteredException) {
            Timber.e(e)
            callBack.fail(e)
        } catch (e: ServiceNotInitializedException) {
            Timber.e(e)
            callBack.fail(e)
        }
    }

    fun doRegistration(
        callBack: DataCallBack
    ) {
        // Unlike deregistration, this path has no flag to skip the initialization check.
        if (isNotInitialized()) {
            Timber.tag("CommonFunction").i("doRegistration not initialized")
            initializeSDK(object : DataCallBack {
                override fun fail(throwable: Throwable) {
                    Timber.tag("CommonFunction").d("doRegistration not initialized fail: $throwable")
                    callBack.fail(NetsInitializationFailedException())
                }

                override fun success(msg: String) {
                    Timber.tag("CommonFunction").i("doRegistration not initialized success")
                    doRegistration(callBack)
                }

            })
            return
        }
        if (null == registration) {
            // The mid and muid are read from NOFContext only when the request is first built, so
            // later changes to those values do not reach this cached request.
            registration = Registration(NOFContext.instance.mid, NOFContext.instance.muid)
        }
        try {
            registration?.invoke(object : StatusCallback<String, String> {
                override fun failure(result: String) {
                    prefs.setNETSRegistrationOK(false)
                    // Foreground results are delivered only through the callback; the field
                    // records just background outcomes.
                    if (!isInForeground) {
                        registrationStatus = false
                    }
                    Timber.d("+_ Registration Was Failure: $result")
                    callBack.fail(Throwable(result))
                }

                override fun success(result: String) {
                    prefs.setNETSRegistrationOK(true)
                    Timber.d("+_ result: $result")
                    if (!isInForeground) {
                        registrationStatus = true
                    }
                    Timber.d("+_ Registration Was Success: $result")
                    // The SDK's success string is stored as the card data, and the same string is
                    // then handed to the caller.
                    prefs.setNETSData(result)
                    callBack.success(result)
                }
            })
        } catch (e: ServiceNotInitializedException) {
            // Synchronous initialization errors go to the caller unchanged and leave the stored
            // registration flag as it was.
            e.printStackTrace()
            callBack.fail(e)
        } catch (e: CardAlreadyRegisteredException) {
            // The card is marked not registered, and a deregistration is started whose outcome
            // is logged. Once it ends, the caller's callBack fails with this error, so the
            // caller must register again afterwards.
            prefs.setNETSRegistrationOK(false)
            doDeregistration(object : DeregistrationCallBack {
                override fun fail(throwable: Throwable) {
                    Timber.d("doDeregistration inside doRegistration $throwable")
                    callBack.fail(e)
                }

                override fun success(msg: String) {
                    Timber.d(msg)
                    callBack.fail(e)
                }

            })
        }
    }

    /**
     * Used both for registration results and for the initialization request, where success only
     * signals that the SDK is ready.
     */
    interface DataCallBack {
        fun success(msg: String)

        fun fail(throwable: Throwable)
    }

    /**
     * Has the same shape as DataCallBack but is a separate type, so a deregistration listener
     * cannot be passed where a registration listener is expected.
     */
    interface DeregistrationCallBack {
        fun success(msg: String)

        fun fail(throwable: Throwable)
    }

    /**
     * Suspends until the SDK answers and returns its success string. If the pre-check finds the
     * service uninitialized and initialization then fails, the caller gets
     * NetsInitializationFailedException. If initialization succeeds, the whole call runs again
     * from the start.
     */
    suspend fun getCFACrytogram(cent: String): String {
        if (isNotInitialized()) {
            return if (suspendInitializeSDK().isFailure) {
                throw NetsInitializationFailedException()
            } else {
                getCFACrytogram(cent)
            }
        }
        return try {
            val cfa = CheckFundAvailability(cent)
            getFundAvailable(cfa)
        } catch (e: ServiceNotInitializedException) {
            // In this path the original initialization error is rethrown as it is, not wrapped. A
            // successful initialization is followed by a retry of the full call.
            suspendInitializeSDK().exceptionOrNull()?.run { throw this }
            getCFACrytogram(cent)
        }
    }

    /**
     * Same flow as getCFACrytogram, but the fund check also carries the response code and
     * transaction cryptogram supplied by the caller.
     */
    suspend fun getCFACrytogramWithPin(cent: String, responseCode: String, txnCryptogram: String): String {
        if (isNotInitialized()) {
            return if (suspendInitializeSDK().isFailure) {
                throw NetsInitializationFailedException()
            } else {
                getCFACrytogramWithPin(cent, responseCode, txnCryptogram)
            }
        }
        return try {
            val cfa = CheckFundAvailability(cent, responseCode, txnCryptogram)
            getFundAvailable(cfa)
        } catch (e: ServiceNotInitializedException) {
            suspendInitializeSDK().exceptionOrNull()?.run { throw this }
            getCFACrytogramWithPin(cent, responseCode, txnCryptogram)
        }
    }

    @Throws(ServiceNotInitializedException::class)
    private suspend fun getFundAvailable(cfa: CheckFundAvailability): String = suspendCancellableCoroutine {
        cfa.invoke(object : StatusCallback<String, String> {
            override fun failure(message: String?) {
                it.resumeWithException(Throwable(mapErrorCode(message ?: "")))
            }

            override fun success(message: String?) {
                it.resume(message ?: "")
            }
        })
    }

    /**
     * Matches the whole string exactly, so a code like "19-74" has its own entry and is not split.
     * For example, "19" gives the HPP / TSP message, "05" gives "Session Expired", and "7" falls
     * through to "Unknown error: 7".
     */
    internal fun mapErrorCode(code: String): String {
        return when (code) {
            "01" -> "Application Not Found"
            "02" -> "Application Not Active"
            "03" -> "MAC Error"
            "04" -> "Session Not Found"
            "05" -> "Session Expired"

            "10" -> "Member Not Found"
            "11" -> "Member Not Active"

            "12" -> "Card Not Found"
            "13" -> "Card Not Active"
            "19-74" -> "Card Not Active"
            "19-76" -> "NOF Card Not Found"
            "19-77" -> "Card Profile Not Found"
            "19-78" -> "Token Profile Not Found"

            "15" -> "Max Fail Login"

            "19" -> "HPP / TSP Error"

            "21" -> "Max ATC Reached"
            "22" -> "Invalid Activation Code"
            "23" -> "Activation Code Expired"
            "24" -> "Max Failed Activation Code"
            "25" -> "WhiteBox Already Initialized"

            "26" -> "Device Instance Not Found"
            "27" -> "Device Instance Mismatch"

            "28" -> "No Response from BUS"
            "29" -> "BUS Response Error"
            "30" -> "HPP Public Key Id Mismatch"

            "31" -> "Table Data Not Found"
            "32" -> "Application Id Invalid"
            "33" -> "Card Already Provisioned"

            "97" -> "HSM Error"
            "98" -> "Request Error (Message Validation)"
            "99" -> "System Error"


            "9000" -> "Service is initializing"

            "9976" -> "Service is not initialized"
            "9977" -> "Invalid Request"
            "9978" -> "Invalid Response"
            "9979" -> "Failed to connect to server (Timeout or Connection issue)"
            "9980" -> "Vkey failed to initialize"
            "9981" -> "Server certificate is invalid"
            "9983" -> "Invalid data format"

            "9988" -> "VGuard exception occurred"
            "9989" -> "Card token is not available"
            "9990" -> "VGuard – Runtime tampering"
            "9991" -> "VGuard – Application tampering"
            "9992" -> "User pressed cancel"
            "9993" -> "SKB Import key error"
            "9994" -> "Invalid transaction cryptogram"
            "9995" -> "Missing required data"
            "9996" -> "No response from API Gateway"
            "9997" -> "Issue when getting transaction data"
            "9998" -> "PIN encryption failed"
            "9999" -> "Other error inside NOF SDK"

            "20000" -> "ERROR_FIRMWARE_MISSING – firmware file missing in assets"
            "20001" -> "ERROR_FIRMWARE_CORRUPTED – replace firmware file with a new copy"
            "20010" -> "ERROR_PROFILE_MISSING – profile file missing in assets"
            "20011" -> "ERROR_PROFILE_CORRUPTED – replace profile file"
            "20012" -> "ERROR_PROFILE_DECRYPTION – profile encrypted with wrong key"
            "20020" -> "ERROR_SIGNATURE_MISSING – signature file missing"
            "20021" -> "ERROR_SIGNATURE_CORRUPTED – replace signature file"
            "20022" -> "ERROR_SIGNATURE_DECRYPTION – profile encrypted with wrong key"
            "20023" -> "ERROR_SIGNATURE_INVALID – signature for wrong platform"
            "20030" -> "ERROR_LICENSE_MISSING – vkeylicensepack missing"
            "20031" -> "ERROR_LICENSE_CORRUPTED – replace vkeylicensepack"
            "20032" -> "ERROR_LICENSE_SIGNER_CERT_MISMATCH – wrong signer cert used"
            "20033" -> "ERROR_LICENSE_PACKAGE_NAME_MISMATCH – wrong package name in license"
            "20034" -> "ERROR_LICENSE_VERIFICATION – call V-Key for assistance"
            "20035" -> "ERROR_NATIVE_LIBRARY_MISSING – usually after backup/restore"
            "20040" -> "ERROR_NATIVE_LIBRARY_MISSING – .so library missing"
            "20041" -> "ERROR_NATIVE_LIBRARY_UNSATISFIED_LINK – Unsatisfied link in .so"
            "20050" -> "ERROR_EMULATOR_DETECTED – app running in emulator"
            "20051" -> "ERROR_REQUIRED_PERMISSIONS_NOT_FOUND – missing required permissions"
            "20080" -> "ERROR_OUT_OF_MEMORY – out of memory in V-OS App Protection"

            else -> "Unknown error: $code"
        }
    }
}
