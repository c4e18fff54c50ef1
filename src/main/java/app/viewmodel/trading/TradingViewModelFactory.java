package app.viewmodel.trading;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.trading.TradingViewModel;

/** Builds a new TradingViewModel on every call from the graph's repositories. */
public final class TradingViewModelFactory {
    public static TradingViewModel create(ApiRepository apiRepository) {
        return new TradingViewModel(apiRepository);
    }
}
