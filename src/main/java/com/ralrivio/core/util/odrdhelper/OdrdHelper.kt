package com.ralrivio.core.util.odrdhelper

import android.content.Context
import com.google.android.gms.common.internal.StringResourceValueReader

/**
 * The Fleet Engine provider is the app's Google Cloud project: its id is the `project_id` string that the
 * google-services build step writes (read the way FirebaseOptions reads it).
 */
class OdrdHelper(private val context: Context) : OdrdHelperContract {
    override val projectId: String
        get() = StringResourceValueReader(context).getString("project_id").orEmpty()
}
