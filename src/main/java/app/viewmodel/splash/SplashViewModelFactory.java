package app.viewmodel.splash;

import app.repository.ApiRepository;
import app.repository.MSiteRepository;
import app.repository.MobileResourceRepository;
import app.repository.UserTappedRepository;
import com.vellaria.cn.app.ui.splash.SplashViewModel;

/** Builds a new SplashViewModel on every call from the graph's repositories. */
public final class SplashViewModelFactory {
    public static SplashViewModel create(MobileResourceRepository mobileResourceRepository, UserTappedRepository userTappedRepository, ApiRepository apiRepository, MSiteRepository mSiteRepository) {
        return new SplashViewModel(mobileResourceRepository, userTappedRepository, apiRepository, mSiteRepository);
    }
}
