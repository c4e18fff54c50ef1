package app.viewmodel.jackpot;

import app.repository.ApiRepository;
import app.repository.MSiteRepository;
import com.vellaria.cn.app.ui.jackpot.viewmodel.JackpotBannerViewModel;

/** Builds a new JackpotBannerViewModel on every call from the graph's repositories. */
public final class JackpotBannerViewModelFactory {
    public static JackpotBannerViewModel create(ApiRepository apiRepository, MSiteRepository mSiteRepository) {
        return new JackpotBannerViewModel(apiRepository, mSiteRepository);
    }
}
