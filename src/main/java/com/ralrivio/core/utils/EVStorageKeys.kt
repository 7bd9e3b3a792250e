/*
 * Eight string keys, each spelling its constant's name in lower case, so no two collide.
 */
package com.ralrivio.core.utils

object EVStorageKeys {
    const val EV_CONTENTFUL = "ev_contentful"
    const val EV_TERMS_AND_CONDITIONS = "ev_terms_and_conditions"
    const val EV_SOCKETS = "ev_sockets"
    const val EV_LABELS = "ev_labels"
    const val EV_FAQ_WEB = "ev_faq_web"
    const val EV_TNC_WEB = "ev_tnc_web"
    const val EV_ERROR_NO_DATA = "ev_error_no_data"
    const val EV_EXTERNAL_APPS = "ev_external_apps"
}
