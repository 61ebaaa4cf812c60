package storage;

import app.theme3.JsonCallback;

/**
 * The callback of the icon packs list download: a JSON download callback.
 */
public interface IconsJsonCallback extends JsonCallback {
}
