package app.viewmodel.poker;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.poker.PokerViewModel;

/** Builds a new PokerViewModel on every call from the graph's repositories. */
public final class PokerViewModelFactory {
    public static PokerViewModel create(ApiRepository apiRepository) {
        return new PokerViewModel(apiRepository);
    }
}
