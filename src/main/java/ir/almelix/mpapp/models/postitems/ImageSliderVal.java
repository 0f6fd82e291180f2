/*
 * Settings for an image slider: the list of slides plus indicator, height, margin, radius and the
 * text colours kept once for the whole slider.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

/**
 * An image slider in a post.
 */
public class ImageSliderVal {

    /**
     * The getter returns this list itself; it is null if never set.
     */
    private List<Slide> sliderData;
    /**
     * Passed on as the int received, 0 when unset.
     */
    private int indicator;
    private int height;
    private int margin;
    private int radius;
    private String textColor;
    private String textBackgroundColor;

    public List<Slide> getSliderData() {
        return sliderData;
    }

    public int getIndicator() {
        return indicator;
    }

    public int getHeight() {
        return height;
    }

    public int getMargin() {
        return margin;
    }

    public int getRadius() {
        return radius;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextBackgroundColor() {
        return textBackgroundColor;
    }
}
