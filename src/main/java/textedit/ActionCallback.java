package textedit;

/**
 * Marker type for the callback BackgroundActivity keeps to take stickers out of edit mode.
 */
public interface ActionCallback {
}
