package app.viewmodel.casino;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.casino.CasinoDetailsViewModel;

/** Builds a new CasinoDetailsViewModel on every call from the graph's repositories. */
public final class CasinoDetailsViewModelFactory {
    public static CasinoDetailsViewModel create(ApiRepository apiRepository) {
        return new CasinoDetailsViewModel(apiRepository);
    }
}
