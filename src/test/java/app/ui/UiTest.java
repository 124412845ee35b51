/*
 * Checks that TelemetryData comes back from a Parcel round trip in its expected form. It also
 * checks that AlertDialogFragment shows either the dialog it builds or one set beforehand, and
 * calls the cancel listener on cancel.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
    @Test
    public void telemetryDataParcelsWithEffectiveVersion() {
        Parcel parcel = Parcel.obtain();
        new TelemetryData(7, -1, "name").writeToParcel(parcel, 0);
        // Rewinds so reading starts at the first written field.
        parcel.setDataPosition(0);
        // Fields (7, -1) are expected back as (0, 7), with the name unchanged.
        assertEquals(new TelemetryData(0, 7, "name"), TelemetryData.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void alertDialogFragmentShowsAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogFragment built = new AlertDialogFragment();
        built.show(activity.getFragmentManager(), "built");
        // show only commits the fragment transaction; idling the main looper runs it so the dialog
        // exists.
        idleMainLooper();
        assertTrue(built.alertDialog.isShowing());
        // A second onCreateDialog returns the dialog that was already built.
        assertSame(built.alertDialog, built.onCreateDialog(null));

        boolean[] cancelled = {false};
        AlertDialogFragment preset = new AlertDialogFragment();
        preset.dialog = new Dialog(activity);
        preset.cancelListener = dialog -> cancelled[0] = true;
        preset.show(activity.getFragmentManager(), "preset");
        idleMainLooper();
        assertTrue(preset.dialog.isShowing());
        preset.dialog.cancel();
        idleMainLooper();
        assertTrue(cancelled[0]);
    }
}
