package app.repository

import androidx.test.core.app.ApplicationProvider
import app.injection.AuthServiceFactory
import app.injection.AuthenticatedClientFactory
import app.injection.LoggingClientFactory
import app.injection.MediaBuilderFactory
import app.injection.MediaRetrofitBuilderFactory
import app.injection.SearchServiceFactory
import app.injection.StorageManagerFactory
import app.injection.TokenAuthenticatorFactory
import app.prefs.SecurePrefs
import com.vellaria.cn.app.data.models.PreLogin
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import network.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * ApiRepository against the backend stand-in, built as AppComponent builds it (cases 0 to 7):
 * the authenticated client carries the TokenAuthenticator, whose TokenService has its own client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiRepositoryTest {
    private val backend = BackendStub()
    private lateinit var prefs: SecurePrefs
    private lateinit var repository: ApiRepository

    @Before
    fun setUp() {
        backend.start(0)
        prefs = StorageManagerFactory.provideStorageManager(ApplicationProvider.getApplicationContext())
        prefs.setUrl(backend.baseUrl())
        val tokenService = SearchServiceFactory.provideSearchService(
            MediaBuilderFactory.provideMediaBuilder(LoggingClientFactory.provideLoggingClient()))
        val authenticator = TokenAuthenticatorFactory.provideTokenAuthenticator(prefs, tokenService)
        val api = AuthServiceFactory.provideAuthService(MediaRetrofitBuilderFactory.provideMediaRetrofitBuilder(
            AuthenticatedClientFactory.provideAuthenticatedClient(authenticator)))
        repository = ApiRepository(api, prefs)
    }

    @After
    fun tearDown() = backend.stop()

    private fun login(password: String) = runBlocking {
        repository.loginExtended("demo", password, "", "false", "", backend.baseUrl())
    }

    @Test
    fun loginWithTheRightPasswordGivesAToken() {
        val result = login("demo1234")
        assertTrue(result.toString(), result is ApiResult.Success)
        assertTrue((result as ApiResult.Success).data.token.isNotEmpty())
    }

    @Test
    fun loginWithAWrongPasswordFailsWithInvalidCredential() {
        val result = login("wrong")
        assertTrue(result.toString(), result is ApiResult.Failure)
        assertEquals("InvalidCredential", (result as ApiResult.Failure).error?.code)
    }

    @Test
    fun expiredTokenIsRenewedByLoggingInAgain() {
        val token = (login("demo1234") as ApiResult.Success).data.token
        prefs.setAccessToken(token)
        prefs.setPreLogin(PreLogin("demo", "demo1234", false))
        val expire = URL(backend.baseUrl() + "/__stub/expire-tokens").openConnection() as HttpURLConnection
        expire.requestMethod = "POST"
        assertEquals(200, expire.responseCode)

        val result = runBlocking { repository.getAccountProfile() }
        assertTrue(result.toString(), result is ApiResult.Success)
        assertEquals("demo", (result as ApiResult.Success).data.username)
        assertNotEquals(token, prefs.getAccessToken())
    }
}
