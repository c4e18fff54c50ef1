/*
 * Keeps one brand's consumer and authentication state, loading a stored consumer at construction
 * and saving each result back to the repository. startAuthentication cancels any running
 * AuthRequest, marks the state in progress and starts a new request whose listener routes each
 * result into the login, swap or failure handler. Each handler updates state, saves, tells the
 * persistent AuthStateListener subscriptions the old and new state and consumer, then fires and
 * clears the one-shot StateListener callbacks. Every method after construction synchronizes on the
 * manager itself.
 */
package com.evdedex.infra.managers

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import app.auth.failure.AuthFailure
import listener.api.AuthStateListener
import listener.api.StateListener
import logging.Logger
import app.consumer.Consumer
import repository.ConsumerRepository
import request.AuthRequest

open class ConsumerManager(
    private val appContext: Context,
    private val brandId: String
) {

    enum class AuthState {
        NOT_AUTHENTICATED,
        AUTH_IN_PROGRESS,
        AUTHENTICATED,
        AUTH_FAILED,
    }

    /**
     * Shared repository instance; every handler writes the consumer for brandId back through it,
     * including null on failure.
     */
    private val consumerRepository = ConsumerRepository.getInstance(appContext)

    /**
     * One-shot listeners for the current attempt, invoked by whichever handler runs and then
     * cleared; a listener added twice is held once.
     */
    private val callbacks = HashSet<StateListener>()
    /**
     * Persistent listeners told of each start, login, swap and failure, with old and new state and
     * consumer.
     */
    private val subscriptions = HashSet<AuthStateListener>()
    private var consumer: Consumer? = null
    private var authState = AuthState.NOT_AUTHENTICATED
    private var lastError: AuthFailure? = null
    /**
     * The in-flight request, cancelled and replaced whenever startAuthentication runs again.
     */
    private var authRequest: AuthRequest? = null

    init {
        // An empty brandId skips loading. A stored consumer loads while authState stays
        // NOT_AUTHENTICATED, so isAuthenticated is false until a login or markAuthenticated.
        if (brandId.isNotEmpty()) {
            consumer = consumerRepository.getConsumer(brandId)
        }
    }

    open fun getConsumer(): Consumer? = synchronized(this) { consumer }

    /**
     * Should only be called by AuthRequest on successful authentication
     */
    private fun handleLogin(newConsumer: Consumer) {
        Logger.info(TAG, "Successfully logged in ${Logger.mask(newConsumer)}")
        synchronized(this) {
            // Old values are captured before the overwrite so subscribers receive both sides of
            // the transition.
            val oldAuthState = authState
            val oldConsumer = consumer
            authState = AuthState.AUTHENTICATED
            consumer = newConsumer
            lastError = null
            consumerRepository.saveConsumer(brandId, consumer)
            subscriptions.forEach { callback ->
                callback.onAuthStateChanged(oldAuthState, authState, oldConsumer, consumer)
            }
            callbacks.forEach { callback ->
                callback.onUpdate(newConsumer)
            }
            // Clearing makes each callback fire at most once per attempt.
            callbacks.clear()
        }
    }

    private fun handleConsumerSwap(newConsumer: Consumer) {
        Logger.info(TAG, "Encountered unexpected consumerId; performing consumer swap" +
            " from ${Logger.mask(consumer)} to ${Logger.mask(newConsumer)}.")
        synchronized(this) {
            val oldConsumer = consumer
            authState = AuthState.AUTHENTICATED
            consumer = newConsumer
            lastError = null
            consumerRepository.saveConsumer(brandId, consumer)
            subscriptions.forEach { callback ->
                callback.onAuthStateChanged(AuthState.AUTHENTICATED, AuthState.AUTHENTICATED, oldConsumer, consumer)
            }
            callbacks.forEach { callback ->
                callback.onChange(oldConsumer!!, newConsumer)
            }
            callbacks.clear()
        }
    }

    /**
     * Should only be called by AuthRequest on failed authentication
     */
    private fun handleAuthFailure(error: AuthFailure) {
        Logger.error(TAG, "Auth failed. Reason: $error")
        synchronized(this) {
            val oldAuthState = authState
            val oldConsumer = consumer
            authState = AuthState.AUTH_FAILED
            // A failure drops the consumer both in memory and in storage for this brand.
            consumer = null
            lastError = error
            consumerRepository.saveConsumer(brandId, consumer)
            subscriptions.forEach { callback ->
                callback.onAuthStateChanged(oldAuthState, authState, oldConsumer, consumer)
            }
            callbacks.forEach { callback -> callback.onFailure(error) }
            callbacks.clear()
        }
    }

    open fun hasConsumer(): Boolean = synchronized(this) { consumer != null }

    fun isAuthenticated(): Boolean = synchronized(this) {
        // Both must hold: markAuthenticated without a consumer still yields false.
        authState == AuthState.AUTHENTICATED && consumer != null
    }

    fun startAuthentication(
        params: LPAuthenticationParams?,
        domainRegionId: String?,
        appId: String?,
        certificatePins: List<String>?,
        engagementOrigin: String?,
        callback: StateListener?
    ) = synchronized(this) {
        authRequest?.let {
            it.cancel()
            authRequest = null
        }
        val oldAuthState = authState
        authState = AuthState.AUTH_IN_PROGRESS
        callback?.let {
            callbacks.add(it)
        }
        val request = AuthRequest(
            appContext,
            brandId,
            domainRegionId,
            params,
            appId,
            certificatePins,
            engagementOrigin,
            object : StateListener {
                override fun onUpdate(consumer: Consumer) {
                    // The handlers lock again on the same monitor; JVM monitors are reentrant, so
                    // the nested blocks do not deadlock.
                    synchronized(this@ConsumerManager) {
                        // potential switched consumerId's
                        // consumer can initially be null, so ignore it in the check then
                        if (this@ConsumerManager.consumer != null) {
                            // Swap only when the current consumer has a non-empty consumerId and
                            // is not equal to the incoming one; a stored consumer with an empty
                            // consumerId is simply replaced as a login.
                            if (!this@ConsumerManager.consumer!!.consumerId.isNullOrEmpty() &&
                                this@ConsumerManager.consumer != consumer) {
                                // perform consumer swap internally
                                handleConsumerSwap(consumer)
                            }
                            else {
                                // treat as a login
                                handleLogin(consumer)
                            }
                        }
                        else {
                            // treat as a login
                            handleLogin(consumer)
                        }
                    }
                }
                // Ignored because swaps are detected by comparing consumers in onUpdate instead.
                override fun onChange(oldConsumer: Consumer, newConsumer: Consumer) {}
                override fun onFailure(error: AuthFailure) = handleAuthFailure(error)
            }
        )
        authRequest = request
        // Subscribers hear of the IN_PROGRESS transition only after the request has started, with
        // the current consumer as both old and new.
        request.start()
        // Send out all events
        subscriptions.forEach { callback ->
            callback.onAuthStateChanged(oldAuthState, authState, consumer, consumer)
        }
    }

    fun resetAuthState() = synchronized(this) {
        // Only the state changes: no listener is notified and the consumer is kept.
        authState = AuthState.NOT_AUTHENTICATED
    }

    fun markAuthenticated() = synchronized(this) {
        authState = AuthState.AUTHENTICATED
    }

    fun addSubscription(subscription: AuthStateListener) {
        synchronized(this) {
            subscriptions.add(subscription)
        }
    }

    companion object {
        private const val TAG = "ConsumerManager"
    }

}
