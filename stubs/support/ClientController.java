// Stand-in for the store's update controller.
package support;

import provider.ClientProvider;

public final class ClientController {
    public final Object provider = new ClientProvider();

    public ClientController(ClientContext context) {
    }
}
