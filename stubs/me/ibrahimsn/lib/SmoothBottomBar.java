/* Replacement for SmoothBottomBar (not served): one centred text item per menu item, wired to a NavController. */
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

public class SmoothBottomBar extends LinearLayout {

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithNavController(Menu menu, NavController navController) {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(getContext());
            // Only the item's title is shown. The library's bar also draws each item's icon and an
            // animated indicator, and it takes its colours from XML attributes instead of the
            // fixed values set below.
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> NavigationUI.onNavDestinationSelected(item, navController));
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            for (int i = 0; i < getChildCount(); i++) {
                TextView view = (TextView) getChildAt(i);
                boolean selected = menu.getItem(i).getItemId() == destination.getId();
                view.setSelected(selected);
                view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                view.setTextColor(selected ? Color.WHITE : 0xFFC5CAE9);
                view.setBackgroundColor(selected ? 0xFF7986CB : Color.TRANSPARENT);
            }
        });
    }
}
