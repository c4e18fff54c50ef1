package app.viewmodel.promotions;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.promotions.PromotionsDetailsViewModel;

/** Builds a new PromotionsDetailsViewModel on every call from the graph's repositories. */
public final class PromotionsDetailsViewModelFactory {
    public static PromotionsDetailsViewModel create(ApiRepository apiRepository) {
        return new PromotionsDetailsViewModel(apiRepository);
    }
}
