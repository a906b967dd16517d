// Stands in for com.minlukj.mediaplaylib.MediaPlayerUtils (a media playing helper, not served):
// owns one android.media.MediaPlayer and stops it.
package com.minlukj.mediaplaylib;

import android.media.MediaPlayer;

public class MediaPlayerUtils {

    private MediaPlayer mediaPlayer;

    public boolean isRunning() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
