/*
 * Handles the broadcast sent with STOP_MUSIC_SERVICE_ACTION, which the code comment ties to the
 * music notification being swiped away. If a PostActivity is stored in the static holder, the
 * receiver resets its players' icons to play, hides the player layout, unbinds from the music
 * service and clears its binding fields. It then stops BackgroundMusicService whether or not an
 * activity was stored. Broadcasts with any other action, or none, do nothing.
 */
package ir.almelix.mpapp.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.services.BackgroundMusicService;

public class MusicNotificationDismissedReceiver extends BroadcastReceiver {

    /**
     * Static and set elsewhere; it stays null when no activity is registered, and the cast below
     * requires that any value stored here be a PostActivity.
     */
    public static PostActivityHolder activityHolder;

    public interface PostActivityHolder {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Checking for null first is needed because getAction returns null for an intent sent
        // without an action.
        if (action != null && action.equals("STOP_MUSIC_SERVICE_ACTION")) {
            // User swiped away notification, stop music

            if (activityHolder != null) {

                PostActivity activity = (PostActivity) activityHolder;

                // Any exception from the view updates is swallowed, so unbinding and stopping the
                // service still happen even if the activity's views are unavailable.
                try {
                    for (int i = 0; i < activity.voicePlayers.size(); i++){
                        activity.voicePlayers.get(i).binding.playPause.setIcon(AppUtils.icon("play"));
                    }
                    activity.binding.playerLayout.setVisibility(View.GONE);}
                catch (Exception ignored){}

                // Unbinds only when a connection object exists, because unbindService rejects a
                // connection that was never registered.
                if (activity.serviceConnection != null) {
                    activity.unbindService(activity.serviceConnection);}

                // Clearing these fields stops the activity from treating the service as bound or
                // calling the stale reference after it is stopped.
                activity.serviceBound = false;
                activity.musicService = null;

            }

            // Stop the service
            Intent stopIntent = new Intent(context, BackgroundMusicService.class);
            stopIntent.setAction("STOP_MUSIC_SERVICE_ACTION");
            // The service is stopped even when no activity was registered, so playback ends either
            // way.
            context.stopService(stopIntent);
        }
    }
}
