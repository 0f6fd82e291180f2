/*
 * Settings of a post table: cell text, background, text and border colours, and the oddline and
 * headerBold int settings.
 */
package ir.almelix.mpapp.models.postitems;

import java.util.List;

/**
 * A table in a post.
 */
public class TableVal {

    /**
     * The outer list holds the rows and each inner list that row's cells; nothing here checks that
     * rows have the same length.
     */
    private List<List<String>> tableData;
    private String backgroundColor;
    private String textColor;
    private String borderColor;
    private int oddline;
    private int headerBold;

    public List<List<String>> getTableData() {
        return tableData;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getOddline() {
        return oddline;
    }

    public int getHeaderBold() {
        return headerBold;
    }
}
