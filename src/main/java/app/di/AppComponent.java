/*
 * Wires the app's object graph with Dagger Hilt at four levels: application singletons (HTTP
 * clients, Retrofit builders, API services, databases, DAOs and SecurePrefs), an activity-retained
 * component that supplies one retained lifecycle, activity components that publish the set of view
 * model keys, and view model components that build each view model on request. Each level holds
 * references to its parents, and its provider classes switch on an integer id, reading sibling
 * provider fields only when get() runs. The graph is entered through
 * AppComponent.builder().setAppModule(...).build(), and Hilt derives the retained, activity and
 * view model components from that root. DoubleCheck caches application singletons per
 * AppComponentImpl and the four shared repositories per ViewModelComponentImpl. View models and
 * the five small repositories are built anew on every request.
 */
package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import app.api.FeedMatchApi;
import app.api.MSiteApi;
import app.api.MobileResourceApi;
import app.api.TokenService;
import app.base.BaseViewModelInjector;
import app.database.LoggedInUserDao;
import app.database.PlayerLobbyGameDao;
import app.database.PlayerPromotionsDao;
import app.database.RecentSearchesDao;
import app.database.UserTappedDao;
import app.injection.AuthServiceFactory;
import app.injection.AuthenticatedClientFactory;
import app.injection.LobbyDaoFactory;
import app.injection.LobbyMatchDaoFactory;
import app.injection.LoggedInUserDaoFactory;
import app.injection.LoggedInUserDatabaseFactory;
import app.injection.LoggingClientFactory;
import app.injection.MediaBuilderFactory;
import app.injection.MediaRetrofitBuilderFactory;
import app.injection.PlayerLobbyDatabaseFactory;
import app.injection.ReportServiceFactory;
import app.injection.SearchDaoFactory;
import app.injection.SearchDatabaseFactory;
import app.injection.SearchServiceFactory;
import app.injection.SecureClientFactory;
import app.injection.SecureRetrofitBuilderFactory;
import app.injection.StorageManagerFactory;
import app.injection.SyncServiceFactory;
import app.injection.TappedDaoFactory;
import app.injection.TokenAuthenticatorFactory;
import app.injection.UserTappedDatabaseFactory;
import app.injection.ApiServiceFactory;
import app.injection.HttpClientFactory;
import app.injection.RetrofitBuilderFactory;
import app.prefs.SecurePrefs;
import app.repository.ApiRepository;
import app.repository.FeedMatchRepository;
import app.repository.LoggedInUserRepository;
import app.repository.MSiteRepository;
import app.repository.MobileResourceRepository;
import app.repository.PromotionsRepository;
import app.repository.SearchRepository;
import app.repository.UserTappedRepository;
import lc.AccountViewModelFactory;
import lc.AccountViewModelKey;
import lc.WithdrawalDetailsViewModelFactory;
import lc.WithdrawalDetailsViewModelKey;
import lc.WithdrawalFormViewModelFactory;
import lc.WithdrawalFormViewModelKey;
import lc.WithdrawalSelectMethodViewModelFactory;
import lc.WithdrawalSelectMethodViewModelKey;
import app.viewmodel.casino.CasinoDetailsViewModelFactory;
import app.viewmodel.casino.CasinoDetailsViewModelKey;
import app.viewmodel.casino.CasinoFilteredResultsViewModelFactory;
import app.viewmodel.casino.CasinoFilteredResultsViewModelKey;
import app.viewmodel.casino.CasinoGameFiltersViewModelFactory;
import app.viewmodel.casino.CasinoGameFiltersViewModelKey;
import app.viewmodel.casino.CasinoSearchGameViewModelFactory;
import app.viewmodel.casino.CasinoSearchGameViewModelKey;
import app.viewmodel.casino.CasinoViewModelFactory;
import app.viewmodel.casino.CasinoViewModelKey;
import app.viewmodel.common.OtpFirstTimeActivationViewModelFactory;
import app.viewmodel.common.OtpFirstTimeActivationViewModelKey;
import app.viewmodel.common.PopupViewModelFactory;
import app.viewmodel.common.PopupViewModelKey;
import app.viewmodel.esports.ESportsViewModelFactory;
import app.viewmodel.esports.ESportsViewModelKey;
import app.viewmodel.forgotpassword.ForgotPasswordViewModelFactory;
import app.viewmodel.forgotpassword.ForgotPasswordViewModelKey;
import app.viewmodel.history.BettingHistoryViewModelFactory;
import app.viewmodel.history.BettingHistoryViewModelKey;
import app.viewmodel.history.DepositWithdrawalHistoryViewModelFactory;
import app.viewmodel.history.DepositWithdrawalHistoryViewModelKey;
import app.viewmodel.home.HomeViewModelFactory;
import app.viewmodel.home.HomeViewModelKey;
import app.viewmodel.inbox.InboxViewModelFactory;
import app.viewmodel.inbox.InboxViewModelKey;
import app.viewmodel.inbox.MessageViewModelFactory;
import app.viewmodel.inbox.MessageViewModelKey;
import app.viewmodel.jackpot.InhouseProgressiveJackpotViewModelFactory;
import app.viewmodel.jackpot.InhouseProgressiveJackpotViewModelKey;
import app.viewmodel.jackpot.JackpotBannerViewModelFactory;
import app.viewmodel.jackpot.JackpotBannerViewModelKey;
import app.viewmodel.kenolotto.KenoLottoViewModelFactory;
import app.viewmodel.kenolotto.KenoLottoViewModelKey;
import app.viewmodel.livecasino.LiveCasinoViewModelFactory;
import app.viewmodel.livecasino.LiveCasinoViewModelKey;
import app.viewmodel.login.LoginViewModelFactory;
import app.viewmodel.login.LoginViewModelKey;
import app.viewmodel.login.LogoutViewModelFactory;
import app.viewmodel.login.LogoutViewModelKey;
import app.viewmodel.login.MaintenanceViewModelFactory;
import app.viewmodel.login.MaintenanceViewModelKey;
import app.viewmodel.otp.OtpViewModelFactory;
import app.viewmodel.otp.OtpViewModelKey;
import app.viewmodel.poker.PokerBuyInViewModelFactory;
import app.viewmodel.poker.PokerBuyInViewModelKey;
import app.viewmodel.poker.PokerViewModelFactory;
import app.viewmodel.poker.PokerViewModelKey;
import app.viewmodel.productdetails.ProductDetailsViewModelFactory;
import app.viewmodel.productdetails.ProductDetailsViewModelKey;
import app.viewmodel.profile.AccountProfileViewModelFactory;
import app.viewmodel.profile.AccountProfileViewModelKey;
import app.viewmodel.profile.BankDetailsViewModelFactory;
import app.viewmodel.profile.BankDetailsViewModelKey;
import app.viewmodel.profile.ChangePasswordViewModelFactory;
import app.viewmodel.profile.ChangePasswordViewModelKey;
import app.viewmodel.profile.DeleteBankAccountViewModelFactory;
import app.viewmodel.profile.DeleteBankAccountViewModelKey;
import app.viewmodel.profile.OTPProfileViewModelFactory;
import app.viewmodel.profile.OTPProfileViewModelKey;
import app.viewmodel.promotions.PromotionsDetailsViewModelFactory;
import app.viewmodel.promotions.PromotionsDetailsViewModelKey;
import app.viewmodel.promotions.PromotionsViewModelFactory;
import app.viewmodel.promotions.PromotionsViewModelKey;
import app.viewmodel.registration.RegistrationViewModelFactory;
import app.viewmodel.registration.RegistrationViewModelKey;
import app.viewmodel.rem.RemDetailsViewModelFactory;
import app.viewmodel.rem.RemDetailsViewModelKey;
import app.viewmodel.rewards.MyBonusViewModelFactory;
import app.viewmodel.rewards.MyBonusViewModelKey;
import app.viewmodel.rewards.MyRebatesViewModelFactory;
import app.viewmodel.rewards.MyRebatesViewModelKey;
import app.viewmodel.rewards.MyRewardsViewModelFactory;
import app.viewmodel.rewards.MyRewardsViewModelKey;
import app.viewmodel.settings.SoftwareUpdateViewModelFactory;
import app.viewmodel.settings.SoftwareUpdateViewModelKey;
import app.viewmodel.splash.SplashViewModelFactory;
import app.viewmodel.splash.SplashViewModelKey;
import app.viewmodel.sports.SportsViewModelFactory;
import app.viewmodel.sports.SportsViewModelKey;
import app.viewmodel.trading.TradingViewModelFactory;
import app.viewmodel.trading.TradingViewModelKey;
import ld.VipViewModelFactory;
import ld.VipViewModelKey;

import com.vellaria.cn.app.ApplicationController;
import com.vellaria.cn.app.DepositActivity;
import com.vellaria.cn.app.MainActivity;
import com.vellaria.cn.app.MainActivityViewModel;
import com.vellaria.cn.app.SignUpBonusActivity;
import com.vellaria.cn.app.SignUpBonusViewModel;
import com.vellaria.cn.app.WebViewActivity;
import com.vellaria.cn.app.WithdrawActivity;
import com.vellaria.cn.app.data.exceptions.TokenAuthenticator;
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository;
import com.vellaria.cn.app.database.LoggedInUserDatabase;
import com.vellaria.cn.app.database.PlayerLobbyDatabase;
import com.vellaria.cn.app.database.SearchDatabase;
import com.vellaria.cn.app.database.UserTappedDatabase;
import com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel;
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalAccountDetailsViewModel;
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel;
import com.vellaria.cn.app.ui.account.viewmodel.WithdrawalSelectMethodViewModel;
import com.vellaria.cn.app.ui.casino.CasinoDetailsViewModel;
import com.vellaria.cn.app.ui.casino.CasinoFilteredResultsViewModel;
import com.vellaria.cn.app.ui.casino.CasinoGameFiltersViewModel;
import com.vellaria.cn.app.ui.casino.CasinoSearchGameViewModel;
import com.vellaria.cn.app.ui.casino.CasinoViewModel;
import com.vellaria.cn.app.ui.common.viewmodel.OtpFirstTimeActivationViewModel;
import com.vellaria.cn.app.ui.common.viewmodel.PopupViewModel;
import com.vellaria.cn.app.ui.esports.ESportsViewModel;
import com.vellaria.cn.app.ui.forgotpassword.ForgotPasswordViewModel;
import com.vellaria.cn.app.ui.history.BettingHistoryViewModel;
import com.vellaria.cn.app.ui.history.DepositWithdrawalHistoryViewModel;
import com.vellaria.cn.app.ui.home.HomeViewModel;
import com.vellaria.cn.app.ui.inbox.InboxViewModel;
import com.vellaria.cn.app.ui.inbox.MessageViewModel;
import com.vellaria.cn.app.ui.jackpot.viewmodel.InhouseProgressiveJackpotViewModel;
import com.vellaria.cn.app.ui.jackpot.viewmodel.JackpotBannerViewModel;
import com.vellaria.cn.app.ui.kenolotto.KenoLottoViewModel;
import com.vellaria.cn.app.ui.livecasino.LiveCasinoViewModel;
import com.vellaria.cn.app.ui.login.LoginViewModel;
import com.vellaria.cn.app.ui.login.LogoutViewModel;
import com.vellaria.cn.app.ui.login.MaintenanceViewModel;
import com.vellaria.cn.app.ui.otp.OtpViewModel;
import com.vellaria.cn.app.ui.poker.PokerBuyInViewModel;
import com.vellaria.cn.app.ui.poker.PokerViewModel;
import com.vellaria.cn.app.ui.productdetails.ProductDetailsViewModel;
import com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel;
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel;
import com.vellaria.cn.app.ui.profile.viewmodel.ChangePasswordViewModel;
import com.vellaria.cn.app.ui.profile.viewmodel.DeleteBankAccountViewModel;
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel;
import com.vellaria.cn.app.ui.promotions.PromotionsDetailsViewModel;
import com.vellaria.cn.app.ui.promotions.PromotionsViewModel;
import com.vellaria.cn.app.ui.registration.RegistrationViewModel;
import com.vellaria.cn.app.ui.rem.RemDetailsViewModel;
import com.vellaria.cn.app.ui.rewards.MyBonusViewModel;
import com.vellaria.cn.app.ui.rewards.MyRebatesViewModel;
import com.vellaria.cn.app.ui.rewards.MyRewardsViewModel;
import com.vellaria.cn.app.ui.settings.SoftwareUpdateViewModel;
import com.vellaria.cn.app.ui.splash.SplashViewModel;
import com.vellaria.cn.app.ui.sports.SportsViewModel;
import com.vellaria.cn.app.ui.trading.TradingViewModel;
import com.vellaria.cn.app.ui.vip.VipViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Holds only nested types and the static entry point; it keeps no state of its own.
 */
public final class AppComponent {
  /**
   * Each call returns a fresh builder, and each built component owns its own DoubleCheck caches,
   * so building twice yields two independent sets of clients, databases and preferences in the
   * same process.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * The only input is the ApplicationContextModule, from which the preferences and all four
   * databases later obtain their Context.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until setAppModule is called; build() rejects a builder in that state.
     */
    public dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

    public AppComponentBuilder() {
    }

    /**
     * Stores whatever Preconditions.checkNotNull returns for the argument, not the argument itself. Calling this
     * again replaces the earlier module, because only the last value is read by build().
     */
    public AppComponentBuilder setAppModule(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
      // checkNotNull throws NullPointerException for a null argument, so a null module fails here
      // rather than later in build().
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The result is typed as ServiceInjectorBase, so callers hold it through the injector
     * interface rather than the provider fields.
     */
    public ServiceInjectorBase build() {
      // Throws IllegalStateException naming ApplicationContextModule when setAppModule was never
      // called, so a missing module fails at build time instead of at the first context lookup
      // inside a provider.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      // The module is handed straight to the component; nothing is created yet because every
      // singleton is built lazily on first get().
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Application-scope component: 24 provider fields, each assigned once in initialize, are read by
   * AppSingletonProvider.get() through componentImpl whenever one singleton needs another.
   */
  public static final class AppComponentImpl extends ServiceInjectorBase {
    /**
     * Kept so cases 4, 9, 12, 15 and 20 can turn it into a Context on first use; it is assigned
     * before initialize runs.
     */
    public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;

    /**
     * Handed to every AppSingletonProvider so a provider can reach sibling fields; because those
     * fields are read only inside get(), initialize may assign them in any order.
     */
    public final AppComponentImpl componentImpl = this;

    /**
     * Id 13: MobileResourceApi built by SyncServiceFactory over mediaRetrofitBuilderProvider; its
     * only reader is MobileResourceRepository (view model id 3).
     */
    public javax.inject.Provider<MobileResourceApi> cacheServiceProvider;

    /**
     * Id 16: FeedMatchApi built by ApiServiceFactory over retrofitBuilderProvider; read only by
     * FeedMatchRepository (view model id 17).
     */
    public javax.inject.Provider<FeedMatchApi> cacheProvider;

    /**
     * Id 21: MSiteApi built by ReportServiceFactory over secureRetrofitBuilderProvider; read only
     * by MSiteRepository (view model id 20), together with preferences.
     */
    public javax.inject.Provider<MSiteApi> cacheDaoProvider;

    /**
     * Id 6: Retrofit.Builder over okHttpClientProvider; its only consumer is apiServiceProvider
     * (id 5).
     */
    public javax.inject.Provider<retrofit2.Retrofit.Builder> mediaBuilderProvider;

    /**
     * Id 1: Retrofit.Builder over loggingHttpClientProvider; shared by networkModuleProvider (id
     * 0) and cacheServiceProvider (id 13), so both services receive the same cached builder
     * instance.
     */
    public javax.inject.Provider<retrofit2.Retrofit.Builder> mediaRetrofitBuilderProvider;

    /**
     * Id 17: Retrofit.Builder over downloadHttpClientProvider; feeds only cacheProvider (id 16).
     */
    public javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;

    /**
     * Id 22: Retrofit.Builder over apiHttpClientProvider; feeds only cacheDaoProvider (id 21).
     */
    public javax.inject.Provider<retrofit2.Retrofit.Builder> secureRetrofitBuilderProvider;

    /**
     * Id 2: OkHttpClient from AuthenticatedClientFactory, built from authenticatorProvider; feeds
     * only mediaRetrofitBuilderProvider.
     */
    public javax.inject.Provider<OkHttpClient> loggingHttpClientProvider;

    /**
     * Id 18: OkHttpClient from HttpClientFactory with no inputs; feeds only
     * retrofitBuilderProvider.
     */
    public javax.inject.Provider<OkHttpClient> downloadHttpClientProvider;

    /**
     * Id 5: TokenService from SearchServiceFactory over mediaBuilderProvider. The chain 5, 6, 7
     * takes no authenticator input, so the authenticator (id 3) can request this service without
     * looping back into itself.
     */
    public javax.inject.Provider<TokenService> apiServiceProvider;

    /**
     * Id 23: OkHttpClient from SecureClientFactory, built from the same cached authenticator that
     * id 2 uses; feeds only secureRetrofitBuilderProvider.
     */
    public javax.inject.Provider<OkHttpClient> apiHttpClientProvider;

    /**
     * Id 0: ApiService from AuthServiceFactory over mediaRetrofitBuilderProvider; ApiRepository
     * (view model id 1) reads it alongside preferences.
     */
    public javax.inject.Provider<ApiService> networkModuleProvider;

    /**
     * Id 9: shared by playerLobbyDaoProvider (id 8) and playerLobbyRepositoryDaoProvider (id 10),
     * so both DAOs come from one database instance.
     */
    public javax.inject.Provider<PlayerLobbyDatabase> playerLobbyDatabaseProvider;

    /**
     * Id 12: the only source for loggedInUserDaoProvider (id 11).
     */
    public javax.inject.Provider<LoggedInUserDatabase> loggedInUserDatabaseProvider;

    /**
     * Id 4: the most widely read singleton. The authenticator, ApiRepository, MSiteRepository,
     * MainActivityViewModel and every member-injected view model read it.
     */
    public javax.inject.Provider<SecurePrefs> preferencesProvider;

    /**
     * Id 3: needs preferences and apiServiceProvider. The cached instance is shared by the two
     * authenticated clients, ids 2 and 23.
     */
    public javax.inject.Provider<TokenAuthenticator> authenticatorProvider;

    /**
     * Id 7: OkHttpClient from LoggingClientFactory with no inputs; feeds only
     * mediaBuilderProvider.
     */
    public javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Id 8: its DAO backs each new PlayerLobbyRepository that playerLobbyRepository() creates.
     */
    public javax.inject.Provider<PlayerLobbyGameDao> playerLobbyDaoProvider;

    /**
     * Id 10: PlayerPromotionsDao from the player lobby database; backs each PromotionsRepository
     * that playerLobbyEditor() creates.
     */
    public javax.inject.Provider<PlayerPromotionsDao> playerLobbyRepositoryDaoProvider;

    /**
     * Id 11: backs each LoggedInUserRepository that accountRepository() creates.
     */
    public javax.inject.Provider<LoggedInUserDao> loggedInUserDaoProvider;

    /**
     * Id 15: the only source for searchDaoProvider (id 14).
     */
    public javax.inject.Provider<SearchDatabase> searchDatabaseProvider;

    /**
     * Id 14: backs each SearchRepository that searchRepository() creates.
     */
    public javax.inject.Provider<RecentSearchesDao> searchDaoProvider;

    /**
     * Id 20: the only source for userTappedDaoProvider (id 19).
     */
    public javax.inject.Provider<UserTappedDatabase> userTappedDatabaseProvider;

    /**
     * Id 19: backs each UserTappedRepository that userTappedRepository() creates.
     */
    public javax.inject.Provider<UserTappedDao> userTappedDaoProvider;

    public AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationModuleParam) {

      // Assigned before initialize, although providers read it only at their first get().
      // DoubleCheck defers that call, so constructing the component builds no singleton.
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);

    }

    /**
     * Wraps each AppSingletonProvider with DoubleCheck.provider before storing it. The provider itself keeps
     * no reference to the field it is stored in; it only holds componentImpl and its id.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule applicationModuleParam) {
      // Each field's id only has to match the case in AppSingletonProvider.get() that returns its
      // type. For example, preferencesProvider gets id 4 and case 4 calls StorageManagerFactory.
      this.preferencesProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 4));
      this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 7));
      this.mediaBuilderProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 6));
      this.apiServiceProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 5));
      this.authenticatorProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 3));
      this.loggingHttpClientProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 2));
      this.mediaRetrofitBuilderProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 1));
      // On the first networkModuleProvider.get(), case 0 pulls id 1, then 2, then 3. Id 3 pulls 4
      // and then 5, and 5 pulls 6, which pulls 7. All of these are cached, so a later
      // cacheDaoProvider.get() reuses the authenticator when it builds id 23.
      this.networkModuleProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 0));
      // The database ids 9, 12, 15 and 20 depend only on the context, so the first request for one
      // of their DAOs (8, 10, 11, 14, 19) also opens that database.
      this.playerLobbyDatabaseProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 9));
      this.playerLobbyDaoProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 8));
      this.playerLobbyRepositoryDaoProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 10));
      this.loggedInUserDatabaseProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 12));
      this.loggedInUserDaoProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 11));
      this.cacheServiceProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 13));
      this.searchDatabaseProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 15));
      this.searchDaoProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 14));
      this.downloadHttpClientProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 18));
      this.retrofitBuilderProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 17));
      this.cacheProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 16));
      this.userTappedDatabaseProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 20));
      this.userTappedDaoProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 19));
      this.apiHttpClientProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 23));
      this.secureRetrofitBuilderProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 22));
      this.cacheDaoProvider = dagger.internal.DoubleCheck.provider(new AppSingletonProvider<>(componentImpl, 21));

    }

    /**
     * Sets nothing on ApplicationController; the application receives no members from this
     * component.
     */
    @Override
    public void injectApplication(ApplicationController arg0) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on each call, all sharing this AppComponentImpl, so every retained component
      // sees the same application singletons.
      return new ActivityRetainedComponentBuilder(componentImpl);
    }

    /**
     * One class serves all 24 application singletons, with the id choosing the case. The (T) casts
     * are unchecked under erasure, so pairing a field with the wrong id surfaces as a
     * ClassCastException where the caller uses the value, not inside get().
     */
    public static final class AppSingletonProvider<T> implements javax.inject.Provider<T> {
      public final AppComponentImpl componentImpl;

      /**
       * Fixed at construction; only ids 0 to 23 are passed in initialize.
       */
      public final int id;

      public AppSingletonProvider(AppComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Reached only through DoubleCheck, so each case runs once per component on success. If a
        // case throws, nothing is stored and the next get() tries it again.
        switch (id) {
          case 0: {
            // Receives the same cached Retrofit.Builder that case 13 receives.
            return (T) AuthServiceFactory.provideAuthService(componentImpl.mediaRetrofitBuilderProvider.get());
          }
          case 1: {
            return (T) MediaRetrofitBuilderFactory.provideMediaRetrofitBuilder(componentImpl.loggingHttpClientProvider.get());
          }
          case 2: {
            // The authenticator passed here is the cached instance that case 23 also receives.
            return (T) AuthenticatedClientFactory.provideAuthenticatedClient(componentImpl.authenticatorProvider.get());
          }
          case 3: {
            // Java evaluates arguments left to right, so on first use case 4 (preferences)
            // completes before cases 5, 6 and 7 run.
            return (T) TokenAuthenticatorFactory.provideTokenAuthenticator(componentImpl.preferencesProvider.get(), componentImpl.apiServiceProvider.get());
          }
          case 4: {
            // Preferences depend only on the application module. Cases 9, 12, 15 and 20 take their
            // single input through the same ApplicationContextModule_ProvideContextFactory.provideContext call.
            return (T) StorageManagerFactory.provideStorageManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));
          }
          case 5: {
            // The builder comes from case 6 over case 7's client; none of them touches the
            // authenticator.
            return (T) SearchServiceFactory.provideSearchService(componentImpl.mediaBuilderProvider.get());
          }
          case 6: {
            return (T) MediaBuilderFactory.provideMediaBuilder(componentImpl.okHttpClientProvider.get());
          }
          case 7: {
            // Takes no inputs; its client reaches the graph only through case 6.
            return (T) LoggingClientFactory.provideLoggingClient();
          }
          case 8: {
            // Case 8 and case 10 read the same cached database from case 9.
            return (T) LobbyDaoFactory.provideLobbyDao(componentImpl.playerLobbyDatabaseProvider.get());
          }
          case 9: {
            // Only the Context is needed; ApplicationContextModule supplies it from the stored
            // module.
            return (T) PlayerLobbyDatabaseFactory.providePlayerLobbyDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));
          }
          case 10: {
            // Returns PlayerPromotionsDao from the same database instance as case 8.
            return (T) LobbyMatchDaoFactory.provideLobbyMatchDao(componentImpl.playerLobbyDatabaseProvider.get());
          }
          case 11: {
            // Needs the database from case 12, which is created on first use here if no one asked
            // for it earlier.
            return (T) LoggedInUserDaoFactory.provideLoggedInUserDao(componentImpl.loggedInUserDatabaseProvider.get());
          }
          case 12: {
            return (T) LoggedInUserDatabaseFactory.provideLoggedInUserDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));
          }
          case 13: {
            // Shares the builder from case 1 with case 0.
            return (T) SyncServiceFactory.provideSyncService(componentImpl.mediaRetrofitBuilderProvider.get());
          }
          case 14: {
            // The search database from case 15 is opened on first use by this case.
            return (T) SearchDaoFactory.provideSearchDao(componentImpl.searchDatabaseProvider.get());
          }
          case 15: {
            return (T) SearchDatabaseFactory.provideSearchDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));
          }
          case 16: {
            // The builder comes from case 17 over the client from case 18; this chain is separate
            // from the authenticated clients.
            return (T) ApiServiceFactory.provideApiService(componentImpl.retrofitBuilderProvider.get());
          }
          case 17: {
            return (T) RetrofitBuilderFactory.provideRetrofitBuilder(componentImpl.downloadHttpClientProvider.get());
          }
          case 18: {
            // Takes no inputs, like case 7.
            return (T) HttpClientFactory.provideHttpClient();
          }
          case 19: {
            // Depends on case 20 for its database.
            return (T) TappedDaoFactory.provideTappedDao(componentImpl.userTappedDatabaseProvider.get());
          }
          case 20: {
            return (T) UserTappedDatabaseFactory.provideUserTappedDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationModule));
          }
          case 21: {
            // The builder comes from case 22 over the authenticated client from case 23.
            return (T) ReportServiceFactory.provideReportService(componentImpl.secureRetrofitBuilderProvider.get());
          }
          case 22: {
            return (T) SecureRetrofitBuilderFactory.provideSecureRetrofitBuilder(componentImpl.apiHttpClientProvider.get());
          }
          case 23: {
            // Shares the authenticator from case 3 with case 2, so both authenticated clients use
            // the same token handling object.
            return (T) SecureClientFactory.provideSecureClient(componentImpl.authenticatorProvider.get());
          }
          default: {
            // Reached only for an id without a case; the error message carries that id.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Builds a retained component once a SavedStateHandleHolder has been supplied.
   */
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponentImpl componentImpl;

    /**
     * Stays null until savedStateHandleHolder is called; build() checks it.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModule;

    public ActivityRetainedComponentBuilder(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModule) {
      // A null holder throws NullPointerException here.
      this.activityRetainedModule = dagger.internal.Preconditions.checkNotNull(activityRetainedModule);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      // Throws IllegalStateException naming SavedStateHandleHolder if the setter was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(activityRetainedModule, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      // The new component shares the application component passed to this builder.
      return new ActivityRetainedComponentImpl(componentImpl, activityRetainedModule);
    }
  }

  /**
   * Holds one lazily created ActivityRetainedLifecycle and hands out activity component builders
   * bound to itself and the application component.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityInjectorBase {
    public final AppComponentImpl componentImpl;

    /**
     * Passed to providers and builders so they can refer back to this retained component.
     */
    public final ActivityRetainedComponentImpl component = this;

    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> activityRetainedProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl componentImpl,
        dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModuleParam) {
      this.componentImpl = componentImpl;

      initialize(activityRetainedModuleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder activityRetainedModuleParam) {
      // DoubleCheck makes getActivityRetainedLifecycle return one lifecycle object for the life of
      // this component; another retained component gets its own.
      this.activityRetainedProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedProvider<>(componentImpl, component, 0));
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle; later calls return the cached instance.
      return activityRetainedProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; every activity component built from it shares this retained
      // component and the application singletons.
      return new ActivityComponentBuilder(componentImpl, component);
    }

    /**
     * Serves the retained scope; only id 0 has a case.
     */
    public static final class ActivityRetainedProvider<T>  implements javax.inject.Provider<T> {
      public final AppComponentImpl componentImpl;

      public final ActivityRetainedComponentImpl component;

      public final int id;

      public ActivityRetainedProvider(AppComponentImpl componentImpl,
          ActivityRetainedComponentImpl component, int id) {
        this.componentImpl = componentImpl;
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: {
            // The factory takes no arguments, so the lifecycle depends neither on the holder nor
            // on any application singleton.
            return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }
          default: {
            // Reached only for an id other than 0.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle that Hilt supplies for each view model it
   * creates. Both are required before build().
   */
  public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponentImpl componentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until savedStateHandle is called.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle is called.
     */
    public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(AppComponentImpl componentImpl,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.componentImpl = componentImpl;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException here rather than at build().
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle throws NullPointerException here.
      this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewInjectorBase build() {
      // The handle is checked first, so when neither value is set, the IllegalStateException names
      // SavedStateHandle.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      // Each build creates a separate ViewModelComponentImpl, so the repositories it caches are
      // not shared with view models built through another build call.
      return new ViewModelComponentImpl(componentImpl, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View model scope: four repositories are cached per instance, while view models and the five
   * small repositories are built on every request. All deeper dependencies come from the
   * application component.
   */
  public static final class ViewModelComponentImpl extends ViewInjectorBase {
    public final AppComponentImpl componentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Handed to every ViewModelProvider2 so a case can call this component's inject methods,
     * repository helpers and cached repository providers.
     */
    public final ViewModelComponentImpl viewModelComponent = this;

    /**
     * Id 0; not cached, so each get() builds a new AccountProfileViewModel.
     */
    public javax.inject.Provider<AccountProfileViewModel> accountProfileViewModelProvider;

    /**
     * Id 1, cached by DoubleCheck. Every one of the 48 view model cases reads it, so all view
     * models from one component share one ApiRepository.
     */
    public javax.inject.Provider<ApiRepository> apiRepositoryProvider;

    /**
     * Id 2; it needs both ApiRepository and MobileResourceRepository.
     */
    public javax.inject.Provider<AccountViewModel> accountViewModelProvider;

    /**
     * Id 3, cached. Read only by AccountViewModel (id 2) and SplashViewModel (id 45).
     */
    public javax.inject.Provider<MobileResourceRepository> mobileResourceRepositoryProvider;

    public javax.inject.Provider<BankDetailsViewModel> bankDetailsViewModelProvider;

    public javax.inject.Provider<BettingHistoryViewModel> bettingHistoryViewModelProvider;

    public javax.inject.Provider<CasinoDetailsViewModel> casinoDetailsViewModelProvider;

    public javax.inject.Provider<CasinoFilteredResultsViewModel> casinoFilteredResultsViewModelProvider;

    public javax.inject.Provider<CasinoGameFiltersViewModel> casinoGameFiltersViewModelProvider;

    public javax.inject.Provider<CasinoSearchGameViewModel> casinoSearchGameViewModelProvider;

    public javax.inject.Provider<CasinoViewModel> casinoViewModelProvider;

    public javax.inject.Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    public javax.inject.Provider<DeleteBankAccountViewModel> deleteBankAccountViewModelProvider;

    public javax.inject.Provider<DepositWithdrawalHistoryViewModel> depositWithdrawalHistoryViewModelProvider;

    public javax.inject.Provider<ESportsViewModel> eSportsViewModelProvider;

    public javax.inject.Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    public javax.inject.Provider<HomeViewModel> homeViewModelProvider;

    /**
     * Id 17, cached. Read only by HomeViewModel (id 16) and SportsViewModel (id 46).
     */
    public javax.inject.Provider<FeedMatchRepository> feedMatchRepositoryProvider;

    public javax.inject.Provider<InboxViewModel> inboxViewModelProvider;

    public javax.inject.Provider<InhouseProgressiveJackpotViewModel> inhouseProgressiveJackpotViewModelProvider;

    /**
     * Id 20, cached. Read by cases 19, 21, 32, 34, 38 and 45.
     */
    public javax.inject.Provider<MSiteRepository> msiteRepositoryProvider;

    public javax.inject.Provider<JackpotBannerViewModel> jackpotBannerViewModelProvider;

    public javax.inject.Provider<KenoLottoViewModel> kenoLottoViewModelProvider;

    public javax.inject.Provider<LiveCasinoViewModel> liveCasinoViewModelProvider;

    public javax.inject.Provider<LoginViewModel> loginViewModelProvider;

    public javax.inject.Provider<LogoutViewModel> logoutViewModelProvider;

    /**
     * Id 26; the only view model here built by its own constructor rather than by a factory
     * followed by member injection.
     */
    public javax.inject.Provider<MainActivityViewModel> mainActivityViewModelProvider;

    public javax.inject.Provider<MaintenanceViewModel> maintenanceViewModelProvider;

    public javax.inject.Provider<MessageViewModel> messageViewModelProvider;

    public javax.inject.Provider<MyBonusViewModel> myBonusViewModelProvider;

    public javax.inject.Provider<MyRebatesViewModel> myRebatesViewModelProvider;

    public javax.inject.Provider<MyRewardsViewModel> myRewardsViewModelProvider;

    public javax.inject.Provider<OTPProfileViewModel> oTPProfileViewModelProvider;

    public javax.inject.Provider<OtpFirstTimeActivationViewModel> otpFirstTimeActivationViewModelProvider;

    public javax.inject.Provider<OtpViewModel> otpViewModelProvider;

    public javax.inject.Provider<PokerBuyInViewModel> pokerBuyInViewModelProvider;

    public javax.inject.Provider<PokerViewModel> pokerViewModelProvider;

    public javax.inject.Provider<PopupViewModel> popupViewModelProvider;

    public javax.inject.Provider<ProductDetailsViewModel> productDetailsViewModelProvider;

    public javax.inject.Provider<PromotionsDetailsViewModel> promotionsDetailsViewModelProvider;

    public javax.inject.Provider<PromotionsViewModel> promotionsViewModelProvider;

    public javax.inject.Provider<RegistrationViewModel> registrationViewModelProvider;

    public javax.inject.Provider<RemDetailsViewModel> remDetailsViewModelProvider;

    /**
     * Id 43; its case calls createSignUpBonusViewModel instead of create.
     */
    public javax.inject.Provider<SignUpBonusViewModel> signUpBonusViewModelProvider;

    public javax.inject.Provider<SoftwareUpdateViewModel> softwareUpdateViewModelProvider;

    public javax.inject.Provider<SplashViewModel> splashViewModelProvider;

    public javax.inject.Provider<SportsViewModel> sportsViewModelProvider;

    public javax.inject.Provider<TradingViewModel> tradingViewModelProvider;

    public javax.inject.Provider<VipViewModel> vipViewModelProvider;

    /**
     * Id 49; its case uses WithdrawalDetailsViewModelFactory, and its key comes from
     * WithdrawalDetailsViewModelKey.
     */
    public javax.inject.Provider<WithdrawalAccountDetailsViewModel> withdrawalAccountDetailsViewModelProvider;

    public javax.inject.Provider<WithdrawalFormViewModel> withdrawalFormViewModelProvider;

    public javax.inject.Provider<WithdrawalSelectMethodViewModel> withdrawalSelectMethodViewModelProvider;

    public ViewModelComponentImpl(AppComponentImpl componentImpl,
        ActivityRetainedComponentImpl activityRetainedComponent,
        SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      // The SavedStateHandle and lifecycle parameters go only to initialize; no field keeps them.
      this.componentImpl = componentImpl;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Creates a new repository on each call around the singleton DAO. Every inject method and case
     * 26 call it, so each view model gets its own repository object over one shared database.
     */
    public final PlayerLobbyRepository playerLobbyRepository() {
      return new PlayerLobbyRepository(componentImpl.playerLobbyDaoProvider.get());
    }

    /**
     * Creates a new LoggedInUserRepository per call; each inject method sets it as the last of its
     * four members.
     */
    public final LoggedInUserRepository accountRepository() {
      return new LoggedInUserRepository(componentImpl.loggedInUserDaoProvider.get());
    }

    /**
     * Creates a new PromotionsRepository over PlayerPromotionsDao, which comes from the same
     * database as playerLobbyRepository()'s DAO.
     */
    public final PromotionsRepository playerLobbyEditor() {
      return new PromotionsRepository(componentImpl.playerLobbyRepositoryDaoProvider.get());
    }

    /**
     * Creates a new UserTappedRepository per call; it is used by cases 16, 25, 26 and 45 as a
     * factory or constructor argument.
     */
    public final UserTappedRepository userTappedRepository() {
      return new UserTappedRepository(componentImpl.userTappedDaoProvider.get());
    }

    /**
     * Creates a new SearchRepository per call; it is used by cases 9, 24 and 34.
     */
    public final SearchRepository searchRepository() {
      return new SearchRepository(componentImpl.searchDaoProvider.get());
    }

    /**
     * Used by case 0 after AccountProfileViewModelFactory.create(ApiRepository). The four members
     * are set after construction, so the view model's constructor cannot see them. The same
     * instance is returned so the caller can cast it to T.
     */
    public final AccountProfileViewModel injectAccountProfileViewModel(AccountProfileViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 2, whose factory received the cached ApiRepository and
     * MobileResourceRepository. It sets the same four members as every other inject method, in the
     * same order.
     */
    public final AccountViewModel injectAccountViewModel(AccountViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 4, after BankDetailsViewModelFactory.create received the component's
     * ApiRepository.
     */
    public final BankDetailsViewModel injectBankDetailsViewModel(BankDetailsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 5. The preferences are the application singleton, while the three repositories
     * are new objects.
     */
    public final BettingHistoryViewModel injectBettingHistoryViewModel(BettingHistoryViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 6, after CasinoDetailsViewModelFactory.create(ApiRepository).
     */
    public final CasinoDetailsViewModel injectCasinoDetailsViewModel(CasinoDetailsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 7, after CasinoFilteredResultsViewModelFactory.create(ApiRepository).
     */
    public final CasinoFilteredResultsViewModel injectCasinoFilteredResultsViewModel(CasinoFilteredResultsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 8, after CasinoGameFiltersViewModelFactory.create(ApiRepository).
     */
    public final CasinoGameFiltersViewModel injectCasinoGameFiltersViewModel(CasinoGameFiltersViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 9, whose factory also received a new SearchRepository. That repository is
     * separate from the three created here.
     */
    public final CasinoSearchGameViewModel injectCasinoSearchGameViewModel(CasinoSearchGameViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 10, after CasinoViewModelFactory.create(ApiRepository).
     */
    public final CasinoViewModel injectCasinoViewModel(CasinoViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 11, after ChangePasswordViewModelFactory.create(ApiRepository).
     */
    public final ChangePasswordViewModel injectChangePasswordViewModel(ChangePasswordViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 12, after DeleteBankAccountViewModelFactory.create(ApiRepository).
     */
    public final DeleteBankAccountViewModel injectDeleteBankAccountViewModel(DeleteBankAccountViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 13, after DepositWithdrawalHistoryViewModelFactory.create(ApiRepository).
     */
    public final DepositWithdrawalHistoryViewModel injectDepositWithdrawalHistoryViewModel(DepositWithdrawalHistoryViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 14, after ESportsViewModelFactory.create(ApiRepository).
     */
    public final ESportsViewModel injectESportsViewModel(ESportsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 15, after ForgotPasswordViewModelFactory.create(ApiRepository).
     */
    public final ForgotPasswordViewModel injectForgotPasswordViewModel(ForgotPasswordViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 16, whose factory received ApiRepository, the cached FeedMatchRepository and a
     * new UserTappedRepository.
     */
    public final HomeViewModel injectHomeViewModel(HomeViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 18, after InboxViewModelFactory.create(ApiRepository).
     */
    public final InboxViewModel injectInboxViewModel(InboxViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 19, whose factory received ApiRepository and the cached MSiteRepository.
     */
    public final InhouseProgressiveJackpotViewModel injectInhouseProgressiveJackpotViewModel(InhouseProgressiveJackpotViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 21, which, like case 19, also passes the cached MSiteRepository.
     */
    public final JackpotBannerViewModel injectJackpotBannerViewModel(JackpotBannerViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 22, after KenoLottoViewModelFactory.create(ApiRepository).
     */
    public final KenoLottoViewModel injectKenoLottoViewModel(KenoLottoViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 23, after LiveCasinoViewModelFactory.create(ApiRepository).
     */
    public final LiveCasinoViewModel injectLiveCasinoViewModel(LiveCasinoViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 24, whose factory also received a new SearchRepository over the singleton
     * search DAO.
     */
    public final LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 25, whose factory also received a new UserTappedRepository.
     */
    public final LogoutViewModel injectLogoutViewModel(LogoutViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 27, after MaintenanceViewModelFactory.create(ApiRepository).
     */
    public final MaintenanceViewModel injectMaintenanceViewModel(MaintenanceViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 28, after MessageViewModelFactory.create(ApiRepository).
     */
    public final MessageViewModel injectMessageViewModel(MessageViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 29, after MyBonusViewModelFactory.create(ApiRepository).
     */
    public final MyBonusViewModel injectMyBonusViewModel(MyBonusViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 30, after MyRebatesViewModelFactory.create(ApiRepository).
     */
    public final MyRebatesViewModel injectMyRebatesViewModel(MyRebatesViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 31, after MyRewardsViewModelFactory.create(ApiRepository).
     */
    public final MyRewardsViewModel injectMyRewardsViewModel(MyRewardsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 32, whose factory received ApiRepository and the cached MSiteRepository.
     */
    public final OTPProfileViewModel injectOTPProfileViewModel(OTPProfileViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 33, after OtpFirstTimeActivationViewModelFactory.create(ApiRepository).
     */
    public final OtpFirstTimeActivationViewModel injectOtpFirstTimeActivationViewModel(OtpFirstTimeActivationViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 34, whose factory received ApiRepository, a new SearchRepository and the cached
     * MSiteRepository.
     */
    public final OtpViewModel injectOtpViewModel(OtpViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 35, after PokerBuyInViewModelFactory.create(ApiRepository).
     */
    public final PokerBuyInViewModel injectPokerBuyInViewModel(PokerBuyInViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 36, after PokerViewModelFactory.create(ApiRepository).
     */
    public final PokerViewModel injectPokerViewModel(PokerViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 37, after PopupViewModelFactory.create(ApiRepository).
     */
    public final PopupViewModel injectPopupViewModel(PopupViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 38, whose factory also received the cached MSiteRepository.
     */
    public final ProductDetailsViewModel injectProductDetailsViewModel(ProductDetailsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 39, after PromotionsDetailsViewModelFactory.create(ApiRepository).
     */
    public final PromotionsDetailsViewModel injectPromotionsDetailsViewModel(PromotionsDetailsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 40, after PromotionsViewModelFactory.create(ApiRepository).
     */
    public final PromotionsViewModel injectPromotionsViewModel(PromotionsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 41, after RegistrationViewModelFactory.create(ApiRepository).
     */
    public final RegistrationViewModel injectRegistrationViewModel(RegistrationViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 42, after RemDetailsViewModelFactory.create(ApiRepository).
     */
    public final RemDetailsViewModel injectRemDetailsViewModel(RemDetailsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 43, after
     * SignUpBonusViewModelFactory.createSignUpBonusViewModel(ApiRepository).
     */
    public final SignUpBonusViewModel injectSignUpBonusViewModel(SignUpBonusViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 44, after SoftwareUpdateViewModelFactory.create(ApiRepository).
     */
    public final SoftwareUpdateViewModel injectSoftwareUpdateViewModel(SoftwareUpdateViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 45, whose factory received four repositories; two are cached in this component
     * and UserTappedRepository is new.
     */
    public final SplashViewModel injectSplashViewModel(SplashViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 46, whose factory also received the cached FeedMatchRepository shared with case
     * 16.
     */
    public final SportsViewModel injectSportsViewModel(SportsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 47, after TradingViewModelFactory.create(ApiRepository).
     */
    public final TradingViewModel injectTradingViewModel(TradingViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 48, after VipViewModelFactory.create(ApiRepository).
     */
    public final VipViewModel injectVipViewModel(VipViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 49, after WithdrawalDetailsViewModelFactory.create(ApiRepository).
     */
    public final WithdrawalAccountDetailsViewModel injectWithdrawalAccountDetailsViewModel(WithdrawalAccountDetailsViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 50, after WithdrawalFormViewModelFactory.create(ApiRepository).
     */
    public final WithdrawalFormViewModel injectWithdrawalFormViewModel(WithdrawalFormViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Used by case 51, after WithdrawalSelectMethodViewModelFactory.create(ApiRepository).
     */
    public final WithdrawalSelectMethodViewModel injectWithdrawalSelectMethodViewModel(WithdrawalSelectMethodViewModel instance) {
      BaseViewModelInjector.injectPreferences(instance, componentImpl.preferencesProvider.get());
      BaseViewModelInjector.injectPlayerLobbyRepository(instance, playerLobbyRepository());
      BaseViewModelInjector.injectPromotionsRepository(instance, playerLobbyEditor());
      BaseViewModelInjector.injectLoggedInUserRepository(instance, accountRepository());
      return instance;
    }

    /**
     * Repositories (ids 1, 3, 17, 20) are passed through DoubleCheck.provider before being stored. View model
     * providers are stored as created, so each get() on them runs the factory or constructor
     * again.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.accountProfileViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 0);
      // Cached, so every view model case in this component that reads it gets the same
      // ApiRepository; the first such read builds it from the application's ApiService and
      // preferences.
      this.apiRepositoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 1));
      this.accountViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 2);
      this.mobileResourceRepositoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 3));
      this.bankDetailsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 4);
      this.bettingHistoryViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 5);
      this.casinoDetailsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 6);
      this.casinoFilteredResultsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 7);
      this.casinoGameFiltersViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 8);
      this.casinoSearchGameViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 9);
      this.casinoViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 10);
      this.changePasswordViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 11);
      this.deleteBankAccountViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 12);
      this.depositWithdrawalHistoryViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 13);
      this.eSportsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 14);
      this.forgotPasswordViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 15);
      this.homeViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 16);
      this.feedMatchRepositoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 17));
      this.inboxViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 18);
      this.inhouseProgressiveJackpotViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 19);
      this.msiteRepositoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 20));
      this.jackpotBannerViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 21);
      this.kenoLottoViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 22);
      this.liveCasinoViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 23);
      this.loginViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 24);
      this.logoutViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 25);
      // Not cached, like the other view model providers; each get() runs the constructor in case
      // 26 again.
      this.mainActivityViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 26);
      this.maintenanceViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 27);
      this.messageViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 28);
      this.myBonusViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 29);
      this.myRebatesViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 30);
      this.myRewardsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 31);
      this.oTPProfileViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 32);
      this.otpFirstTimeActivationViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 33);
      this.otpViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 34);
      this.pokerBuyInViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 35);
      this.pokerViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 36);
      this.popupViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 37);
      this.productDetailsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 38);
      this.promotionsDetailsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 39);
      this.promotionsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 40);
      this.registrationViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 41);
      this.remDetailsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 42);
      this.signUpBonusViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 43);
      this.softwareUpdateViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 44);
      this.splashViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 45);
      this.sportsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 46);
      this.tradingViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 47);
      this.vipViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 48);
      this.withdrawalAccountDetailsViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 49);
      this.withdrawalFormViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 50);
      this.withdrawalSelectMethodViewModelProvider = new ViewModelProvider2<>(componentImpl, activityRetainedComponent, viewModelComponent, 51);

    }

    /**
     * Returns an empty map, so no view model is created through assisted injection.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.<String, Object>emptyMap();
    }

    /**
     * The map is rebuilt on every call, but its values are the same provider fields, so a lookup
     * always goes through this component's caches. Map.get returns null for a class name that is
     * not listed.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The 48 passed to b equals the number of .c(...) entries chained here. Each key spells the
      // view model's fully qualified class name as in the imports above; MainActivityViewModel and
      // SignUpBonusViewModel sit directly under com.vellaria.cn.app. Adding, moving or renaming a
      // view model means editing the count, this key string and the key set in
      // ActivityComponentImpl together. Only view models appear here; the four repository
      // providers do not.
      return dagger.internal.MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(48).put("com.vellaria.cn.app.ui.profile.viewmodel.AccountProfileViewModel", (javax.inject.Provider) accountProfileViewModelProvider).put("com.vellaria.cn.app.ui.account.viewmodel.AccountViewModel", (javax.inject.Provider) accountViewModelProvider).put("com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel", (javax.inject.Provider) bankDetailsViewModelProvider).put("com.vellaria.cn.app.ui.history.BettingHistoryViewModel", (javax.inject.Provider) bettingHistoryViewModelProvider).put("com.vellaria.cn.app.ui.casino.CasinoDetailsViewModel", (javax.inject.Provider) casinoDetailsViewModelProvider).put("com.vellaria.cn.app.ui.casino.CasinoFilteredResultsViewModel", (javax.inject.Provider) casinoFilteredResultsViewModelProvider).put("com.vellaria.cn.app.ui.casino.CasinoGameFiltersViewModel", (javax.inject.Provider) casinoGameFiltersViewModelProvider).put("com.vellaria.cn.app.ui.casino.CasinoSearchGameViewModel", (javax.inject.Provider) casinoSearchGameViewModelProvider).put("com.vellaria.cn.app.ui.casino.CasinoViewModel", (javax.inject.Provider) casinoViewModelProvider).put("com.vellaria.cn.app.ui.profile.viewmodel.ChangePasswordViewModel", (javax.inject.Provider) changePasswordViewModelProvider).put("com.vellaria.cn.app.ui.profile.viewmodel.DeleteBankAccountViewModel", (javax.inject.Provider) deleteBankAccountViewModelProvider).put("com.vellaria.cn.app.ui.history.DepositWithdrawalHistoryViewModel", (javax.inject.Provider) depositWithdrawalHistoryViewModelProvider).put("com.vellaria.cn.app.ui.esports.ESportsViewModel", (javax.inject.Provider) eSportsViewModelProvider).put("com.vellaria.cn.app.ui.forgotpassword.ForgotPasswordViewModel", (javax.inject.Provider) forgotPasswordViewModelProvider).put("com.vellaria.cn.app.ui.home.HomeViewModel", (javax.inject.Provider) homeViewModelProvider).put("com.vellaria.cn.app.ui.inbox.InboxViewModel", (javax.inject.Provider) inboxViewModelProvider).put("com.vellaria.cn.app.ui.jackpot.viewmodel.InhouseProgressiveJackpotViewModel", (javax.inject.Provider) inhouseProgressiveJackpotViewModelProvider).put("com.vellaria.cn.app.ui.jackpot.viewmodel.JackpotBannerViewModel", (javax.inject.Provider) jackpotBannerViewModelProvider).put("com.vellaria.cn.app.ui.kenolotto.KenoLottoViewModel", (javax.inject.Provider) kenoLottoViewModelProvider).put("com.vellaria.cn.app.ui.livecasino.LiveCasinoViewModel", (javax.inject.Provider) liveCasinoViewModelProvider).put("com.vellaria.cn.app.ui.login.LoginViewModel", (javax.inject.Provider) loginViewModelProvider).put("com.vellaria.cn.app.ui.login.LogoutViewModel", (javax.inject.Provider) logoutViewModelProvider).put("com.vellaria.cn.app.MainActivityViewModel", (javax.inject.Provider) mainActivityViewModelProvider).put("com.vellaria.cn.app.ui.login.MaintenanceViewModel", (javax.inject.Provider) maintenanceViewModelProvider).put("com.vellaria.cn.app.ui.inbox.MessageViewModel", (javax.inject.Provider) messageViewModelProvider).put("com.vellaria.cn.app.ui.rewards.MyBonusViewModel", (javax.inject.Provider) myBonusViewModelProvider).put("com.vellaria.cn.app.ui.rewards.MyRebatesViewModel", (javax.inject.Provider) myRebatesViewModelProvider).put("com.vellaria.cn.app.ui.rewards.MyRewardsViewModel", (javax.inject.Provider) myRewardsViewModelProvider).put("com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel", (javax.inject.Provider) oTPProfileViewModelProvider).put("com.vellaria.cn.app.ui.common.viewmodel.OtpFirstTimeActivationViewModel", (javax.inject.Provider) otpFirstTimeActivationViewModelProvider).put("com.vellaria.cn.app.ui.otp.OtpViewModel", (javax.inject.Provider) otpViewModelProvider).put("com.vellaria.cn.app.ui.poker.PokerBuyInViewModel", (javax.inject.Provider) pokerBuyInViewModelProvider).put("com.vellaria.cn.app.ui.poker.PokerViewModel", (javax.inject.Provider) pokerViewModelProvider).put("com.vellaria.cn.app.ui.common.viewmodel.PopupViewModel", (javax.inject.Provider) popupViewModelProvider).put("com.vellaria.cn.app.ui.productdetails.ProductDetailsViewModel", (javax.inject.Provider) productDetailsViewModelProvider).put("com.vellaria.cn.app.ui.promotions.PromotionsDetailsViewModel", (javax.inject.Provider) promotionsDetailsViewModelProvider).put("com.vellaria.cn.app.ui.promotions.PromotionsViewModel", (javax.inject.Provider) promotionsViewModelProvider).put("com.vellaria.cn.app.ui.registration.RegistrationViewModel", (javax.inject.Provider) registrationViewModelProvider).put("com.vellaria.cn.app.ui.rem.RemDetailsViewModel", (javax.inject.Provider) remDetailsViewModelProvider).put("com.vellaria.cn.app.SignUpBonusViewModel", (javax.inject.Provider) signUpBonusViewModelProvider).put("com.vellaria.cn.app.ui.settings.SoftwareUpdateViewModel", (javax.inject.Provider) softwareUpdateViewModelProvider).put("com.vellaria.cn.app.ui.splash.SplashViewModel", (javax.inject.Provider) splashViewModelProvider).put("com.vellaria.cn.app.ui.sports.SportsViewModel", (javax.inject.Provider) sportsViewModelProvider).put("com.vellaria.cn.app.ui.trading.TradingViewModel", (javax.inject.Provider) tradingViewModelProvider).put("com.vellaria.cn.app.ui.vip.VipViewModel", (javax.inject.Provider) vipViewModelProvider).put("com.vellaria.cn.app.ui.account.viewmodel.WithdrawalAccountDetailsViewModel", (javax.inject.Provider) withdrawalAccountDetailsViewModelProvider).put("com.vellaria.cn.app.ui.account.viewmodel.WithdrawalFormViewModel", (javax.inject.Provider) withdrawalFormViewModelProvider).put("com.vellaria.cn.app.ui.account.viewmodel.WithdrawalSelectMethodViewModel", (javax.inject.Provider) withdrawalSelectMethodViewModelProvider).build();
    }

    /**
     * One class covers ids 0 to 51. Repository ids (1, 3, 17, 20) construct their objects
     * directly, and every other id returns a view model.
     */
    public static final class ViewModelProvider2<T>  implements javax.inject.Provider<T> {
      public final AppComponentImpl componentImpl;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public final ViewModelComponentImpl viewModelComponent;

      public final int id;

      public ViewModelProvider2(AppComponentImpl componentImpl,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Called directly for view model ids, so each call builds a new view model; repository ids
        // arrive here only once per component through DoubleCheck.
        switch (id) {
          case 0: {
            // A view model case first builds through the factory and then passes the result
            // through the matching inject method, which adds the four shared members.
            return (T) viewModelComponent.injectAccountProfileViewModel(AccountProfileViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 1: {
            // Combines two application singletons; the component's DoubleCheck keeps this result
            // for later cases.
            return (T) new ApiRepository(componentImpl.networkModuleProvider.get(), componentImpl.preferencesProvider.get());
          }
          case 2: {
            // Both repository arguments are cached, so AccountViewModel and SplashViewModel from
            // one component share the same MobileResourceRepository.
            return (T) viewModelComponent.injectAccountViewModel(AccountViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.mobileResourceRepositoryProvider.get()));
          }
          case 3: {
            // Wraps the MobileResourceApi singleton built by application case 13.
            return (T) new MobileResourceRepository(componentImpl.cacheServiceProvider.get());
          }
          case 4: {
            return (T) viewModelComponent.injectBankDetailsViewModel(BankDetailsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 5: {
            return (T) viewModelComponent.injectBettingHistoryViewModel(BettingHistoryViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 6: {
            return (T) viewModelComponent.injectCasinoDetailsViewModel(CasinoDetailsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 7: {
            return (T) viewModelComponent.injectCasinoFilteredResultsViewModel(CasinoFilteredResultsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 8: {
            return (T) viewModelComponent.injectCasinoGameFiltersViewModel(CasinoGameFiltersViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 9: {
            // searchRepository() returns a new object here, separate from any SearchRepository
            // given to cases 24 or 34.
            return (T) viewModelComponent.injectCasinoSearchGameViewModel(CasinoSearchGameViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.searchRepository()));
          }
          case 10: {
            return (T) viewModelComponent.injectCasinoViewModel(CasinoViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 11: {
            return (T) viewModelComponent.injectChangePasswordViewModel(ChangePasswordViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 12: {
            return (T) viewModelComponent.injectDeleteBankAccountViewModel(DeleteBankAccountViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 13: {
            return (T) viewModelComponent.injectDepositWithdrawalHistoryViewModel(DepositWithdrawalHistoryViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 14: {
            return (T) viewModelComponent.injectESportsViewModel(ESportsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 15: {
            return (T) viewModelComponent.injectForgotPasswordViewModel(ForgotPasswordViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 16: {
            // Arguments are evaluated left to right, so ApiRepository and then FeedMatchRepository
            // are built on first use before the new UserTappedRepository.
            return (T) viewModelComponent.injectHomeViewModel(HomeViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.feedMatchRepositoryProvider.get(), viewModelComponent.userTappedRepository()));
          }
          case 17: {
            // Wraps the FeedMatchApi singleton built by application case 16.
            return (T) new FeedMatchRepository(componentImpl.cacheProvider.get());
          }
          case 18: {
            return (T) viewModelComponent.injectInboxViewModel(InboxViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 19: {
            return (T) viewModelComponent.injectInhouseProgressiveJackpotViewModel(InhouseProgressiveJackpotViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.msiteRepositoryProvider.get()));
          }
          case 20: {
            // Combines the MSiteApi singleton from application case 21 with preferences.
            return (T) new MSiteRepository(componentImpl.cacheDaoProvider.get(), componentImpl.preferencesProvider.get());
          }
          case 21: {
            return (T) viewModelComponent.injectJackpotBannerViewModel(JackpotBannerViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.msiteRepositoryProvider.get()));
          }
          case 22: {
            return (T) viewModelComponent.injectKenoLottoViewModel(KenoLottoViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 23: {
            return (T) viewModelComponent.injectLiveCasinoViewModel(LiveCasinoViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 24: {
            return (T) viewModelComponent.injectLoginViewModel(LoginViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.searchRepository()));
          }
          case 25: {
            // The UserTappedRepository passed here is new; no other view model receives it.
            return (T) viewModelComponent.injectLogoutViewModel(LogoutViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.userTappedRepository()));
          }
          case 26: {
            // Receives preferences and four repositories through its constructor, and no inject
            // method runs afterwards; a member added to the inject methods would not reach this
            // view model.
            return (T) new MainActivityViewModel(componentImpl.preferencesProvider.get(), viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.playerLobbyRepository(), viewModelComponent.playerLobbyEditor(), viewModelComponent.userTappedRepository());
          }
          case 27: {
            return (T) viewModelComponent.injectMaintenanceViewModel(MaintenanceViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 28: {
            return (T) viewModelComponent.injectMessageViewModel(MessageViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 29: {
            return (T) viewModelComponent.injectMyBonusViewModel(MyBonusViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 30: {
            return (T) viewModelComponent.injectMyRebatesViewModel(MyRebatesViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 31: {
            return (T) viewModelComponent.injectMyRewardsViewModel(MyRewardsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 32: {
            return (T) viewModelComponent.injectOTPProfileViewModel(OTPProfileViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.msiteRepositoryProvider.get()));
          }
          case 33: {
            return (T) viewModelComponent.injectOtpFirstTimeActivationViewModel(OtpFirstTimeActivationViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 34: {
            // Receives three repositories, of which SearchRepository alone is new.
            return (T) viewModelComponent.injectOtpViewModel(OtpViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.searchRepository(), viewModelComponent.msiteRepositoryProvider.get()));
          }
          case 35: {
            return (T) viewModelComponent.injectPokerBuyInViewModel(PokerBuyInViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 36: {
            return (T) viewModelComponent.injectPokerViewModel(PokerViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 37: {
            return (T) viewModelComponent.injectPopupViewModel(PopupViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 38: {
            return (T) viewModelComponent.injectProductDetailsViewModel(ProductDetailsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.msiteRepositoryProvider.get()));
          }
          case 39: {
            return (T) viewModelComponent.injectPromotionsDetailsViewModel(PromotionsDetailsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 40: {
            return (T) viewModelComponent.injectPromotionsViewModel(PromotionsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 41: {
            return (T) viewModelComponent.injectRegistrationViewModel(RegistrationViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 42: {
            return (T) viewModelComponent.injectRemDetailsViewModel(RemDetailsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 43: {
            // The only case that calls createSignUpBonusViewModel; its key in getHiltViewModelMap
            // sits outside the ui packages.
            return (T) viewModelComponent.injectSignUpBonusViewModel(SignUpBonusViewModelFactory.createSignUpBonusViewModel(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 44: {
            return (T) viewModelComponent.injectSoftwareUpdateViewModel(SoftwareUpdateViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 45: {
            // MobileResourceRepository comes first in the argument list, so on first use it is
            // built before ApiRepository and MSiteRepository.
            return (T) viewModelComponent.injectSplashViewModel(SplashViewModelFactory.create(viewModelComponent.mobileResourceRepositoryProvider.get(), viewModelComponent.userTappedRepository(), viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.msiteRepositoryProvider.get()));
          }
          case 46: {
            // Shares the cached FeedMatchRepository with case 16 when both come from the same
            // component.
            return (T) viewModelComponent.injectSportsViewModel(SportsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get(), viewModelComponent.feedMatchRepositoryProvider.get()));
          }
          case 47: {
            return (T) viewModelComponent.injectTradingViewModel(TradingViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 48: {
            return (T) viewModelComponent.injectVipViewModel(VipViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 49: {
            // The factory name differs from the view model name; its key likewise comes from
            // WithdrawalDetailsViewModelKey.
            return (T) viewModelComponent.injectWithdrawalAccountDetailsViewModel(WithdrawalDetailsViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 50: {
            return (T) viewModelComponent.injectWithdrawalFormViewModel(WithdrawalFormViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          case 51: {
            return (T) viewModelComponent.injectWithdrawalSelectMethodViewModel(WithdrawalSelectMethodViewModelFactory.create(viewModelComponent.apiRepositoryProvider.get()));
          }
          default: {
            // Reached only for an id outside 0 to 51; the error carries that id.
            throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Builds one activity component from an Activity, bound to a given retained component and the
   * application component.
   */
  public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponentImpl componentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until activity(...) is called; build() checks it.
     */
    public Activity activity;

    public ActivityComponentBuilder(AppComponentImpl componentImpl,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.componentImpl = componentImpl;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity throws NullPointerException here.
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppInjectorBase build() {
      // Throws IllegalStateException naming Activity when the activity was never supplied.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(componentImpl, activityRetainedComponent, activity);
    }
  }

  /**
   * Activity scope: publishes the view model key set and hands Hilt fresh view model component
   * builders, which share the retained and application components.
   */
  public static final class ActivityComponentImpl extends AppInjectorBase {
    public final AppComponentImpl componentImpl;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent = this;

    public ActivityComponentImpl(AppComponentImpl componentImpl,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedComponent = activityRetainedComponent;

    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds a new 48-entry set on every call, one key per view model in getHiltViewModelMap.
      // Two keys come from MainViewModelKeyProvider and SignUpBonusViewModelKeyProvider rather
      // than from a *Key class.
      return dagger.internal.SetBuilder.<String>newSetBuilder(48).add(AccountProfileViewModelKey.getKey()).add(AccountViewModelKey.getKey()).add(BankDetailsViewModelKey.getKey()).add(BettingHistoryViewModelKey.getKey()).add(CasinoDetailsViewModelKey.getKey()).add(CasinoFilteredResultsViewModelKey.getKey()).add(CasinoGameFiltersViewModelKey.getKey()).add(CasinoSearchGameViewModelKey.getKey()).add(CasinoViewModelKey.getKey()).add(ChangePasswordViewModelKey.getKey()).add(DeleteBankAccountViewModelKey.getKey()).add(DepositWithdrawalHistoryViewModelKey.getKey()).add(ESportsViewModelKey.getKey()).add(ForgotPasswordViewModelKey.getKey()).add(HomeViewModelKey.getKey()).add(InboxViewModelKey.getKey()).add(InhouseProgressiveJackpotViewModelKey.getKey()).add(JackpotBannerViewModelKey.getKey()).add(KenoLottoViewModelKey.getKey()).add(LiveCasinoViewModelKey.getKey()).add(LoginViewModelKey.getKey()).add(LogoutViewModelKey.getKey()).add(MainViewModelKeyProvider.getMainViewModelKey()).add(MaintenanceViewModelKey.getKey()).add(MessageViewModelKey.getKey()).add(MyBonusViewModelKey.getKey()).add(MyRebatesViewModelKey.getKey()).add(MyRewardsViewModelKey.getKey()).add(OTPProfileViewModelKey.getKey()).add(OtpFirstTimeActivationViewModelKey.getKey()).add(OtpViewModelKey.getKey()).add(PokerBuyInViewModelKey.getKey()).add(PokerViewModelKey.getKey()).add(PopupViewModelKey.getKey()).add(ProductDetailsViewModelKey.getKey()).add(PromotionsDetailsViewModelKey.getKey()).add(PromotionsViewModelKey.getKey()).add(RegistrationViewModelKey.getKey()).add(RemDetailsViewModelKey.getKey()).add(SignUpBonusViewModelKeyProvider.getSignUpBonusViewModelKey()).add(SoftwareUpdateViewModelKey.getKey()).add(SplashViewModelKey.getKey()).add(SportsViewModelKey.getKey()).add(TradingViewModelKey.getKey()).add(VipViewModelKey.getKey()).add(WithdrawalDetailsViewModelKey.getKey()).add(WithdrawalFormViewModelKey.getKey()).add(WithdrawalSelectMethodViewModelKey.getKey()).build();
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a fresh ViewModelComponentBuilder; Hilt's factory uses that builder
      // to create a view model component and then looks up the view model's class name in
      // getHiltViewModelMap.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(componentImpl, activityRetainedComponent));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns an independent builder, so components built from two calls do not share
      // repository caches.
      return new ViewModelComponentBuilder(componentImpl, activityRetainedComponent);
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectDepositActivity(DepositActivity arg0) {
    }

    @Override
    public void injectSignUpBonusActivity(SignUpBonusActivity arg0) {
    }

    @Override
    public void injectWebViewActivity(WebViewActivity arg0) {
    }

    @Override
    public void injectWithdrawActivity(WithdrawActivity arg0) {
    }
  }
}
