/*
 * Supplies an Activity on request to code that holds no activity reference itself.
 */
package ui.contextual;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
