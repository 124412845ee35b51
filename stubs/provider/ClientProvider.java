// Stand-in for the store's client provider.
package provider;

import platform.ApiClient;

public class ClientProvider {
    public ApiClient get() {
        return new ApiClient();
    }
}
