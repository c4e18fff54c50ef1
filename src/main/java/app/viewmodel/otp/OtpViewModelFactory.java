package app.viewmodel.otp;

import app.repository.ApiRepository;
import app.repository.MSiteRepository;
import app.repository.SearchRepository;
import com.vellaria.cn.app.ui.otp.OtpViewModel;

/** Builds a new OtpViewModel on every call from the graph's repositories. */
public final class OtpViewModelFactory {
    public static OtpViewModel create(ApiRepository apiRepository, SearchRepository searchRepository, MSiteRepository mSiteRepository) {
        return new OtpViewModel(apiRepository, searchRepository, mSiteRepository);
    }
}
