package app.support;

import android.content.Context;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

public class PicassoProvider {
    /**
     * Returns the shared instance from Picasso.get(), whatever context is passed in.
     */
    public static Picasso getPicasso(@NonNull Context con) {
        return Picasso.get();
    }
}
