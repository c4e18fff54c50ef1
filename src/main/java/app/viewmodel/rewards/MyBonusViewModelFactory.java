package app.viewmodel.rewards;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.rewards.MyBonusViewModel;

/** Builds a new MyBonusViewModel on every call from the graph's repositories. */
public final class MyBonusViewModelFactory {
    public static MyBonusViewModel create(ApiRepository apiRepository) {
        return new MyBonusViewModel(apiRepository);
    }
}
