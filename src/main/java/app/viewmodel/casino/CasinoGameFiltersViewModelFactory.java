package app.viewmodel.casino;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.casino.CasinoGameFiltersViewModel;

/** Builds a new CasinoGameFiltersViewModel on every call from the graph's repositories. */
public final class CasinoGameFiltersViewModelFactory {
    public static CasinoGameFiltersViewModel create(ApiRepository apiRepository) {
        return new CasinoGameFiltersViewModel(apiRepository);
    }
}
