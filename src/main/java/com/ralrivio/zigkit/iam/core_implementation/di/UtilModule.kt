/*
 * Koin module that binds the date formatter, file manager and image compressor interfaces to their
 * implementations. Each binding is a single shared instance, and the file manager and compressor
 * are built with the injected Android Context.
 */
package com.ralrivio.zigkit.iam.core_implementation.di

import android.content.Context
import com.ralrivio.zigkit.iam.core_implementation.util.DefaultImageCompressor
import com.ralrivio.zigkit.iam.core_implementation.util.IAMDateFormatter
import com.ralrivio.zigkit.iam.core_implementation.util.IAMFileManager
import com.ralrivio.zigkit.iam.core_interface.util.DateFormatter
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.core_interface.util.ImageCompressor
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class UtilModule {
    @Single
    fun provideDateFormatter(): DateFormatter = IAMDateFormatter()

    @Single
    fun provideFileManager(context: Context): FileManager =
        IAMFileManager(context)

    @Single
    fun provideImageCompressor(context: Context): ImageCompressor =
        DefaultImageCompressor(context)
}
