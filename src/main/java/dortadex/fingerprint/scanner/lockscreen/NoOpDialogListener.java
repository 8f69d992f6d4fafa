/*
 * Dialog button handler for FFZpSelecttype; beyond the dialog's own button handling, pressing the
 * bound button changes no state.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.content.DialogInterface;

// Dialog button listener that does nothing.
class NoOpDialogListener implements DialogInterface.OnClickListener {
    private final FFZpSelecttype activity;

    NoOpDialogListener(FFZpSelecttype activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
