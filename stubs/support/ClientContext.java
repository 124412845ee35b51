// Stand-in for the store's client context.
package support;

import android.content.Context;

public final class ClientContext {
    public ClientContext(Context context, int mode) {
    }
}
