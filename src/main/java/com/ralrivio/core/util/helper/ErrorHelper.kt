/*
 * Turns any throwable into a pair of message and title for display, where an empty title means
 * there is no title. parseError checks the cases in order: TitledException, then a Room database
 * upgrade failure found in the stack trace, then IOException, which goes to parseIOError, and
 * anything else falls back to the exception's own message if that message passes the user-friendly
 * filter. parseIOError unwraps the cause and reads configured messages from the config repository.
 * When a configured message is empty, a built-in default is used.
 */
package com.ralrivio.core.util.helper

import com.ralrivio.core.annotation.Open
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.ErrorMessages
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.data.client.NoSuchEndPointException
import com.ralrivio.core.network.interceptor.InternetConnectivityInterceptor
import com.ralrivio.core.ngp.network.model.NGPApiError
import timber.log.Timber
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Helper class for error messages.
 */
@Open
class ErrorHelper(
    private val configRepository: ConfigDataContract.Repository,
) {
    companion object {
        private const val DB_MIGRATION_ERROR_MESSAGE =
            "There has been a problem in updating the app. Please Reinstall the app again. " +
                "Error Code : " +
                "0834404"

        private const val SERVER_ERROR_MESSAGE_DEFAULT =
            "There is a problem with the server connection. Please try again."

        private const val NO_INTERNET_MESSAGE_DEFAULT =
            "Please check your Wi-Fi connection or mobile data."

        private const val DB_MIGRATION_ERROR_CODE = "0834404"
        private const val SERVER_ERROR_TITLE = "Server Connection Error"
        private const val NO_INTERNET_TITLE = "No Internet Connection"

        /**
         * Keywords are matched against the lowercased message, so "Java" or "IOException" in any
         * case makes the text unfriendly.
         */
        internal val blackListedKeyWords =
            listOf(
                "exception",
                "java",
            )

        internal val urlRegex =
            """http(s?)://.*""".toRegex()

        private const val ROOM_OPEN_HELPER_CLASS_NAME =
            "androidx.room.RoomOpenHelper"
    }

    /**
     * Builds the server error pair: server error message (or default) with [SERVER_ERROR_TITLE].
     */
    private fun buildServerErrorMessage(errorMessages: ErrorMessages): Pair<String, String> {
        val serverMessage =
            errorMessages.serverError.ifEmpty {
                SERVER_ERROR_MESSAGE_DEFAULT
            }

        return Pair(serverMessage, SERVER_ERROR_TITLE)
    }

    private fun isDbMigrationFailure(throwable: Throwable): Boolean {
        if (throwable !is IllegalStateException) {
            return false
        }

        // Any frame in the stack counts, not just the top one, so an onUpgrade frame anywhere
        // below the throw point is enough.
        return throwable.stackTrace.firstOrNull { stackTraceElement ->
            stackTraceElement.className == ROOM_OPEN_HELPER_CLASS_NAME &&
                stackTraceElement.methodName == "onUpgrade"
        } != null
    }

    fun parseError(
        throwable: Throwable,
        omitConnectivityErrors: Boolean = false,
    ): Pair<String, String> {
        Timber.e("parseError :: " + throwable.toString())
        // TitledException extends IllegalStateException, so it must be checked before
        // isDbMigrationFailure. Otherwise a titled error thrown during a Room upgrade would show
        // as the migration message. A null or unfriendly message in the last branch gives ("",
        // "").
        return when {
            throwable is TitledException -> Pair(throwable.message, throwable.title)
            isDbMigrationFailure(throwable) -> DB_MIGRATION_ERROR_MESSAGE.emptySecondPair()
            throwable is IOException -> parseIOError(throwable, omitConnectivityErrors)
            else -> throwable.message.getUserFriendlyErrorMessage().emptySecondPair()
        }
    }

    private fun parseIOError(
        ioe: IOException,
        omitConnectivityErrors: Boolean = false,
    ): Pair<String, String> {
        // Only one level is unwrapped, because interceptors may wrap the real cause. With no
        // cause, the IOException itself is classified.
        val cause = ioe.cause ?: ioe
        Timber.e("parseError for IOE :: " + cause.toString())
        val errorMessages = configRepository.getErrorMessages()
        return when {
            cause is NoInternetException ||
                cause is InternetConnectivityInterceptor.NoConnectivityException ||
                cause is InternetConnectivityInterceptor.NoInternetException -> {
                // With this flag set, the caller gets an empty message and title and can skip
                // showing connectivity problems.
                if (omitConnectivityErrors) {
                    Pair("", "")
                } else {
                    val noInternetMessage =
                        errorMessages.noConnection.ifEmpty {
                            NO_INTERNET_MESSAGE_DEFAULT
                        }
                    Pair(noInternetMessage, NO_INTERNET_TITLE)
                }
            }

            cause is SocketTimeoutException -> {
                Pair("Please try again. Thank you.", "Slow Internet Connection")
            }

            cause is NoSuchEndPointException -> {
                val serverMessage = errorMessages.serverError.ifEmpty { SERVER_ERROR_MESSAGE_DEFAULT }
                Pair(serverMessage, "")
            }

            cause is NGPApiError -> {
                if (cause.isServerError) {
                    Timber.e("parseError for NGPApiError :: " + cause.toString())
                    buildServerErrorMessage(errorMessages)
                } else {
                    // For non-server NGPApiError, the outer IOException's message is filtered, not
                    // the cause's. If that message is null or unfriendly, the generic text is
                    // used.
                    var errorMessage = "Unexpected error occurs. Please try again"
                    val message = ioe.message
                    if (message != null) {
                        val friendlyError = message.getUserFriendlyErrorMessage()
                        if (friendlyError.isNotEmpty()) {
                            errorMessage = friendlyError
                        }
                    }
                    errorMessage.emptySecondPair()
                }
            }

            else -> {
                // A configured general message takes priority over the exception text. Only when
                // it is empty is the cause message filtered, falling back to the generic text.
                var errorMessage = errorMessages.general
                if (errorMessage.isEmpty()) {
                    val friendlyError = cause.message.getUserFriendlyErrorMessage()
                    errorMessage =
                        if (friendlyError.isNotEmpty()) friendlyError else "Unexpected error occurs. Please try again"
                }
                errorMessage.emptySecondPair()
            }
        }
    }
}
