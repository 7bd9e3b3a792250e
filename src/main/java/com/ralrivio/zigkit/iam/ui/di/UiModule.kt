/*
 * Registers UI dependencies with Koin by scanning the ui package and providing one shared
 * picture-taking contract built from the injected FileManager.
 */
package com.ralrivio.zigkit.iam.ui.di

import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.ui.util.IAMTakePictureContract
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
@ComponentScan("com.ralrivio.zigkit.iam.ui")
class UiModule {
    @Single
    fun provideTakePictureContract(fileManager: FileManager) =
        IAMTakePictureContract(fileManager)
}
