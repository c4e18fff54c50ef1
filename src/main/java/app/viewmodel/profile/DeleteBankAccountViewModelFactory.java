package app.viewmodel.profile;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.profile.viewmodel.DeleteBankAccountViewModel;

/** Builds a new DeleteBankAccountViewModel on every call from the graph's repositories. */
public final class DeleteBankAccountViewModelFactory {
    public static DeleteBankAccountViewModel create(ApiRepository apiRepository) {
        return new DeleteBankAccountViewModel(apiRepository);
    }
}
