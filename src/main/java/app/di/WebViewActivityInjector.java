/*
 * Contract a component implements to fill a WebViewActivity's injected fields.
 */
package app.di;

import com.vellaria.cn.app.WebViewActivity;

public interface WebViewActivityInjector {
    void injectWebViewActivity(WebViewActivity webViewActivity);
}
