package app.messaging.ui;

import com.vellaria.cn.app.R;

/** The messaging library's configuration strings, by the names its code reads. */
public final class StringRes2 {
    public static final int lptag_domain = R.string.lptag_domain;
    public static final int lptag_qa_domain = R.string.lptag_qa_domain;
}
