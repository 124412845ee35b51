/*
 * DialogFragment that returns a dialog assigned to its dialog field, or else a lazily built empty
 * AlertDialog, and forwards cancel events to an optional listener.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import guard.Guard;

public final class AlertDialogFragment extends DialogFragment
{
	public AlertDialog alertDialog;
	public DialogInterface.OnCancelListener cancelListener;
	public Dialog dialog;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		if (dialog != null)
		{
			return dialog;
		}
		// Only the fallback path clears showsDialog; a preset dialog is returned with the
		// fragment's setting unchanged.
		setShowsDialog(false);
		if (alertDialog == null)
		{
			Activity activity = getActivity();
			Guard.ensureNotNull(activity);
			// Built once and reused by later calls.
			alertDialog = new AlertDialog.Builder(activity).create();
		}
		return alertDialog;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (cancelListener != null) {
			cancelListener.onCancel(dialog);
		}
	}

	@Override
	public final void show(FragmentManager manager, String tag)
	{
		super.show(manager, tag);
	}
}
