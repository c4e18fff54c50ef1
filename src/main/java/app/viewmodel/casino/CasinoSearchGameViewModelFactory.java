package app.viewmodel.casino;

import app.repository.ApiRepository;
import app.repository.SearchRepository;
import com.vellaria.cn.app.ui.casino.CasinoSearchGameViewModel;

/** Builds a new CasinoSearchGameViewModel on every call from the graph's repositories. */
public final class CasinoSearchGameViewModelFactory {
    public static CasinoSearchGameViewModel create(ApiRepository apiRepository, SearchRepository searchRepository) {
        return new CasinoSearchGameViewModel(apiRepository, searchRepository);
    }
}
