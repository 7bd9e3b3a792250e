/*
 * Builds a prefilled account-support form link from the caller's details. invoke first tries the
 * link config from the setting repository. If that call throws or yields an empty base URL, it
 * rebuilds the link with the config repository's feedback URL and the fixed field keys in
 * WebFeedbackFormQuery. If that also throws, it returns DEFAULT_FEEDBACK_URL with no query at all.
 * Both builders share appendQueries and put the same values in the same order.
 */
package com.ralrivio.ngp.common_data.use_case

import android.net.Uri
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import timber.log.Timber

class GetAccountSupportUrlUseCaseImpl(
    private val configRepository: ConfigDataContract.Repository,
    private val settingRepository: NgpSettingRepository
) : GetAccountSupportUrlUseCase {
    companion object {
        const val DEFAULT_FEEDBACK_URL = "https://help.support.example/hc/en-gb/requests/new"
        const val WEB_FEEDBACK_ACCOUNT_RELATED_TYPE = "account_related"
        /**
         * Fixed form field keys. The fallback builder uses them for every field, while the primary
         * builder takes its keys from the remote config.
         */
        enum class WebFeedbackFormQuery(val query: String) {
            Name("tf_26056794062745"),
            Mobile("tf_26056914274841"),
            Email("tf_anonymous_requester_email"),
            Type("tf_25746114789273"),
            Subject("tf_subject"),
            Environment("tf_46334436820633")
        }
    }

    /**
     * Appends each pair in list order after any query the base URL already carries, and adds a
     * repeated key rather than replacing it. Uri.Builder encodes keys and values, so "+447000000"
     * goes out with the plus escaped as %2B.
     */
    private fun appendQueries(baseUrl: String, queries: List<Pair<String, String>>): String {
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        queries.forEach { query -> uriBuilder.appendQueryParameter(query.first, query.second) }
        val url = uriBuilder.build().toString()
        return url
    }

    private suspend fun buildAppSupportUrl(env: String, name: String, countryCode: String, mobile: String, email: String): String {
        val config = settingRepository.getAccountSupportLinkConfig()
        val baseUrl = config.baseUrl
        // Throwing here, rather than returning a URL, hands control to invoke's catch so that the
        // fallback builder runs.
        if (baseUrl.isEmpty()) {
            throw Exception("AccountSupportLink baseUrl is empty")
        }
        val fields = config.fields
        // The contact number joins countryCode and mobile after a plus with no separator, e.g.
        // "44" and "7000000" become "+447000000".
        val queries = mutableListOf(
            Pair(fields.email, email),
            Pair(fields.name, name),
            Pair(fields.feedbackCategory, WEB_FEEDBACK_ACCOUNT_RELATED_TYPE),
            Pair(fields.contactNumber, "+${countryCode}${mobile}")
        )
        getEnvParam(env)?.let {
            queries.add(Pair(WebFeedbackFormQuery.Subject.query, "[$it] - Internal Testing"))
            queries.add(Pair(WebFeedbackFormQuery.Environment.query, it))
        }
        val url = appendQueries(baseUrl, queries)
        return url
    }

    private fun buildFallbackAppSupportUrl(env: String, name: String, countryCode: String, mobile: String, email: String): String {
        var baseUrl = configRepository.getWebFeedbackUrl()
        // An empty configured URL falls back to the default form instead of failing. This builder
        // therefore throws only if the config call or URI building does.
        if (baseUrl.isEmpty()) {
            baseUrl = DEFAULT_FEEDBACK_URL
        }
        val queries = mutableListOf(
            Pair(WebFeedbackFormQuery.Name.query, name),
            Pair(WebFeedbackFormQuery.Mobile.query, "+${countryCode}${mobile}"),
            Pair(WebFeedbackFormQuery.Email.query, email),
            Pair(WebFeedbackFormQuery.Type.query, WEB_FEEDBACK_ACCOUNT_RELATED_TYPE)
        )
        getEnvParam(env)?.let {
            queries.add(Pair(WebFeedbackFormQuery.Subject.query, "[$it] - Internal Testing"))
            queries.add(Pair(WebFeedbackFormQuery.Environment.query, it))
        }
        val url = appendQueries(baseUrl, queries)
        return url
    }

    private fun getEnvParam(env: String): String? {
        return null
    }

    /**
     * Any Exception from either builder is logged at debug level by its message and then
     * swallowed, so the caller gets a URL string in its place.
     */
    override suspend operator fun invoke(env: String, name: String, countryCode: String, mobile: String, email: String): String {
        return try {
            buildAppSupportUrl(env, name, countryCode, mobile, email)
        } catch (exception: Exception) {
            Timber.d(exception.message)
            try {
                buildFallbackAppSupportUrl(env, name, countryCode, mobile, email)
            } catch (err: Exception) {
                Timber.d(err.message)
                DEFAULT_FEEDBACK_URL
            }
        }
    }
}
