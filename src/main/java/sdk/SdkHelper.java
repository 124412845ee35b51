package sdk;

public final class SdkHelper {
}
