// Stand-in for the store's in-app update client.
package platform;

import tasks.Task;

public class ApiClient {
    public Task requestUpdateInfo() {
        return new Task();
    }
}
