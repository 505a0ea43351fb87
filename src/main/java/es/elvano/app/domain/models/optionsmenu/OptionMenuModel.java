/*
 * Base for options-menu entries: it holds a mutable title and url and leaves each subclass to
 * report its kind through getItemType. That int comes from the nested OptionMenuType enum, where a
 * header is 0 and a section is 1.
 */
package es.elvano.app.domain.models.optionsmenu;

import es.elvano.app.domain.models.BaseModel;

import java.io.Serializable;

public abstract class OptionMenuModel extends BaseModel implements Serializable {

    private String title;
    private String url;

    public OptionMenuModel(String title, String url) {
        super();
        this.title = title;
        this.url = url;
    }

    /**
     * Subclasses return the enum's int, not the enum itself, so code reading this value must use
     * the same numbers as OptionMenuType.
     */
    public abstract int getItemType();

    /***** GETTERS *****/

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    /***** SETTERS *****/

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public enum OptionMenuType {
        OPTION_MENU_TYPE_HEADER(0),
        OPTION_MENU_TYPE_SECTION(1);

        private final int value;

        OptionMenuType(final int newValue) {
            value = newValue;
        }

        public final int getValue() {
            return value;
        }
    }
}
