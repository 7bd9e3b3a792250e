/*
 * Registers UtilModule's three providers with Koin as singletons. The file manager and the image
 * compressor each take the Context from the graph; the date formatter takes nothing.
 */
package org.koin.ksp.generated

import android.content.Context
import com.ralrivio.zigkit.iam.core_implementation.di.UtilModule
import org.koin.core.module.Module
import org.koin.dsl.module

// UtilModule's definitions, in the form of the other generated modules beside it.
val com_ralrivio_zigkit_iam_core_implementation_di_UtilModule: Module = module {
    val utilModule = UtilModule()
    single { utilModule.provideDateFormatter() }
    single { utilModule.provideFileManager(get<Context>()) }
    single { utilModule.provideImageCompressor(get<Context>()) }
}

/**
 * Any UtilModule instance yields this same shared Module.
 */
val UtilModule.module: Module
    get() = com_ralrivio_zigkit_iam_core_implementation_di_UtilModule
