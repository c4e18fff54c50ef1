/*
 * Acts as a process-wide holder for shared services: a main-thread handler, application context,
 * logging, encryption, analytics, event storage, the consumer manager, network status and the SDK
 * version. Creating the single enum constant builds the main handler and the interceptor manager.
 * init wraps the caller's callback in Initializer2 and hands it to the interceptor manager. When
 * that wrapper's start() runs, initialize builds the services before the caller's start() is
 * invoked. Several getters create their service on first use, so they return a value even before
 * initialize.
 */
package com.evdedex.infra;

import analytics.AnalyticsService;

import app.support.LocaleInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bootstrap.Bootstrap;

import com.evdedex.infra.configuration.LptagEnvironment;
import com.vellaria.cn.app.R;
import com.evdedex.infra.controller.DBEncryptionService;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.loggos.Loggos;
import com.evdedex.infra.managers.ConsumerManager;

import app.eventlog.EventManagerService;

import initialization.DefaultInterceptor;
import initialization.SdkCallback;

import interception.InterceptorManager;

import logging.Logger;

import preferences.ConfigManager;

import scheduler.TaskScheduler;

import setup.InfraConfig;

import status.NetworkStatus;

import listener.api.UserInfo;

/**
 * dependency injection container of the application
 */
public enum Infra {

    /**
     * The single constant makes this a singleton shared across the process.
     */
    instance;

    public Handler mainHandler;
    public Context context;

    public Loggos loggos;
    public LptagEnvironment lptagEnvironment;

    public ConsumerManager consumerManager;
    public NetworkStatus lifecycle;
    public DBEncryptionService dbEncryptionService;
    public AnalyticsService dataStore;
    public String sdkVersion;
    public EventManagerService storage;

    public InterceptorManager interceptors = null;

    /**
     * Runs once, on first access to the enum. The interceptor manager is created here because init
     * calls setInitializer on it without a null check.
     */
    Infra() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        initInterceptors();
    }

    public static void initializeFrom(Infra source, Context context, InfraConfig config) {
        source.initialize(context, config);
    }

    public static String getProviderPrefix() {
        return "com.evdedex.infra.provider.";
    }

    public void shutdownTasks() {
        TaskScheduler.getInstance().shutdown();
    }

    /**
     * Runnables posted here run on the main thread; if no handler exists, the runnable is silently
     * dropped.
     */
    public void runOnMainThread(Runnable r) {
        if (mainHandler != null)
            mainHandler.post(r);
    }

    public void stopService() {
        if (lifecycle != null) {
            lifecycle.stop();
        }
    }

    public void clearDbEncryption() {
        getDbEncryptionService().clear();
    }

    public void setContext(Context applicationContext) {
        if (applicationContext != null) {
            // Only the application-wide context is kept, so the singleton does not hold onto the
            // caller's own context, which may be an Activity.
            context = applicationContext.getApplicationContext();
        } else {
            Logger.INSTANCE.error(Infra.class.getSimpleName(), ErrorCode.ERR_0000004F, "setContext: The context cannot be null!");
        }
    }

    public void startService() {
        if (lifecycle != null) {
            lifecycle.start();
        }
    }

    public AnalyticsService getDataStore() {
        if (dataStore == null) {
            dataStore = new AnalyticsService();
        }
        return dataStore;
    }

    public Context getContext() {
        return context;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public ConsumerManager getConsumerManager() {
        return consumerManager;
    }

    public DBEncryptionService getDbEncryptionService() {
        if(dbEncryptionService == null){
            dbEncryptionService = new DBEncryptionService();
        }
        return dbEncryptionService;
    }

    public EventManagerService getStorage() {
        if (storage == null)
            storage = new EventManagerService();

        return storage;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public Loggos getLoggos() {
        if (loggos == null) {
            loggos = new Loggos();
        }
        return loggos;
    }

    public LptagEnvironment getLptagEnvironment() {
        return lptagEnvironment;
    }

    /**
     * Nothing is initialized here directly. Setup is deferred until the interceptor manager calls
     * start() on the Initializer2 it receives.
     */
    public void init(Context context, InfraConfig config, SdkCallback callback) {
        Initializer2 initializer2 = new Initializer2(context, config, callback);
        // config.prepare() runs only when the lp_interceptors_enabled resource flag is true.
        boolean interceptorsEnabled = context.getResources().getBoolean(R.bool.lp_interceptors_enabled);
        Logger.INSTANCE.info(getClass().getSimpleName(), String.format("init: Interceptors enabled: %b", interceptorsEnabled));
        if (interceptorsEnabled) {
            config.prepare();
        }
        interceptors.setInitializer(initializer2);
    }

    /**
     * Forwards getUserInfo to the wrapped callback. Its start() builds Infra's services first, so
     * the delegate's start() sees them ready.
     */
    public class Initializer2 extends SdkCallback {
        public final Context context;
        public final InfraConfig config;
        public final SdkCallback delegate;

        public Initializer2(Context context, InfraConfig config, SdkCallback delegate) {
            this.context = context;
            this.config = config;
            this.delegate = delegate;
        }

        @Override
        public UserInfo getUserInfo() {
            return delegate.getUserInfo();
        }

        @Override
        public void start() {
            Logger.INSTANCE.info("Infra", "Initializing!");
            initializeFrom(Infra.this, this.context, this.config);
            delegate.start();
        }
    }

    /**
     * The context is set first because the locale update, ConsumerManager and Bootstrap all use
     * it. resolveSdkVersion can throw before any service below is created.
     */
    public final void initialize(Context context, InfraConfig config) {
        setContext(context);
        LocaleInfo.getInstance().updateFromContext(context);
        resolveSdkVersion(config != null ? config.getSdkVersion() : null);

        if (loggos == null) {
            loggos = new Loggos();
        }

        // lptagEnvironment and lifecycle are replaced on every call, while loggos and
        // dbEncryptionService are kept if they already exist.
        lptagEnvironment = new LptagEnvironment();

        if (dbEncryptionService == null) {
            dbEncryptionService = new DBEncryptionService();
        }
        lifecycle = new NetworkStatus();

        // Without a config, consumerManager keeps its previous value (null on the first call) and
        // storage is not linked to it.
        if (config != null) {
            consumerManager = new ConsumerManager(context, config.getAuthParams());
            getStorage().observeAuthState(consumerManager);
        }

        Bootstrap.instance.register(context);
    }

    /**
     * A non-empty argument wins and is saved under SDK_VERSION. A null or empty argument falls
     * back to the saved value. For example, a first call with "5.0" stores it, and a later call
     * with null yields "5.0"; if nothing was ever saved, this throws IllegalStateException.
     */
    public final void resolveSdkVersion(String fromIppSdkVersion) {
        if (TextUtils.isEmpty(fromIppSdkVersion)) {
            sdkVersion = ConfigManager.getInstance().getString("SDK_VERSION", "", "");
            if (TextUtils.isEmpty(sdkVersion)) {
                throw new IllegalStateException("must have a value for sdk-version!");
            }
        } else {
            sdkVersion = fromIppSdkVersion;
            ConfigManager.getInstance().setString("SDK_VERSION", "", sdkVersion);
        }
    }

    /**
     * Guarded by a null check, so repeat calls keep the existing manager. The default interceptor
     * is given the manager's entries and the manager itself.
     */
    public final void initInterceptors() {
        if (interceptors == null) {
            interceptors = new InterceptorManager();
            interceptors.add(new DefaultInterceptor(interceptors.getEntries(), interceptors));
        }
    }

    public boolean hasActiveInterceptors() {
        InterceptorManager interceptorManager = interceptors;
        return interceptorManager != null && interceptorManager.isActive();
    }

}
