package app.drawer;

import app.menu.MenuItem;

import java.util.ArrayList;

/**
 * Sub-items of a drawer group, in the order they are added.
 */
public final class MenuItemList {
    public final ArrayList<MenuItem> items;

    public MenuItemList(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public final void add(MenuItem item) {
        this.items.add(item);
    }
}
