/*
 * Answers OkHttp authentication challenges by logging in again with the stored pre-login
 * credentials and retrying the failed request with the new bearer token. The refresh runs under a
 * lock on the instance, and if another request has already replaced the token, that token is
 * reused.
 */
package com.vellaria.cn.app.data.exceptions

import app.api.TokenService
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.analytics2.PortalRequestParams
import app.prefs.SecurePrefs
import app.prefs.*
import network.ApiResult
import app.compose.stability.StabilityHolder

class TokenAuthenticator(
    private val preferences: SecurePrefs,
    private val tokenService: TokenService,
): Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val extendedUrl = "${preferences.url}/api/native/v1/login/LoginExtended"
        val fingerprint = preferences.fingerprint ?: ""
        val username = preferences.preLogin?.username ?: ""
        val password = preferences.preLogin?.password ?: ""
        val rememberMe = preferences.preLogin?.isRememberMe ?: false
        // This is the bare token the failed request sent. Comparing it with the stored token shows
        // whether a concurrent refresh already happened.
        val accessToken = response.request.header("Authorization")?.removePrefix("Bearer ")
        val portalId = preferences.portalId
        val baseUrl = preferences.url

        val params = PortalRequestParams.loginParams(username, password, fingerprint, rememberMe.toString(), portalId, baseUrl)

        // Serializes concurrent 401s so that only one login call runs at a time.
        return synchronized(this) {
            val currentToken = preferences.accessToken
            // Only refresh if no other request has already replaced the token meanwhile
            if (accessToken == currentToken) {
                // Blocks the OkHttp thread because authenticate must return its result
                // synchronously.
                val result = runBlocking { tokenService.refreshToken(extendedUrl, params) }
                if (result is ApiResult.Success) {
                    val newToken = result.value.token
                    preferences.accessToken = newToken
                    response.request.withAuthorizationHeader("Bearer $newToken")
                } else {
                    // Returning null makes OkHttp stop retrying and pass the original response to
                    // the caller.
                    StabilityHolder.touch()
                    null
                }
            } else {
                // Another request refreshed the token in the meantime, so the retry uses the
                // stored token without logging in again.
                preferences.accessToken = currentToken
                response.request.withAuthorizationHeader("Bearer $currentToken")
            }
        }
    }

    /**
     * header() replaces any existing Authorization value rather than adding a second one.
     */
    private fun Request.withAuthorizationHeader(authorization: String): Request {
        return newBuilder()
            .header("Authorization", authorization)
            .build()
    }
}
