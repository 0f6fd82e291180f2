/*
 * Holds the settings for a pair of post buttons. Each side has its own icon code, colour, button
 * data, background colour and intent, and both share one corner radius. Nothing in the class
 * assigns the fields, so they keep null or 0 until something such as a JSON parser fills them.
 */
package ir.almelix.mpapp.models.postitems;

/**
 * Two buttons side by side in a post.
 */
public class ButtonDualVal {

    /**
     * Fields ending in 1 belong to the first button and those ending in 2 to the second; the names
     * are the only link between them.
     */
    private String icon1Code;
    private String color1;
    private String button1Data;
    private String background1Color;
    private String intent1Type;
    private String intent1Data;
    private String icon2Code;
    private String color2;
    private String button2Data;
    private String background2Color;
    private String intent2Type;
    private String intent2Data;
    /**
     * One radius for both buttons; an absent value stays 0.
     */
    private int radius;

    public String getIcon1Code() {
        return icon1Code;
    }

    public String getColor1() {
        return color1;
    }

    public String getButton1Data() {
        return button1Data;
    }

    public String getBackground1Color() {
        return background1Color;
    }

    public String getIntent1Type() {
        return intent1Type;
    }

    public String getIntent1Data() {
        return intent1Data;
    }

    public String getIcon2Code() {
        return icon2Code;
    }

    public String getColor2() {
        return color2;
    }

    public String getButton2Data() {
        return button2Data;
    }

    public String getBackground2Color() {
        return background2Color;
    }

    public String getIntent2Type() {
        return intent2Type;
    }

    public String getIntent2Data() {
        return intent2Data;
    }

    public int getRadius() {
        return radius;
    }
}
