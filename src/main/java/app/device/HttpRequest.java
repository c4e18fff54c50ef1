package app.device;

import java.util.Map;

public interface HttpRequest {

    String url();

    Map headers();

    BaseSnapshot options();

    Map params();
}
