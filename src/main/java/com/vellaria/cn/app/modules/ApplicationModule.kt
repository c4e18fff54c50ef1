package com.vellaria.cn.app.modules

import android.content.Context
import androidx.room.Room
import app.analytics2.HostSetting
import app.api.ApiService
import app.api.FeedMatchApi
import app.api.MSiteApi
import app.api.MobileResourceApi
import app.api.TokenService
import app.database.LoggedInUserDao
import app.database.PlayerLobbyGameDao
import app.database.PlayerPromotionsDao
import app.database.RecentSearchesDao
import app.database.UserTappedDao
import app.prefs.SecurePrefs
import com.vellaria.cn.app.data.exceptions.TokenAuthenticator
import com.vellaria.cn.app.database.LoggedInUserDatabase
import com.vellaria.cn.app.database.PlayerLobbyDatabase
import com.vellaria.cn.app.database.SearchDatabase
import com.vellaria.cn.app.database.UserTappedDatabase
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import network.ApiResultCallAdapterFactory
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app's bindings, which every app/injection factory asks for. Every ApiService, MSiteApi and
 * FeedMatchApi call passes its full URL, so the builders' base URL only serves the relative
 * MobileResourceApi.getDefaultResource: the first config host.
 */
class ApplicationModule {

    companion object {
        @JvmField
        val module = ApplicationModule()

        private const val CONFIG_HOST = "https://res-alpha.example/native/app/config/"
    }

    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    fun provideStorageManager(context: Context): SecurePrefs = SecurePrefs.getInstance(context)

    fun provideTokenAuthenticator(securePrefs: SecurePrefs, tokenService: TokenService) =
        TokenAuthenticator(securePrefs, tokenService)

    /** A client without the authenticator, for the calls that log in again. */
    fun provideLoggingClient(): OkHttpClient = client(null)

    fun provideHttpClient(): OkHttpClient = client(null)

    fun provideAuthenticatedClient(authenticator: TokenAuthenticator): OkHttpClient = client(authenticator)

    fun provideSecureClient(authenticator: TokenAuthenticator): OkHttpClient = client(authenticator)

    fun provideMediaBuilder(client: OkHttpClient): Retrofit.Builder = builder(client)

    fun provideMediaRetrofitBuilder(client: OkHttpClient): Retrofit.Builder = builder(client)

    fun provideRetrofitBuilder(client: OkHttpClient): Retrofit.Builder = builder(client)

    fun provideSecureRetrofitBuilder(client: OkHttpClient): Retrofit.Builder = builder(client)

    fun provideAuthService(builder: Retrofit.Builder): ApiService = builder.build().create(ApiService::class.java)

    fun provideApiService(builder: Retrofit.Builder): FeedMatchApi = builder.build().create(FeedMatchApi::class.java)

    fun provideReportService(builder: Retrofit.Builder): MSiteApi = builder.build().create(MSiteApi::class.java)

    fun provideSearchService(builder: Retrofit.Builder): TokenService = builder.build().create(TokenService::class.java)

    fun provideSyncService(builder: Retrofit.Builder): MobileResourceApi = builder.build().create(MobileResourceApi::class.java)

    fun providePlayerLobbyDatabase(context: Context): PlayerLobbyDatabase =
        Room.databaseBuilder(context, PlayerLobbyDatabase::class.java, "player_lobby_database")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()

    fun provideLobbyDao(database: PlayerLobbyDatabase): PlayerLobbyGameDao = database.lobbyDao()

    fun provideLobbyMatchDao(database: PlayerLobbyDatabase): PlayerPromotionsDao = database.playerDao()

    fun provideLoggedInUserDatabase(context: Context): LoggedInUserDatabase =
        Room.databaseBuilder(context, LoggedInUserDatabase::class.java, "logged_in_user_database")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()

    fun provideLoggedInUserDao(database: LoggedInUserDatabase): LoggedInUserDao = database.userDao()

    fun provideSearchDatabase(context: Context): SearchDatabase =
        Room.databaseBuilder(context, SearchDatabase::class.java, "search_database")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()

    fun provideSearchDao(database: SearchDatabase): RecentSearchesDao = database.searchDao()

    fun provideUserTappedDatabase(context: Context): UserTappedDatabase =
        Room.databaseBuilder(context, UserTappedDatabase::class.java, "user_tapped_database")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()

    fun provideTappedDao(database: UserTappedDatabase): UserTappedDao = database.userTappedDao()

    private fun client(authenticator: Authenticator?): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        if (authenticator != null) builder.authenticator(authenticator)
        return builder.build()
    }

    private fun builder(client: OkHttpClient): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(HostSetting.apply(CONFIG_HOST))
        .client(client)
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
}
