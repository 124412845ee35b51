// Stand-in for the Facebook SDK's callback manager: the stand-ins answer at once, so it holds nothing.
package social;

public final class CallbackManager {
}
