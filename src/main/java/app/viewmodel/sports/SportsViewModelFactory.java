package app.viewmodel.sports;

import app.repository.ApiRepository;
import app.repository.FeedMatchRepository;
import com.vellaria.cn.app.ui.sports.SportsViewModel;

/** Builds a new SportsViewModel on every call from the graph's repositories. */
public final class SportsViewModelFactory {
    public static SportsViewModel create(ApiRepository apiRepository, FeedMatchRepository feedMatchRepository) {
        return new SportsViewModel(apiRepository, feedMatchRepository);
    }
}
