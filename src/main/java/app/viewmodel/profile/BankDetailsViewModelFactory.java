package app.viewmodel.profile;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.profile.viewmodel.BankDetailsViewModel;

/** Builds a new BankDetailsViewModel on every call from the graph's repositories. */
public final class BankDetailsViewModelFactory {
    public static BankDetailsViewModel create(ApiRepository apiRepository) {
        return new BankDetailsViewModel(apiRepository);
    }
}
