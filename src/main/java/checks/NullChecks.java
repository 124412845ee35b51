package checks;

public final class NullChecks {
    public static void checkExpressionNotNull(Object value, String expression) {
    }
}
