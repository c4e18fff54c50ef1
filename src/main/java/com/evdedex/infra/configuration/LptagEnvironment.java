/*
 * Resolves the lptag host name for the selected environment, which starts as PRODUCTION: ALPHA
 * returns a fixed host, QA reads its own string resource, and every other value reads the default
 * domain resource.
 */
package com.evdedex.infra.configuration;

import app.messaging.ui.StringRes2;

import com.evdedex.infra.Infra;

public class LptagEnvironment {

    public Env environment = Env.PRODUCTION;

    public enum Env {
        PRODUCTION,
        ALPHA,
        QA
    }

    public String getDomain() {
        String domain;
        switch (environment) {
            case ALPHA:
                domain = "lptag-a.evdedex.net";
                break;
            case QA:
                // Both resource lookups go through Infra.instance, so it must already hold a
                // context before this is called.
                domain = Infra.instance.getContext().getResources().getString(StringRes2.lptag_qa_domain);
                break;
            default:
                domain = Infra.instance.getContext().getResources().getString(StringRes2.lptag_domain);
        }

        return domain;
    }
}
