/*
 * Builds an alert dialog with a fixed title, a fixed message and a single positive button for a
 * new unauthenticated user; pressing the button just closes it.
 */
package com.evdedex.infra.messaging_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.messaging.ui.StringRes;

public class NewUserDialog extends DialogFragment {

    public static NewUserDialog newInstance() {
        return new NewUserDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // getActivity() is used as the builder context, so this must run while the fragment is
        // attached, which is when the fragment manager asks for the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(StringRes.lp_new_unauth_user_dialog_title)
                .setMessage(StringRes.lp_new_unauth_user_dialog_message)
                .setPositiveButton(StringRes.lp_new_unauth_user_dialog_positive_button,
                        NewUserDialog::onPositiveClick)
                .create();
    }

    /**
     * The signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference; an AlertDialog button dismisses the dialog by itself.
     */
    public static void onPositiveClick(DialogInterface dialogInterface, int i) {
        // No action beyond dismissing the dialog.
    }
}
