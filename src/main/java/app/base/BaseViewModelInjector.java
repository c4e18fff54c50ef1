package app.base;

import app.prefs.SecurePrefs;
import app.repository.LoggedInUserRepository;
import app.repository.PromotionsRepository;
import com.vellaria.cn.app.base.BaseViewModel;
import com.vellaria.cn.app.data.repository.PlayerLobbyRepository;

/** Sets the members that every view model takes from the graph after it is built. */
public final class BaseViewModelInjector {
    public static void injectPreferences(BaseViewModel instance, SecurePrefs preferences) {
        instance.preference = preferences;
    }

    public static void injectPlayerLobbyRepository(BaseViewModel instance, PlayerLobbyRepository repository) {
        instance.playerLobbyRepository = repository;
    }

    public static void injectPromotionsRepository(BaseViewModel instance, PromotionsRepository repository) {
        instance.playerPromotionRepository = repository;
    }

    public static void injectLoggedInUserRepository(BaseViewModel instance, LoggedInUserRepository repository) {
        instance.loggedInUserRepository = repository;
    }
}
