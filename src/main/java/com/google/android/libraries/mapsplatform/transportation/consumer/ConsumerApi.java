package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.transportation_consumer.zzabi;
import com.google.android.gms.internal.transportation_consumer.zzabl;
import com.google.android.gms.internal.transportation_consumer.zzajf;
import com.google.android.gms.internal.transportation_consumer.zzanh;
import com.google.android.gms.internal.transportation_consumer.zzanm;
import com.google.android.gms.internal.transportation_consumer.zzaof;
import com.google.android.gms.internal.transportation_consumer.zzbdi;
import com.google.android.gms.internal.transportation_consumer.zzbm;
import com.google.android.gms.internal.transportation_consumer.zzcb;
import com.google.android.gms.internal.transportation_consumer.zzdr;
import com.google.android.gms.internal.transportation_consumer.zzhs;
import com.google.android.gms.internal.transportation_consumer.zzih;
import com.google.android.gms.internal.transportation_consumer.zzii;
import com.google.android.gms.internal.transportation_consumer.zzji;
import com.google.android.gms.internal.transportation_consumer.zzjm;
import com.google.android.gms.internal.transportation_consumer.zzjx;
import com.google.android.gms.internal.transportation_consumer.zzrh;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton entry point to control the consumer functionality and the connection lifecycle.
 *
 * <p>To use the SDK, the app first calls one of the {@code initialize} methods with a Context, an
 * {@link AuthTokenFactory} and the options.
 *
 * <p>Once the instance is initialized, {@link #getInstance()} returns the task of the same
 * singleton instance.
 *
 * <p>{@link #cleanUp()} unbinds the service and releases the resources of the instance.
 */
public class ConsumerApi {

  /**
   * getMissingPermissions reports each entry whose checkSelfPermission result is not
   * PERMISSION_GRANTED, in this order.
   */
  private static final String[] REQUIRED_PERMISSIONS = {
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE
  };

  private static final zzabl logger =
      zzabl.zzf("com/google/android/libraries/mapsplatform/transportation/consumer/ConsumerApi");

  // The singleton instance; it keeps the application context.
  @SuppressLint("StaticFieldLeak")
  static volatile ConsumerApi instance;

  /** The {@link AuthTokenFactory} handed to the client configuration. */
  AuthTokenFactory authTokenFactory;

  /** The {@link TripModelManager} created when the service connects. */
  TripModelManager tripModelManager;

  /**
   * Set from the connection's dependencies in onServiceConnected and handed to ConsumerService,
   * which calls shutdownNow on it in onDestroy.
   */
  ExecutorService executorService;

  /**
   * Assigned only when zzbcz.zzb() is true, so it stays null otherwise; ConsumerService reads it
   * only under the same flag.
   */
  Executor executor;

  // The bound ConsumerService, or null when not connected.
  private ConsumerService service;

  // Source of the task returned by initialize() and getInstance().
  volatile TaskCompletionSource initializationSource;

  // Global lock to lock on during initialization and cleanup.
  static final Object lock = new Object();

  /**
   * Static and replaced on every initialize call; null until the first one, which is why cleanUp
   * checks it.
   */
  static zzji crashReporter;

  /**
   * One connection per instance; bindService and unbindService must receive this same object.
   */
  final ServiceConnection serviceConnection = new ConsumerServiceConnection(this);

  // Stores the session ID for the app.
  static final String sessionId = UUID.randomUUID().toString();

  Context context;

  ConsumerApiOptions options;

  /**
   * Set on connect and passed to ConsumerService, which calls zzc on it when destroyed.
   */
  zzcb clientConfig;

  // Assigned in the static initializer, so reading it initializes this class.
  public static final int defaultFlag;

  static {
    defaultFlag = 0;
  }

  /** Required constructor */
  private ConsumerApi() {}

  /**
   * Gets the consumer SDK version number.
   *
   * @return the consumer SDK version number.
   */
  @NonNull
  public static String getConsumerSDKVersion() {
    // The same version literal is passed in initialize and ContextInitRunnable, so keep them in
    // step.
    return "3.1.0";
  }

  /**
   * Initializes the singleton instance and binds to {@link ConsumerService}.
   *
   * @param context is a reference to the application context.
   * @param authTokenFactory is the factory to build the auth token when required.
   * @param options is a collection of initial options object configuring the SDK.
   * @return {@link Task} that will be completed when the service connection has been established.
   * @throws NullPointerException if any of the arguments is null.
   */
  public static Task<ConsumerApi> initialize(
      @NonNull final Context context,
      @NonNull final AuthTokenFactory authTokenFactory,
      @NonNull final ConsumerApiOptions options) {
    try {
      // Null arguments fail here, before any executor, instance or crash reporter is created.
      if (context == null) {
        throw new NullPointerException();
      }
      if (authTokenFactory == null) {
        throw new NullPointerException();
      }
      if (options == null) {
        throw new NullPointerException();
      }
      zzjx.zza(context);

      // Each call starts a new single-thread executor for ContextInitRunnable, so that work runs
      // off the calling thread.
      ExecutorService contextInitExecutor = Executors.newSingleThreadExecutor();
      contextInitExecutor.execute(new ContextInitRunnable(context));
      contextInitExecutor.shutdown();

      // Creates the singleton instance and its initialization source if they are missing.
      ConsumerApi.ensureInstance();

      // The rest of the initialization continues on the main thread.
      new Handler(Looper.getMainLooper())
          .post(new InitializationRunnable(context, authTokenFactory, options));

      // Runs after the main-thread post, so the posted initialization may start before this and
      // the crash reporter setup finish.
      zzih.zza(zzii.CONSUMER, getConsumerSDKVersion(), null);
      final boolean isUserVoiceFeedbackEnabled = zzbdi.zzb();
      crashReporter =
          new zzji(
              context.getApplicationContext(),
              zzjm.CONSUMER,
              "3.1.0",
              zzbm.zza(),
              isUserVoiceFeedbackEnabled);
      // zza runs once per initialize: here when the flag is off, otherwise in fetchServerVersion
      // after the server version lookup.
      if (!isUserVoiceFeedbackEnabled) {
        crashReporter.zza();
      }
      zzhs.zza(
          context.getApplicationContext(), "3.1.0", Build.FINGERPRINT, crashReporter);
      // Can be null if a concurrent cleanUp cleared the source after ensureInstance ran.
      return getInitTask();
    } catch (Error | RuntimeException error) {
      zzhs.zzb(error);
      throw error;
    }
  }

  /**
   * See {@link #initialize(Context, AuthTokenFactory, ConsumerApiOptions)}.
   *
   * <p>The {@link ConsumerApiOptions} are built from the default options and the given {@code
   * providerId}.
   *
   * @param context is a reference to the application context.
   * @param providerId is the provider ID.
   * @param authTokenFactory is the factory to build the auth token when required.
   * @return {@link Task} that will be completed when the service connection has been established.
   * @throws NullPointerException if either {@code context} or {@code authTokenFactory} is null.
   */
  public static Task<ConsumerApi> initialize(
      @NonNull final Context context,
      @NonNull final String providerId,
      @NonNull final AuthTokenFactory authTokenFactory) {
    try {
      // A null providerId throws NullPointerException from setProviderId; an empty one fails in
      // build().
      ConsumerApiOptions.Builder options = ConsumerApiOptions.builder();
      options.setProviderId(providerId);
      return initialize(context, authTokenFactory, options.build());
    } catch (Error | RuntimeException error) {
      zzhs.zzb(error);
      throw error;
    }
  }

  /**
   * Gets the task of the singleton instance, creating the instance and its initialization source
   * if they are missing.
   *
   * @return {@link Task} to be completed when the service connection is ready.
   */
  public static Task<ConsumerApi> getInstance() {
    try {
      ConsumerApi.ensureInstance();
      return getInitTask();
    } catch (Error | RuntimeException error) {
      zzhs.zzb(error);
      throw error;
    }
  }

  /**
   * Enables or disables the abnormal termination reporting.
   *
   * @param enable whether the reporting is enabled.
   */
  public static void setAbnormalTerminationReportingEnabled(boolean enable) {
    try {
      zzji.zzc(enable);
    } catch (Error | RuntimeException error) {
      zzhs.zzb(error);
      throw error;
    }
  }

  /**
   * Returns the task of the initialization of the singleton instance.
   *
   * @return the task of the initialization, or null if there is no initialization source.
   */
  static Task getInitTask() {
    final TaskCompletionSource initializationSourceLocal;
    synchronized (ConsumerApi.lock) {
      // Requires the instance to exist; callers run ensureInstance first.
      initializationSourceLocal = instance.initializationSource;
    }
    // Null after cleanUp or a failed connection cleared the source.
    return initializationSourceLocal == null ? null : initializationSourceLocal.getTask();
  }

  /** Creates the singleton instance and its initialization source if they are missing. */
  private static void ensureInstance() {
    synchronized (ConsumerApi.lock) {
      // Both checks run under the lock, so concurrent callers share one instance and one source.
      if (instance == null || instance.initializationSource == null) {

        // The constructor is private, so the instance is only created here.
        if (instance == null) {
          instance = new ConsumerApi();
        }

        // All callers share the same initialization source until it is cleared.
        if (instance.initializationSource == null) {
          // A completed source is kept, so getInstance keeps returning the finished task until it
          // is cleared; only a cleared source is replaced.
          instance.initializationSource = new TaskCompletionSource();
        }
      }
    }
  }

  /**
   * crashReporter.zza runs exactly once on every path: null source, failure and success.
   * crashReporter must already be set.
   */
  static void fetchServerVersion(zzrh serverVersionSource) {
    if (serverVersionSource == null) {
      crashReporter.zza();
      return;
    }
    zzanm.zzn(
        serverVersionSource.zzb(),
        new zzanh() {
          @Override
          public void zza(Throwable throwable) {
            crashReporter.zza();
            ((zzabi)
                    ((zzabi) ((zzabi) logger.zzb()).zzo(throwable))
                        .zzn(
                            "com/google/android/libraries/mapsplatform/transportation/consumer/ConsumerApi$3",
                            "onFailure",
                            324,
                            "ConsumerApi.java"))
                .zzp("Failed to get ServerVersionMetadata");
          }

          @Override
          public void zzb(Object obj) {
            zzbm.zza().zzd((zzajf) obj);
            crashReporter.zza();
          }
        },
        zzaof.zza());
  }

  /**
   * Clears the initialization source and unbinds from {@link ConsumerService} if it is bound, then
   * releases the remaining SDK resources.
   */
  public void cleanUp() {
    try {
      // The source is cleared before unbinding, so a later initialize or getInstance gets a fresh
      // task. The service field itself is not reset here.
      if (service != null) {
        synchronized (lock) {
          initializationSource = null;
        }
        // context is set before binding, so it is non-null whenever service is.
        Objects.requireNonNull(context).unbindService(serviceConnection);
      }
      if (crashReporter != null) {
        crashReporter.zzb();
      }
      zzdr.zze();
    } catch (Error | RuntimeException error) {
      zzhs.zzb(error);
      throw error;
    }
  }

  /**
   * Obtains the required permissions that are not granted. Returns an empty list if the instance
   * has no context yet.
   */
  @NonNull
  public List<String> getMissingPermissions() {
    try {
      List<String> missingPermissions = new ArrayList<>();
      // context is only set once the provider install completes; before that, the list is empty.
      if (context != null) {
        for (String permission : REQUIRED_PERMISSIONS) {
          if (ContextCompat.checkSelfPermission(context, permission)
              != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(permission);
          }
        }
      }
      return missingPermissions;
    } catch (Error | RuntimeException error) {
      zzhs.zzb(error);
      throw error;
    }
  }

  /**
   * Gets the {@link TripModelManager} associated with the instance.
   *
   * @return the associated {@link TripModelManager} object, or {@code null} if it wasn't
   *     initialized yet.
   */
  public TripModelManager getTripModelManager() {
    try {
      // Null until onServiceConnected has run.
      return tripModelManager;
    } catch (Error | RuntimeException error) {
      zzhs.zzb(error);
      throw error;
    }
  }

  // Package-private accessors
  TaskCompletionSource getInitializationSource() {
    return initializationSource;
  }

  /**
   * The argument is ignored; the source is always cleared.
   */
  void clearInitializationSource(TaskCompletionSource value) {
    this.initializationSource = null;
  }

  ConsumerService getService() {
    return service;
  }

  void setService(ConsumerService value) {
    this.service = value;
  }

  AuthTokenFactory getAuthTokenFactory() {
    return this.authTokenFactory;
  }

  Context getContext() {
    return context;
  }

  ConsumerApiOptions getOptions() {
    return options;
  }

  zzcb getClientConfig() {
    return clientConfig;
  }

  Executor getExecutor() {
    return executor;
  }

  ExecutorService getExecutorService() {
    return executorService;
  }
}
