package app.core.main.tasks;

import app.core.main.ui.adapters.PresetItem;

/**
 * Loads the dark colour presets of the store by name, as LoadThemesTask does the light themes.
 */
public class LoadPresetsTask {
    private final LoadThemesTask.Callback<PresetItem> callback;

    public LoadPresetsTask(LoadThemesTask.Callback<PresetItem> callback) {
        this.callback = callback;
    }

    public void execute() {
        LoadThemesTask.load("fb_presets_dark", PresetItem::new, callback);
    }
}
