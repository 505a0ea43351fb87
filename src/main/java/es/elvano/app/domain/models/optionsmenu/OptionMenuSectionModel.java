/*
 * A section entry of the options menu: it adds a mutable int icon to the inherited title and url
 * and reports item type OPTION_MENU_TYPE_SECTION, whose value is 1.
 */
package es.elvano.app.domain.models.optionsmenu;

public final class OptionMenuSectionModel extends OptionMenuModel {

    private int icon;

    public OptionMenuSectionModel(String title, String url, int icon) {
        super(title, url);
        this.icon = icon;
    }

    @Override
    public int getItemType() {
        return OptionMenuType.OPTION_MENU_TYPE_SECTION.getValue();
    }

    public final int getIcon() { return icon; }

    public final void setIcon(int icon) {
        this.icon = icon;
    }
}
