package com.ralrivio.taxi_ui.streethail

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import org.koin.core.qualifier.Qualifier as h09
import unnamed.q00

private class InjectAuthPrefs(
    private val callbacks: ComponentCallbacks,
    private val qualifier: h09?,
    private val parameters: (() -> Any)?
) : () -> Any {

    /**
     * Looks up AuthPrefs on each call, passing the qualifier and parameters through.
     */
    override fun invoke(): Any =
        q00.a(callbacks).g(AuthPrefs::class, qualifier, parameters)
}
