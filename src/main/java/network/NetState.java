package network;

public enum NetState {
    NONE
}
