/*
 * Registers two push-message services in a Koin module as singletons, built by the
 * FirebaseMessagingDefinition and HmsMessageDefinition objects. Each is created on its first
 * lookup and reused after that.
 */
package com.obsatix.comfort.di

import com.google.firebase.messaging.FirebaseMessagingService
import com.huawei.hms.push.HmsMessageService
import org.koin.core.module.Module
import org.koin.dsl.bind

object ServiceInjectorModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<FirebaseMessagingService>(definition = FirebaseMessagingDefinition) bind FirebaseMessagingService::class
        module.single<HmsMessageService>(definition = HmsMessageDefinition) bind HmsMessageService::class
    }
}
