/*
 * Static helpers that restyle a view's background, stroke or text colours from resource ids, each
 * doing nothing when the view is null. The colour and stroke helpers change the existing
 * background drawable in place, and only when it is the expected kind, ColorDrawable or
 * GradientDrawable. setBackgroundDrawableRes instead replaces the background outright. Colours are
 * resolved against the view's own context.
 */
package ui.style;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import config.FeatureFlags;

public class ViewStyler {

    public static void setBackgroundColor(View view, int colorId) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        // Any other background, including none, is left as it is, so a view whose background is
        // not a ColorDrawable keeps its look.
        if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(ContextCompat.getColor(view.getContext(), colorId));
        }
    }

    public static void setBackgroundDrawableRes(View view, @DrawableRes int drawableId) {
        if (view == null) {
            return;
        }
        // The null theme means the drawable's theme attributes are not resolved against any theme.
        view.setBackground(ResourcesCompat.getDrawable(view.getResources(), drawableId, null));
    }

    public static void setGradientColor(View view, @ColorRes int colorId) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(view.getContext(), colorId));
        }
    }

    public static void setGradientStroke(View view, @ColorRes int colorId, @DimenRes int dimenRes) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        // The int cast truncates the dimension toward zero; for example, 1.8 becomes a stroke one
        // pixel wide.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke((int) FeatureFlags.getDimension(dimenRes), ContextCompat.getColor(view.getContext(), colorId));
        }
    }

    public static void setTextColorRes(TextView view, @ColorRes int colorId) {
        if (view == null) {
            return;
        }
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorId));
    }

    public static void setLinkTextColorRes(TextView view, @ColorRes int colorId) {
        if (view == null) {
            return;
        }
        view.setLinkTextColor(ContextCompat.getColor(view.getContext(), colorId));
    }

}
