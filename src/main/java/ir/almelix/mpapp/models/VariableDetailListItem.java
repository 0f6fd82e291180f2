package ir.almelix.mpapp.models;

/**
 * One variable value of a cart line (for example color: red).
 */
public class VariableDetailListItem {

    private String variable;
    private String text;

    public String getVariable() {
        return variable;
    }

    public String getText() {
        return text;
    }
}
