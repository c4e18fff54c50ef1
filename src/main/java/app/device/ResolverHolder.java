package app.device;

import android.content.ContentResolver;

public final class ResolverHolder {

    public final ContentResolver resolver;

    public ResolverHolder(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }
}
