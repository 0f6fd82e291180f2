/*
 * Keeps the intro screen's views in final fields, set once by the constructor from views the
 * caller has found. Nothing is looked up or checked here.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Views of the intro screen (layout activity_intro). The root frame is also the content frame.
 */
public final class IntroBinding {

    public final FrameLayout rootView;
    public final SpringDotsIndicator indicator;
    public final LinearLayout navigationBar;
    public final TextView nextButton;
    public final ViewPager2 pager;
    public final FrameLayout contentFrame;
    public final TextView skipButton;

    /** IntroNextAction's name for the pager. */
    public final ViewPager2 viewPager;

    /**
     * Three parameter names differ from the fields they fill: introNavigationBar, next and skip go
     * to navigationBar, nextButton and skipButton. rootView and contentFrame are both
     * FrameLayouts, so passing them swapped still compiles.
     */
    public IntroBinding(FrameLayout rootView, SpringDotsIndicator indicator, LinearLayout introNavigationBar,
                        TextView next, ViewPager2 pager, FrameLayout contentFrame, TextView skip) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.navigationBar = introNavigationBar;
        this.nextButton = next;
        this.pager = pager;
        this.contentFrame = contentFrame;
        this.skipButton = skip;
        this.viewPager = pager;
    }
}
