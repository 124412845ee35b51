package referrer;

public final class ReferrerHandler {
}
