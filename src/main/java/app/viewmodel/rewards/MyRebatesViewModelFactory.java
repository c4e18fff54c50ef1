package app.viewmodel.rewards;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.rewards.MyRebatesViewModel;

/** Builds a new MyRebatesViewModel on every call from the graph's repositories. */
public final class MyRebatesViewModelFactory {
    public static MyRebatesViewModel create(ApiRepository apiRepository) {
        return new MyRebatesViewModel(apiRepository);
    }
}
