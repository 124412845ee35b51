package assetpack;

import assetpacks.AssetPackService;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asset packs from the store. Action 1 asks for the pack's download, any other only reads its
 * state; either way Lua gets {"assetPackName", "status" (the store's pack state), "path" (the
 * pack's assets folder, once it is there)} under LUA_ID.
 */
public final class AssetPackHolder {
    /** The Lua side's fixed listener for asset packs. */
    public static final int LUA_ID = -13;
    public static AssetPackHolder manager = new AssetPackHolder();
    private final AssetPackService service = new AssetPackService();

    public void requestAssetPack(int action, String name) {
        int status = action == 1 ? service.fetch(name) : service.getPackState(name);
        try {
            JSONObject json = new JSONObject();
            json.put("assetPackName", name);
            json.put("status", status);
            json.putOpt("path", service.getAssetsPath(name));
            LuaCallManager.callLua(LUA_ID, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
