/*
 * A header entry of the options menu, which reports item type OPTION_MENU_TYPE_HEADER, whose value
 * is 0.
 */
package es.elvano.app.domain.models.optionsmenu;

public final class OptionMenuHeaderModel extends OptionMenuModel {

    public OptionMenuHeaderModel(String title, String url) {
        super(title, url);
    }

    @Override
    public int getItemType() {
        return OptionMenuType.OPTION_MENU_TYPE_HEADER.getValue();
    }
}
