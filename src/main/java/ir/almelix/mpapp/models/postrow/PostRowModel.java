package ir.almelix.mpapp.models.postrow;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * One rendered row of a post as the in-post search sees it: the row's view, its plain text, the
 * TextView that shows it (or the cells of a table) and the original styled text.
 */
public class PostRowModel {

    private View view;
    private String stringData;
    private TextView textView;
    private List<TextView> allTableTvs;
    private SpannableString original;

    public PostRowModel(View view, String stringData, TextView textView, List<TextView> allTableTvs, SpannableString original) {
        this.view = view;
        this.stringData = stringData;
        this.textView = textView;
        this.allTableTvs = allTableTvs;
        this.original = original;
    }

    public View getView() {
        return view;
    }

    public String getStringData() {
        return stringData;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public List<TextView> getAllTableTvs() {
        return allTableTvs;
    }

    public void setAllTableTvs(List<TextView> allTableTvs) {
        this.allTableTvs = allTableTvs;
    }
}
