package ir.almelix.mpapp.models;

/**
 * The name and icon shown for a product variable (RootConfig.variableMap).
 */
public class VariableMapItem {

    private String variableText;
    private String icon;

    public String getVariableText() {
        return variableText;
    }

    public String getIcon() {
        return icon;
    }

    private String variable;

    /** The variable code this entry names (such as "color"). */
    public String getVariable() {
        return variable;
    }
}
