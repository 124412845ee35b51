/*
 * Builds objects from a Parcel by mode. Only mode 3 is handled: it reads a length-prefixed area of
 * tagged fields into a TelemetryData. Any other mode returns null from both methods.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.TelemetryData;

/**
 * Mode 3 reads a TelemetryData written in parcel.ParcelWriter's format; unknown fields are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int mode;

    public ParcelCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (mode) {
            case 3: {
                String name = null;
                int telemetryMode = 0;
                long version = 0;
                // The first int is read and discarded. The second is the byte length of the field
                // area, from which end is computed.
                parcel.readInt();
                int length = parcel.readInt();
                int end = parcel.dataPosition() + length;
                while (parcel.dataPosition() < end) {
                    int fieldId = parcel.readInt();
                    // Each field is an id, a byte size and then its value. next marks where the
                    // following field begins.
                    int size = parcel.readInt();
                    int next = parcel.dataPosition() + size;
                    switch (fieldId) {
                        case 1:
                            name = parcel.readString();
                            break;
                        case 2:
                            telemetryMode = parcel.readInt();
                            break;
                        case 3:
                            version = parcel.readLong();
                            break;
                    }
                    // Jumping to next instead of relying on what was read keeps the position right
                    // for unknown ids too; for example, a field with id 7 and size 8 is skipped
                    // whole.
                    parcel.setDataPosition(next);
                }
                // Fields absent from the parcel keep their defaults: a null name, mode 0 and
                // version 0.
                return new TelemetryData(telemetryMode, version, name);
            }
            default:
                return null;
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (mode) {
            case 3:
                return new TelemetryData[size];
            default:
                return null;
        }
    }
}
