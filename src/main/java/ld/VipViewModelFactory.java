package ld;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.vip.VipViewModel;
import ng.ViewModelFactory;

public final class VipViewModelFactory implements ViewModelFactory {
    /**
     * Returns a new view model per call, built from the given repository.
     */
    public static VipViewModel create(ApiRepository apiRepository) {
        return new VipViewModel(apiRepository);
    }
}
