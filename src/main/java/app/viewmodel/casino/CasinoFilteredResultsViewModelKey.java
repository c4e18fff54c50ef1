package app.viewmodel.casino;

/** The graph's key for CasinoFilteredResultsViewModel: its class name. */
public final class CasinoFilteredResultsViewModelKey {
    public static String getKey() {
        return "com.vellaria.cn.app.ui.casino.CasinoFilteredResultsViewModel";
    }
}
