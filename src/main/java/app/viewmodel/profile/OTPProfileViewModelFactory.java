package app.viewmodel.profile;

import app.repository.ApiRepository;
import app.repository.MSiteRepository;
import com.vellaria.cn.app.ui.profile.viewmodel.OTPProfileViewModel;

/** Builds a new OTPProfileViewModel on every call from the graph's repositories. */
public final class OTPProfileViewModelFactory {
    public static OTPProfileViewModel create(ApiRepository apiRepository, MSiteRepository mSiteRepository) {
        return new OTPProfileViewModel(apiRepository, mSiteRepository);
    }
}
