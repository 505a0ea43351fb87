package app.menu;

import app.drawer.MenuItemList;

/**
 * One row of the drawer menu. A row with sub-items is a group that expands; a row without a title
 * is a spacer. iconRes is -1 when the row has no icon.
 */
public final class MenuItem {
    public String title = "";
    public int iconRes = -1;
    public String url = "";
    public MenuItemList subItems = new MenuItemList(0);
    public boolean expanded;

    public MenuItem() {
    }

    public MenuItem(int flags) {
    }

    public MenuItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
