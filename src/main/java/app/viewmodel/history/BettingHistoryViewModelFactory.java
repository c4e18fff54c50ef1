package app.viewmodel.history;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.history.BettingHistoryViewModel;

/** Builds a new BettingHistoryViewModel on every call from the graph's repositories. */
public final class BettingHistoryViewModelFactory {
    public static BettingHistoryViewModel create(ApiRepository apiRepository) {
        return new BettingHistoryViewModel(apiRepository);
    }
}
