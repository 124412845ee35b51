// Stand-in for the store's asset-pack service (Play Asset Delivery): no pack is there unless a
// test puts one in packs.
package assetpacks;

import java.util.HashMap;
import java.util.Map;

public final class AssetPackService {
    /** The store's pack states. */
    public static final int COMPLETED = 4;
    public static final int FAILED = 5;
    public static final int NOT_INSTALLED = 8;
    /** The packs on the device: name to assets folder. */
    public static final Map<String, String> packs = new HashMap<>();

    public int getPackState(String name) {
        return packs.containsKey(name) ? COMPLETED : NOT_INSTALLED;
    }

    /** Asks for the pack's download; without the store it fails. */
    public int fetch(String name) {
        return packs.containsKey(name) ? COMPLETED : FAILED;
    }

    public String getAssetsPath(String name) {
        return packs.get(name);
    }
}
