package testing

import app.injection.AuthServiceFactory
import app.injection.AuthenticatedClientFactory
import app.injection.LoggingClientFactory
import app.injection.MediaBuilderFactory
import app.injection.MediaRetrofitBuilderFactory
import app.injection.SearchServiceFactory
import app.injection.TokenAuthenticatorFactory
import app.prefs.SecurePrefs
import app.repository.ApiRepository

/** ApiRepository built through the app/injection factories in the chain that AppComponent uses. */
object AppGraph {
    fun apiRepository(prefs: SecurePrefs): ApiRepository {
        val authenticator = TokenAuthenticatorFactory.provideTokenAuthenticator(prefs,
            SearchServiceFactory.provideSearchService(MediaBuilderFactory.provideMediaBuilder(LoggingClientFactory.provideLoggingClient())))
        return ApiRepository(AuthServiceFactory.provideAuthService(MediaRetrofitBuilderFactory.provideMediaRetrofitBuilder(
            AuthenticatedClientFactory.provideAuthenticatedClient(authenticator))), prefs)
    }
}
