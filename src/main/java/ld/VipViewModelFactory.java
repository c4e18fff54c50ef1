/*
 * Creates a new VIP view model on each call from the given repository, with no caching.
 */
package ld;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.vip.VipViewModel;

public final class VipViewModelFactory {
    public static VipViewModel create(ApiRepository apiRepository) {
        return new VipViewModel(apiRepository);
    }
}
