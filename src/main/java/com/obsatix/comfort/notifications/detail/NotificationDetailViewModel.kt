/*
 * Fetches the user profile from the repository and, from a notification link's "kv" JSON object,
 * builds a URL that carries the profile's name and email. Callers pass the link to processLink and
 * observe state. The view model publishes one ViewEvent there for each outcome: a URL to open, a
 * prompt to verify email, or an error.
 */
package com.obsatix.comfort.notifications.detail

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class NotificationDetailViewModel(
    private val repository: ProfileRepository
): ViewModel() {
    private val initialEvent: ViewEvent = ViewEvent.Initial
    /**
     * State starts at Initial, and each outcome replaces it wholesale through update, so
     * collectors see only the most recent event.
     */
    private val mutableState = MutableStateFlow(initialEvent)
    val state: StateFlow<ViewEvent> = mutableState

    fun processLink(link: JSONObject?) {
        // A null link returns without launching anything or changing state. A Success whose data
        // is null also ends the coroutine silently, and the state stays as it was.
        if (link == null) return
        viewModelScope.launch {
            val result = repository.getProfile(true)
            if (result is Result.Success) {
                handleLink(link, result.data ?: return@launch)
            } else {
                mutableState.update {
                    // A failed result that carries no exception still produces an error event,
                    // using a bare Throwable.
                    ViewEvent.OnError(result.exceptionOrNull() ?: Throwable())
                }
            }
        }
    }

    private fun handleLink(link: JSONObject, profile: NgpUserProfile) {
        try {
            val actionUrl = link.getJSONObject("kv").getString("actionURL")
            val url = Uri.parse(actionUrl).buildUpon()
                .appendQueryParameter("name", profile.paxName).build().toString()
            // A missing eligibility key is caught here rather than by the outer catch. The null
            // result falls to the else branch, so the email is still appended.
            val eligibility: String? = try {
                link.getJSONObject("kv")
                    .getString("eligibility")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            when (eligibility) {
                UPDATE_ELIGIBILITY_EMAIL_VERIFIED -> {
                    if (profile.emailVerified) {
                        // Using "&" here is valid because appendQueryParameter has already given
                        // the URL a query string. The email is encoded separately with Uri.encode.
                        val urlWithEmail = "$url&email=${Uri.encode(profile.email)}"
                        mutableState.update {
                            ViewEvent.OnUrlOpened(urlWithEmail)
                        }
                    } else {
                        // If buttonText is missing, the exception jumps to the outer catch and the
                        // user gets the generic error, not the prompt.
                        val buttonText = link.getJSONObject("kv").getString("buttonText")
                        mutableState.update {
                            ViewEvent.OnEmailVerify(buttonText, url)
                        }
                    }
                }

                else -> {
                    val urlWithEmail = "$url&email=${Uri.encode(profile.email)}"
                    mutableState.update {
                        ViewEvent.OnUrlOpened(urlWithEmail)
                    }
                }
            }
        } catch (e: Exception) {
            // Any JSON failure reaching this point, such as a missing "kv" or actionURL, ends in
            // an error event with the fixed ERROR_MESSAGE.
            e.printStackTrace()
            mutableState.update {
                ViewEvent.OnError(Throwable(message = ERROR_MESSAGE))
            }
        }
    }

    companion object {
        private const val ERROR_MESSAGE =
            "Sorry, we are experiencing technical difficulties at the moment. Please try again later."
        private const val UPDATE_ELIGIBILITY_EMAIL_VERIFIED = "emailVerified"
    }
}
