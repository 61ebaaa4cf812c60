package app.core.base.ui.themes;

import java.util.ArrayList;
import java.util.List;

/**
 * One theme of the "fb_themes" collection, as the themes page and the category screen list it.
 */
public class Theme {
    public String name;
    public String preview;
    public String sku;
    public String id;
    /** The category numbers of the theme (its "fb_theme_categories" field). */
    public List<Integer> categories = new ArrayList<>();

    public Theme(String name, String preview, String sku, String id) {
        this.name = name;
        this.preview = preview;
        this.sku = sku;
        this.id = id;
    }

    /** Takes the numbers of a stored list, which the store hands back as longs. */
    public void setCategories(Object stored) {
        if (stored instanceof List) {
            for (Object number : (List<?>) stored) {
                categories.add(((Number) number).intValue());
            }
        }
    }
}
