package app.viewmodel.login;

import app.repository.ApiRepository;
import app.repository.SearchRepository;
import com.vellaria.cn.app.ui.login.LoginViewModel;

/** Builds a new LoginViewModel on every call from the graph's repositories. */
public final class LoginViewModelFactory {
    public static LoginViewModel create(ApiRepository apiRepository, SearchRepository searchRepository) {
        return new LoginViewModel(apiRepository, searchRepository);
    }
}
