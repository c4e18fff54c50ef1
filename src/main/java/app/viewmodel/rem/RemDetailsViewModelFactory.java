package app.viewmodel.rem;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.rem.RemDetailsViewModel;

/** Builds a new RemDetailsViewModel on every call from the graph's repositories. */
public final class RemDetailsViewModelFactory {
    public static RemDetailsViewModel create(ApiRepository apiRepository) {
        return new RemDetailsViewModel(apiRepository);
    }
}
