package app.viewmodel.home;

import app.repository.ApiRepository;
import app.repository.FeedMatchRepository;
import app.repository.UserTappedRepository;
import com.vellaria.cn.app.ui.home.HomeViewModel;

/** Builds a new HomeViewModel on every call from the graph's repositories. */
public final class HomeViewModelFactory {
    public static HomeViewModel create(ApiRepository apiRepository, FeedMatchRepository feedMatchRepository, UserTappedRepository userTappedRepository) {
        return new HomeViewModel(apiRepository, feedMatchRepository, userTappedRepository);
    }
}
