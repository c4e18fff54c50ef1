package app.viewmodel.promotions;

import app.repository.ApiRepository;
import com.vellaria.cn.app.ui.promotions.PromotionsViewModel;

/** Builds a new PromotionsViewModel on every call from the graph's repositories. */
public final class PromotionsViewModelFactory {
    public static PromotionsViewModel create(ApiRepository apiRepository) {
        return new PromotionsViewModel(apiRepository);
    }
}
