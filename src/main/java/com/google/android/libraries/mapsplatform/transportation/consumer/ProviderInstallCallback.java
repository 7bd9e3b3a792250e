/*
 * Listener for the security provider install result. Failure fails the shared initialization task.
 * Success stores the application context and auth token factory on the singleton; when the task is
 * still pending, it also stores the options and binds ConsumerService so ConsumerServiceConnection
 * can complete the task.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.content.Context;
import android.content.Intent;
import android.util.AndroidRuntimeException;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;

final class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {

  final Context context;
  final AuthTokenFactory authTokenFactory;
  final ConsumerApiOptions options;

  ProviderInstallCallback(
      final Context context,
      final AuthTokenFactory authTokenFactory,
      final ConsumerApiOptions options) {
    this.context = context;
    this.authTokenFactory = authTokenFactory;
    this.options = options;
  }

  @Override
  public void onProviderInstallFailed(final int errorCode, final Intent recoveryIntent) {
    synchronized (ConsumerApi.lock) {
      // The source is not cleared here, so later getInstance calls return this failed task.
      if (ConsumerApi.instance.getInitializationSource() != null) {
        final TaskCompletionSource initializationSource = ConsumerApi.instance.getInitializationSource();
        final String message = "Security provider install failed with code " + errorCode;
        initializationSource.setException(new Exception(message));
      }
    }
  }

  @Override
  public void onProviderInstalled() {
    // The instance stores the application context rather than the given context.
    final Task taskToCheck = ConsumerApi.getInitTask();
    // There is nothing to do without an initialization task.
    if (taskToCheck != null) {
      // The context and factory are replaced even when the task is already complete.
      final Context setupContext = this.context.getApplicationContext();
      ConsumerApi.instance.authTokenFactory = this.authTokenFactory;
      ConsumerApi.instance.context = setupContext;

      // A completed task means an earlier attempt already finished, so no new binding is made and
      // the options stay as they were.
      if (!taskToCheck.isComplete()) {
        final Intent intent = new Intent(setupContext, ConsumerService.class);
        ConsumerApi.instance.options = this.options;

        // Binds to the service; the service connection completes the initialization task.
        final boolean bindResult =
            setupContext.bindService(intent, ConsumerApi.instance.serviceConnection,
                Context.BIND_AUTO_CREATE);

        // If binding fails, the initialization task fails.
        if (!bindResult) {
          // Binding returned false, so no connection callback will complete the task; the
          // connection is unbound and the task is failed under the lock instead.
          setupContext.unbindService(ConsumerApi.instance.serviceConnection);
          synchronized (ConsumerApi.lock) {
            if (ConsumerApi.instance.initializationSource != null) {
              ConsumerApi.instance.initializationSource.setException(new AndroidRuntimeException(
                  "Failed to initialize the ConsumerApi instance. Please call cleanUp() and retry calling initialize() to proceed."));
            }
          }
        }
      }
      ConsumerApi.getInitTask();
    }
  }
}
