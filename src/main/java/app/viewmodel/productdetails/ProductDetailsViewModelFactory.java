package app.viewmodel.productdetails;

import app.repository.ApiRepository;
import app.repository.MSiteRepository;
import com.vellaria.cn.app.ui.productdetails.ProductDetailsViewModel;

/** Builds a new ProductDetailsViewModel on every call from the graph's repositories. */
public final class ProductDetailsViewModelFactory {
    public static ProductDetailsViewModel create(ApiRepository apiRepository, MSiteRepository mSiteRepository) {
        return new ProductDetailsViewModel(apiRepository, mSiteRepository);
    }
}
