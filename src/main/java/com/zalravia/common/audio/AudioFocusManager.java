/*
 * Keeps one media-speech AudioFocusRequest, built on the first request and reused afterwards, so
 * abandonAudioFocus releases the same request the system was asked for.
 */
package com.zalravia.common.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** Asks for and gives back the audio focus for AudioPlayer's playback. */
public class AudioFocusManager {
    private final AudioManager audioManager;
    private AudioFocusRequest focusRequest;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** True when playback may start. */
    public boolean requestAudioFocus() {
        if (focusRequest == null) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .build();
        }
        // Only an immediate grant returns true, and a failed request returns false.
        return audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        // Before any request there is nothing to abandon, so the call is skipped.
        if (focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
    }
}
