package app.viewmodel.casino;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.casino.CasinoFilteredResultsViewModel;

/** Builds a new CasinoFilteredResultsViewModel on every call from the graph's repositories. */
public final class CasinoFilteredResultsViewModelFactory {
    public static CasinoFilteredResultsViewModel create(ApiRepository apiRepository) {
        return new CasinoFilteredResultsViewModel(apiRepository);
    }
}
