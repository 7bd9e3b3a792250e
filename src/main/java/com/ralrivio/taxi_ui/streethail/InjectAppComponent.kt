/*
 * Puts off an AppComponent lookup until invoke, then passes the stored qualifier and parameter
 * supplier, either of which may be null, to q00.a(callbacks).g.
 */
package com.ralrivio.taxi_ui.streethail

import android.content.ComponentCallbacks
import unnamed.AppComponent
import org.koin.core.qualifier.Qualifier
import unnamed.q00

private class InjectAppComponent(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : () -> Any {

    override fun invoke(): Any =
        q00.a(callbacks).g(AppComponent::class, qualifier, parameters)
}
