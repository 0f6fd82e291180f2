/*
 * Shows one audio item of a post. It inflates the audio item layout as a single child and binds
 * its eight views into a VoicePlayerBinding, failing at construction if any view is absent. The
 * audio field supplies the title used by getCaption and getPostRowModel; while no audio is set,
 * both use an empty string. Both constructors run the same initViews.
 */
package ir.almelix.mpapp.libraries;

import app.layout.VoicePlayerBinding;
import app.fonts.FontManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.postitems.AudioVal;
import ir.almelix.mpapp.models.postrow.PostRowModel;

public class VoicePlayer extends LinearLayout {
    public VoicePlayerBinding binding;
    public PlayPauseListener playPauseListener;
    public SeekChangeListener seekChangeListener;
    public final Context context;
    public FontManager fontResolver;
    public AppConfig appConfig;

    /**
     * Nothing in this class assigns audio, so it stays null until a caller sets the field. The
     * caption getters read it on every call.
     */
    public AudioVal audio;
    public AppCompatActivity activity;
    public int progress = 0;
    public boolean  playing = false;

    /**
     * For creation in code from a PostActivity; the XML constructor below does the same setup from
     * any Context.
     */
    public VoicePlayer(PostActivity context) {
        super(context);
        this.context = context;
        initViews();
    }

    public VoicePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {

        // Inflating with attachToRoot false and then calling addView makes the layout's root the
        // single child of this view. That is why the lookups below search inside v.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.post_item_audio, this, false);
        addView(v);
        // missingId always holds the ID being checked, so the exception names the first absent
        // view. The lookups run in a fixed order, caption first and warn last.
        int missingId = R.id.caption;
        TextView caption = (TextView) ViewBindings.findChildViewById(v, R.id.caption);
        if (caption != null) {
            missingId = R.id.card;
            CardView card = (CardView) ViewBindings.findChildViewById(v, R.id.card);
            if (card != null) {
                missingId = R.id.emphasis_layout;
                LinearLayout emphasisLayout = (LinearLayout) ViewBindings.findChildViewById(v, R.id.emphasis_layout);
                if (emphasisLayout != null) {
                    missingId = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(v, R.id.loading);
                    if (loading != null) {
                        missingId = R.id.playpause;
                        IconicsImageView playPause = (IconicsImageView) ViewBindings.findChildViewById(v, R.id.playpause);
                        if (playPause != null) {
                            // This cast requires the audio item layout's root to be a
                            // LinearLayout. Any other root type fails here with a
                            // ClassCastException instead of the missing-view message.
                            LinearLayout rootLayout = (LinearLayout) v;
                            missingId = R.id.totaltime;
                            TextView totalTime = (TextView) ViewBindings.findChildViewById(v, R.id.totaltime);
                            if (totalTime != null) {
                                missingId = R.id.voiceseek;
                                SeekBar voiceSeek = (SeekBar) ViewBindings.findChildViewById(v, R.id.voiceseek);
                                if (voiceSeek != null) {
                                    missingId = R.id.warn;
                                    TextView warn = (TextView) ViewBindings.findChildViewById(v, R.id.warn);
                                    if (warn != null) {
                                        // The binding receives the eight child views but not the
                                        // root layout itself.
                                        binding = new VoicePlayerBinding(caption, card, emphasisLayout, loading, playPause, totalTime, voiceSeek, warn);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both listener types declare no methods, so the setters below only store the object they are
     * given.
     */
    public interface PlayPauseListener { }
    public interface SeekChangeListener{ }


    /**
     * With no audio set, the title is an empty string, so the row model is never built with a null
     * title. The caption, which shows the title, is the row's text view for the in-post search.
     */
    public PostRowModel getPostRowModel(){
        return (audio==null)
                ? new PostRowModel(this,"",binding.caption,null,null)
                : new PostRowModel(this,audio.getTitle(),binding.caption,null,null);
    }

    public void setPlayPauseCallBack(PlayPauseListener playPauseListener){
        this.playPauseListener=playPauseListener;
    }

    public void setSeekChangeCallBack(SeekChangeListener seekChangeListener){
        this.seekChangeListener=seekChangeListener;
    }

    /**
     * Uses the same empty-string fallback as getPostRowModel when audio is unset. With audio set,
     * whatever getTitle returns is passed through unchanged.
     */
    public String getCaption() {
        return (audio!=null)?audio.getTitle():"";
    }

}
