/*
 * Shows the themes of one category in a grid. onCreate reads the category number from the launch
 * intent's "cat_num" extra. It keeps each theme in the shared Fragment_Themes.allThemes whose
 * categories contain that number and hands that list to the adapter. When none match, an error
 * view replaces the grid, and taps on grid items go to ThemeClickListener.
 */
package h7.hamzio.emuithemeotg.fragments.themes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import h7.hamzio.emuithemeotg.utils.RecyclerTouchListener;
import h7.hamzio.emuithemeotg.utils.LayoutUtils;
import h7.hamzio.emuithemeotg.ui.themes.ThemeClickListener;

import app.core.base.ui.themes.Theme;
import app.core.base.ui.themes.ThemeAdapter;

import h7.hamzio.emuithemeotg.R;

import java.util.ArrayList;

public class Category_Activity extends AppCompatActivity {
    public RecyclerView themesRecycler;
    public ThemeAdapter themesAdapter;
    public ArrayList<Theme> themes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        themesRecycler = findViewById(R.id.rv_themesList);
        // The adapter starts with an empty list and receives the filtered list only after it is
        // built below.
        themesAdapter = new ThemeAdapter(getApplicationContext(), new ArrayList<>());
        // The column count comes from LayoutUtils, given the context and 180f.
        int spcount = LayoutUtils.calculateSpanCount(getApplicationContext(), 180f);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), spcount, GridLayoutManager.VERTICAL, false);

        themesRecycler.setLayoutManager(layoutManager);
        themesRecycler.setAdapter(themesAdapter);
        RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(getApplicationContext(), themesRecycler, new ThemeClickListener(this));
        themesRecycler.addOnItemTouchListener(recyclerTouchListener);

        themes = new ArrayList<>();

        Intent intent = getIntent();

        // loop and populate themes list
        for (Theme i : Fragment_Themes.allThemes) {
            // Bundle.getInt returns 0 when the extra is missing, so such a launch filters by
            // category 0.
            if (i.categories.contains(intent.getExtras().getInt("cat_num"))) {
                themes.add(i);
            }
        }

        // Exactly one of the grid and errorView is left visible, depending on whether any theme
        // matched.
        if (themes.size() > 0) {
            themesAdapter.themeList = themes;
            themesAdapter.notifyDataSetChanged();
            themesRecycler.setVisibility(View.VISIBLE);
            findViewById(R.id.errorView).setVisibility(View.GONE);
        } else {
            findViewById(R.id.errorView).setVisibility(View.VISIBLE);
            themesRecycler.setVisibility(View.GONE);
        }
    }
}
