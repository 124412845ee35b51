// Stand-in for the store's in-app update client: no update unless a test sets updateAvailable.
package platform;

import tasks.Task;

public class ApiClient {
    public static boolean updateAvailable;

    /** A task whose result says whether an update is there. */
    public Task requestUpdateInfo() {
        return new Task(updateAvailable);
    }
}
