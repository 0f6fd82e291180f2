package databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of the start-up screen (layout activity_starter). The root is also the layout field.
 */
public final class LayoutStarterBinding {

    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final View view;

    public LayoutStarterBinding(LinearLayout root, LinearLayout rootLayout, View view) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.view = view;
    }
}
