// Stand-in for the store's client context.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class q3_2 {
    public q3_2(Context context, int mode) {
    }
}
