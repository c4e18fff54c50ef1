package app.viewmodel.casino;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.casino.CasinoViewModel;

/** Builds a new CasinoViewModel on every call from the graph's repositories. */
public final class CasinoViewModelFactory {
    public static CasinoViewModel create(ApiRepository apiRepository) {
        return new CasinoViewModel(apiRepository);
    }
}
