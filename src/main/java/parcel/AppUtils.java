package parcel;

import android.os.Parcel;

public final class AppUtils {
    public static int beginHeader(Parcel parcel, int header) {
        return 0;
    }

    public static void writeString(Parcel parcel, int fieldId, String value) {
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
    }

    public static void finishHeader(Parcel parcel, int position) {
    }
}
