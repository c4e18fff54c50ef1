package app.viewmodel.login;

import app.repository.ApiRepository;
import app.repository.UserTappedRepository;
import com.vellaria.cn.app.ui.login.LogoutViewModel;

/** Builds a new LogoutViewModel on every call from the graph's repositories. */
public final class LogoutViewModelFactory {
    public static LogoutViewModel create(ApiRepository apiRepository, UserTappedRepository userTappedRepository) {
        return new LogoutViewModel(apiRepository, userTappedRepository);
    }
}
