package app.device;

import java.util.Map;

public final class UrlRequest implements HttpRequest {
    public final String url;
    public final ProbeOptionX4 options;
    public final Map params;

    public UrlRequest(ApiUrlBuilder apiUrlBuilder) {
        this.url = apiUrlBuilder.buildUrl();
        this.options = ProbeOptionX4.instance;
        this.params = kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public final String url() {
        return this.url;
    }

    @Override
    public final Map headers() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public final BaseSnapshot options() {
        return this.options;
    }

    @Override
    public final Map params() {
        return this.params;
    }
}
