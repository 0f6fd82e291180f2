/*
 * Turns a media player error into a localized message in the fragment's error text and reports the
 * error as handled.
 */
package app.quiz;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final QuizDescriptiveFragment2 fragment;
    public PlaybackErrorListener(QuizDescriptiveFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case 1:
                fragment.binding.errorText.setText(fragment.AT.getErrorUnknown());
                break;
            case 100:
                fragment.binding.errorText.setText(fragment.AT.getErrorServerOrInternetDown());
                break;
        }

        // The extra code is checked after the what code, so a match here overwrites the earlier
        // message: what 100 with extra -1004 ends with the IO error text, and codes matching
        // neither step leave the text as it was.
        if (extra != -1010) {
            if (extra != -1007) {
                if (extra != -1004) {
                    if (extra == -110)
                        fragment.binding.errorText.setText(fragment.AT.getErrorTimeoutError());
                } else
                    fragment.binding.errorText.setText(fragment.AT.getIoError());
            } else
                fragment.binding.errorText.setText(fragment.AT.getErrorFileIsMalformed());
        } else
            fragment.binding.errorText.setText(fragment.AT.getErrorFormatIsNotSupported());
        // Returning true keeps MediaPlayer from also calling its completion listener after this
        // error.
        return true;
    }
}
