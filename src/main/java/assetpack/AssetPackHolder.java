package assetpack;

public final class AssetPackHolder {
    public static AssetPackHolder manager = new AssetPackHolder();

    public void requestAssetPack(int action, String name) {
    }
}
