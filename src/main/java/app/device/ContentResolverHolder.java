/*
 * Holds a single ContentResolver, fixed at construction in a final field.
 */
package app.device;

import android.content.ContentResolver;

public final class ContentResolverHolder {

        public final ContentResolver resolver;
        public ContentResolverHolder(ContentResolver resolver) {
            this.resolver = resolver;
        }
    }
