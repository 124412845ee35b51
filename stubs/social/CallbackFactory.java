// Stand-in for the Facebook SDK's result callback type.
package social;

public interface CallbackFactory {
    void onSuccess(Object result);

    void onCancel();
}
