package network;

/**
 * The kind of the active network, as the connectivity service gives it.
 */
public enum NetState {
    NONE, WIFI, MOBILE, ETHERNET, OTHER
}
