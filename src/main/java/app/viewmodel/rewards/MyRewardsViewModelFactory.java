package app.viewmodel.rewards;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.rewards.MyRewardsViewModel;

/** Builds a new MyRewardsViewModel on every call from the graph's repositories. */
public final class MyRewardsViewModelFactory {
    public static MyRewardsViewModel create(ApiRepository apiRepository) {
        return new MyRewardsViewModel(apiRepository);
    }
}
