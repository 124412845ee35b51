package parcel;

import android.os.Parcel;

/**
 * A plain field format: a header int and the byte length of what follows it, then each field as
 * its id, its byte size and its value.
 */
public final class ParcelWriter {
    /** Writes the header and a length placeholder; gives the position finishHeader needs. */
    public static int beginHeader(Parcel parcel, int header) {
        parcel.writeInt(header);
        return beginField(parcel);
    }

    public static void writeString(Parcel parcel, int fieldId, String value) {
        parcel.writeInt(fieldId);
        int position = beginField(parcel);
        parcel.writeString(value);
        finishHeader(parcel, position);
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        parcel.writeInt(fieldId);
        parcel.writeInt(4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        parcel.writeInt(fieldId);
        parcel.writeInt(8);
        parcel.writeLong(value);
    }

    /** Fills in the length of what was written after the placeholder at position. */
    public static void finishHeader(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position);
        parcel.writeInt(end - position - 4);
        parcel.setDataPosition(end);
    }

    private static int beginField(Parcel parcel) {
        int position = parcel.dataPosition();
        parcel.writeInt(0);
        return position;
    }
}
