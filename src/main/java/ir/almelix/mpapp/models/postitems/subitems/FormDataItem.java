/*
 * Describes one form field: its type, visibility, title, description, hint, alignment, length and
 * line limits, forced setting, values and multipleChoice setting.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import java.util.List;

/**
 * One field of a form.
 */
public class FormDataItem {

    private String type;
    private String visible;
    private String title;
    private String description;
    private String hint;
    private String align;
    /**
     * minchar, maxchar and lines are Strings, not numbers; callers must parse them and handle null
     * or non-numeric text.
     */
    private String minchar;
    private String maxchar;
    private String lines;
    private String forced;
    /**
     * The only list field; it is null when absent.
     */
    private List<String> val;
    private String multipleChoice;

    public String getType() {
        return type;
    }

    public String getVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getHint() {
        return hint;
    }

    public String getAlign() {
        return align;
    }

    public String getMinchar() {
        return minchar;
    }

    public String getMaxchar() {
        return maxchar;
    }

    public String getLines() {
        return lines;
    }

    public String getForced() {
        return forced;
    }

    public List<String> getVal() {
        return val;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }
}
