/*
 * Stand-in for the Phosphor icon font of Iconics, which no registry serves: registered under its
 * prefix "pho" with no icons, so icon codes of that font find their font and draw nothing.
 */
package com.mikepenz.iconics.typeface.library.iconics;

import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Phosphor implements ITypeface {

    public static final Phosphor INSTANCE = new Phosphor();

    @Override public Typeface getRawTypeface() { return Typeface.DEFAULT; }
    @Override public int getFontRes() { return 0; }
    @Override public Map<String, Character> getCharacters() { return Collections.emptyMap(); }
    @Override public String getMappingPrefix() { return "pho"; }
    @Override public String getFontName() { return "Phosphor"; }
    @Override public String getVersion() { return "0"; }
    @Override public int getIconCount() { return 0; }
    @Override public List<String> getIcons() { return Collections.emptyList(); }
    @Override public String getAuthor() { return ""; }
    @Override public String getUrl() { return ""; }
    @Override public String getDescription() { return "stand-in"; }
    @Override public String getLicense() { return ""; }
    @Override public String getLicenseUrl() { return ""; }
    @Override public IIcon getIcon(String key) { throw new IllegalArgumentException("No Phosphor icon " + key); }
}
