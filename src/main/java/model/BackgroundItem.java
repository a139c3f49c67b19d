/*
 * Pairs two drawable resource ids, the full background and its thumbnail, in mutable fields.
 */
package model;

/**
 * One background choice: the full drawable and its grid thumbnail.
 */
public class BackgroundItem {
    public int resourceId;
    public int thumbId;

    public BackgroundItem(int resourceId, int thumbId) {
        this.resourceId = resourceId;
        this.thumbId = thumbId;
    }
}
