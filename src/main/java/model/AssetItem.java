/*
 * Immutable pair of a sticker path and a flag that says whether the file lives in the app's
 * assets.
 */
package model;

/**
 * One sticker choice of the editors: its path ("assets://folder/file") and whether it is read
 * from the app's assets.
 */
public class AssetItem {
    public final String path;
    public final boolean isAsset;

    public AssetItem(String path, boolean isAsset) {
        this.path = path;
        this.isAsset = isAsset;
    }
}
