package com.ralrivio.taxi_ui.streethail

import android.content.ComponentCallbacks
import unnamed.AppComponent
import org.koin.core.qualifier.Qualifier as h09
import unnamed.q00

private class InjectAppComponent(
    private val callbacks: ComponentCallbacks,
    private val qualifier: h09?,
    private val parameters: (() -> Any)?
) : () -> Any {

    /**
     * Looks up AppComponent on each call, passing the qualifier and parameters through.
     */
    override fun invoke(): Any =
        q00.a(callbacks).g(AppComponent::class, qualifier, parameters)
}
