package app.viewmodel.poker;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.poker.PokerBuyInViewModel;

/** Builds a new PokerBuyInViewModel on every call from the graph's repositories. */
public final class PokerBuyInViewModelFactory {
    public static PokerBuyInViewModel create(ApiRepository apiRepository) {
        return new PokerBuyInViewModel(apiRepository);
    }
}
