// Stand-in for the store's update controller.
package support;

import com.google.android.gms.internal.measurement.q3_2;

import provider.ClientProvider;

public final class ClientController {
    public final Object provider = new ClientProvider();

    public ClientController(q3_2 context) {
    }
}
