package app.viewmodel.jackpot;

import app.repository.ApiRepository;
import app.repository.MSiteRepository;
import com.vellaria.cn.app.ui.jackpot.viewmodel.InhouseProgressiveJackpotViewModel;

/** Builds a new InhouseProgressiveJackpotViewModel on every call from the graph's repositories. */
public final class InhouseProgressiveJackpotViewModelFactory {
    public static InhouseProgressiveJackpotViewModel create(ApiRepository apiRepository, MSiteRepository mSiteRepository) {
        return new InhouseProgressiveJackpotViewModel(apiRepository, mSiteRepository);
    }
}
