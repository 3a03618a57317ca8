/*
 * Stand-in for the Android side of the com.droidgame.framework game framework, which no
 * registry serves. Written from this project's calls to it.
 */
package com.droidgame.framework.implementation;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.droidgame.framework.Audio;
import com.droidgame.framework.Music;
import com.droidgame.framework.Sound;

import java.io.IOException;

/** Music plays over MediaPlayer and sounds over SoundPool, both reading the app's assets. */
public class AndroidAudio implements Audio {
    private final AssetManager assets;
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

    public AndroidAudio(Context context) {
        this.assets = context.getAssets();
    }

    @Override
    public Music createMusic(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new AndroidMusic(descriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    @Override
    public Sound createSound(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }

    private static class AndroidMusic implements Music {
        private final MediaPlayer mediaPlayer = new MediaPlayer();
        private boolean isPrepared;

        AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
        }

        @Override
        public void play() {
            if (mediaPlayer.isPlaying())
                return;
            try {
                if (!isPrepared)
                    mediaPlayer.prepare();
                isPrepared = true;
                mediaPlayer.start();
            } catch (IOException e) {
                throw new RuntimeException("Couldn't prepare music", e);
            }
        }

        @Override
        public void stop() {
            mediaPlayer.stop();
            isPrepared = false;
        }

        @Override
        public void setLooping(boolean looping) {
            mediaPlayer.setLooping(looping);
        }

        @Override
        public void setVolume(float volume) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private static class AndroidSound implements Sound {
        private final SoundPool soundPool;
        private final int soundId;

        AndroidSound(SoundPool soundPool, int soundId) {
            this.soundPool = soundPool;
            this.soundId = soundId;
        }

        @Override
        public void play(float volume) {
            soundPool.play(soundId, volume, volume, 0, 0, 1);
        }
    }
}
