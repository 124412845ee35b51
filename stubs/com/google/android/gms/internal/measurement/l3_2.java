// Stand-in for Play services' toString helper.
package com.google.android.gms.internal.measurement;

public final class l3_2 {
    public l3_2(Object owner) {
    }

    public l3_2 e(Object value, String name) {
        return this;
    }
}
