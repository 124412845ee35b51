/*
 * Carries the Lua request id that a network check answers under.
 */
package network;

public final class NetCheckParams {
    public int requestId;
}
