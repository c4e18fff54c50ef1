package app.viewmodel.registration;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.registration.RegistrationViewModel;

/** Builds a new RegistrationViewModel on every call from the graph's repositories. */
public final class RegistrationViewModelFactory {
    public static RegistrationViewModel create(ApiRepository apiRepository) {
        return new RegistrationViewModel(apiRepository);
    }
}
