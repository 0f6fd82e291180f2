package ir.almelix.mpapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.models.postitems.AudioVal;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the audio items of one post in the background with ExoPlayer, one track at a time, and
 * shows a notification for it; swiping the notification away sends STOP_MUSIC_SERVICE_ACTION to
 * MusicNotificationDismissedReceiver. The post screen starts it with the extras post_id,
 * audio_list (AudioVal.toJsonArray) and current_index, and binds to it to drive it.
 */
public class BackgroundMusicService extends Service {

    public static final String STOP_ACTION = "STOP_MUSIC_SERVICE_ACTION";
    public static final String CHANNEL_ID = "background_music";
    public static final int NOTIFICATION_ID = 2611;

    /** The post whose playlist is loaded; -1 when none. */
    public static int currentPostId = -1;
    /** Whether an instance of the service exists. */
    public static boolean isRunning = false;

    public ExoPlayer player;
    /** Index of the current track in playlist. */
    public int currentIndex = 0;
    public List<AudioVal> playlist = new ArrayList<>();

    public final IBinder binder = new MusicBinder();

    /** What a bound screen gets: this service. */
    public final class MusicBinder extends Binder {
        public BackgroundMusicService getService() {
            return BackgroundMusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        player = new ExoPlayer.Builder(this).build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && STOP_ACTION.equals(intent.getAction())) {
            stop();
            return START_NOT_STICKY;
        }
        if (intent != null && intent.hasExtra("audio_list")) {
            currentPostId = intent.getIntExtra("post_id", -1);
            preparePlaylist(AudioVal.fromJsonArray(intent.getStringExtra("audio_list")));
            prepareSong(intent.getIntExtra("current_index", 0), true);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        currentPostId = -1;
        if (player != null) {
            player.release();
            player = null;
        }
        cancelNotification();
        super.onDestroy();
    }

    /** Takes a new playlist; nothing plays until a track is prepared. */
    public void preparePlaylist(List<AudioVal> list) {
        playlist = list != null ? list : new ArrayList<>();
    }

    /** Loads the track at index and plays it at once when play is true. */
    public void prepareSong(int index, boolean play) {
        if (player == null || index < 0 || index >= playlist.size()) {
            return;
        }
        currentIndex = index;
        player.setMediaItem(MediaItem.fromUri(playlist.get(index).getAudioUrl()));
        player.prepare();
        player.setPlayWhenReady(play);
        showNotification();
    }

    public void playAt(int index, boolean play) {
        prepareSong(index, play);
    }

    public void play(int index, boolean play) {
        prepareSong(index, play);
    }

    public void playAtIndex(int index) {
        prepareSong(index, true);
    }

    public void playSong(int index) {
        prepareSong(index, true);
    }

    /** Playing or about to play (buffering) the current track. */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED;
    }

    public void pause() {
        if (player != null) {
            player.pause();
            showNotification();
        }
    }

    /** Goes on with the current track; a stopped player loads it again. */
    public void resume() {
        if (player != null) {
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                prepareSong(currentIndex, true);
                return;
            }
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
            showNotification();
        }
    }

    public void play() {
        resume();
    }

    /** Stops playback, removes the notification and ends the service. */
    public void stop() {
        if (player != null) {
            player.stop();
        }
        cancelNotification();
        stopSelf();
    }

    /** The notification of the current track; dismissing it stops the music. */
    public void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || currentIndex >= playlist.size()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        }
        Intent stopIntent = new Intent(this, MusicNotificationDismissedReceiver.class);
        stopIntent.setAction(STOP_ACTION);
        PendingIntent deleteIntent = PendingIntent.getBroadcast(this, 0, stopIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        builder.setSmallIcon(isPlaying() ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(playlist.get(currentIndex).getTitle())
                .setContentText(getApplicationInfo().loadLabel(getPackageManager()))
                .setDeleteIntent(deleteIntent)
                .setOngoing(false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
