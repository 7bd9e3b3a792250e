/*
 * Declares a Koin module that wires the UI layer: a shared take-picture contract built by the
 * UiModule provider, plus chat and send-image view models. Every get call resolves from the
 * container, so each requested type must be declared in another loaded module, or Koin throws when
 * the definition is first created.
 */
package org.koin.ksp.generated

import android.app.Application
import com.ralrivio.zigkit.iam.core_interface.ChannelInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatFeature
import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import com.ralrivio.zigkit.iam.core_interface.ClientStatePublisher
import com.ralrivio.zigkit.iam.core_interface.util.DateFormatter
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.ui.di.UiModule
import com.ralrivio.zigkit.iam.ui.feature.chat.ChatViewModel
import com.ralrivio.zigkit.iam.ui.feature.send_image.SendImageViewModel
import com.ralrivio.zigkit.iam.ui.util.IAMTakePictureContract
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val com_ralrivio_zigkit_iam_ui_di_UiModule: Module = module {
        // Runs the module's provider methods against one UiModule instance created when this block
        // runs.
        UiModule().run {
            // A single definition is created once and then shared by every consumer.
            single<IAMTakePictureContract>{
                provideTakePictureContract(fileManager = get<FileManager>())
            } bind(IAMTakePictureContract::class)
            // View models are created per ViewModel owner rather than shared like the single
            // above.
            viewModel<ChatViewModel>{
                ChatViewModel(channelInitializer = get<ChannelInitializer>(),chatFeature = get<ChatFeature>(),chatStatePublisher = get<ChatStatePublisher>(),
                clientStatePublisher = get<ClientStatePublisher>(),fileManager = get<FileManager>(),dateFormatter = get<DateFormatter>(),application = get<Application>())
            }
            viewModel<SendImageViewModel>{
                SendImageViewModel(chatFeature = get<ChatFeature>())
            }
        }
    }

/**
 * Lets callers reach the same top-level Module through a UiModule receiver.
 */
val UiModule.module: Module
    get() = com_ralrivio_zigkit_iam_ui_di_UiModule
