package com.ralrivio.zigkit.iam.main

import android.content.Context
import com.ralrivio.zigkit.iam.main.di.MainModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.ksp.generated.getModule

object LocalKoinContext {
    /**
     * Initialised on first access to this object, so the first call to attachAndroidContext or
     * getKoin creates it.
     */
    private val koinApp: KoinApplication = run {
        // Reuses an already started global Koin application if one exists; otherwise it starts an
        // empty one.
        val localKoinApp = GlobalContext.getKoinApplicationOrNull() ?: startKoin {}
        localKoinApp.modules(MainModule().getModule())
    }

    fun attachAndroidContext(context: Context) {
        // Must run before resolving any definition that needs an Android Context.
        koinApp.androidContext(context)
    }

    fun getKoin(): Koin {
        return koinApp.koin
    }
}
