// Stand-in for the Facebook SDK's result callback type.
package social;

public interface CallbackFactory {
}
