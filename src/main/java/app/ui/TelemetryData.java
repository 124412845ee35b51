/*
 * Parcelable value holding a name, a mode and a version, where getVersion falls back to mode when
 * version is -1. Equality, hashing and toString use name and getVersion, so mode matters to them
 * only through that fallback. Parcel writing also records mode directly.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.ToStringHelper;

import creator.ParcelCreator;

import parcel.ParcelWriter;

import parcelable.ParcelableBase;

import java.util.Arrays;

public final class TelemetryData extends ParcelableBase {

    public static final Parcelable.Creator<TelemetryData> CREATOR = new ParcelCreator(3);
    public final String name;
    public final int mode;
    public final long version;

    /**
     * Defaults to version 1 with mode -1, so getVersion returns 1.
     */
    public TelemetryData() {
        this.name = "CLIENT_TELEMETRY";
        this.version = 1L;
        this.mode = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TelemetryData) {
            TelemetryData telemetryData = (TelemetryData) obj;
            // Mode 5 with version -1 equals mode 0 with version 5 when the names match, since both
            // give getVersion 5.
            if (((name != null && name.equals(telemetryData.name)) || (name == null && telemetryData.name == null)) && getVersion() == telemetryData.getVersion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override
    public final String toString() {
        ToStringHelper helper = new ToStringHelper(this);
        helper.add(this.name, "name");
        helper.add(getVersion(), "version");
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition;
        // Fields are written with ids 1 to 3 in order. Field 3 holds getVersion, so a -1 version
        // is written out as the mode.
        headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeInt(parcel, 2, this.mode);
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.finishHeader(parcel, headerPosition);
    }

    /**
     * The argument order is mode, version, name, which differs from the field order.
     */
    public TelemetryData(int mode, long version, String name) {
        this.name = name;
        this.mode = mode;
        this.version = version;
    }

    // A version of -1 falls back to the mode value
    public final long getVersion() {
        return version == -1 ? this.mode : version;
    }
}
