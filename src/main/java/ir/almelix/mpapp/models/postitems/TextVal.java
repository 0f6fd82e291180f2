/*
 * Settings of a post text item: the text, its spans, justification, alignment and colour, plus the
 * boxActive setting and the Box settings.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.Box;
import ir.almelix.mpapp.models.postitems.subitems.Span;

import java.util.List;

/**
 * A text item of a post: HTML or text with marked spans, optionally in a box.
 */
public class TextVal {

    /**
     * loadWithWebview, justify and boxActive are ints passed through unchanged; unset they read 0.
     */
    private int loadWithWebview;
    private String textData;
    private List<Span> spans;
    private int justify;
    private String align;
    private String color;
    private int boxActive;
    /**
     * May be null when not set, whatever boxActive holds.
     */
    private Box box;

    public int getLoadWithWebview() {
        return loadWithWebview;
    }

    public String getTextData() {
        return textData;
    }

    public List<Span> getSpans() {
        return spans;
    }

    public int getJustify() {
        return justify;
    }

    public String getAlign() {
        return align;
    }

    public String getColor() {
        return color;
    }

    public int getBoxActive() {
        return boxActive;
    }

    public Box getBox() {
        return box;
    }
}
