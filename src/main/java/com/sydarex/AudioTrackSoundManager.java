/*
 * Plays sound files loaded through the storage manager, keeping one static AudioTrack per file
 * name so each file is read and uploaded only once.
 */
package com.sydarex;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.sydarex.cpp.DE3DSoundManager;
import com.sydarex.cpp.DE3DStorageManager;

import java.util.HashMap;

public class AudioTrackSoundManager extends DE3DSoundManager {
	private DE3DStorageManager storage;
	private HashMap<String, AudioTrack> tracks = new HashMap<String, AudioTrack>();
	
	
	public AudioTrackSoundManager(Context context, DE3DStorageManager storage) {
		this.storage = storage;
	}
	
	@Override
	public void Play(String filename) {
		AudioTrack track = tracks.get(filename);
		if (track == null) {
			byte[] data = storage.LoadBinaryFile(filename);
			System.out.println("sound " + filename + " -> " + data.length);
			// The bytes are played as raw 16-bit mono PCM at 44100 Hz, and their length is also
			// the static buffer size.
			track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, data.length, AudioTrack.MODE_STATIC);
			track.write(data, 0, data.length);
			tracks.put(filename, track);
		} else {
			// Stopping and reloading rewinds a cached static track so a repeat starts from the
			// beginning, cutting off any playback still running.
			track.stop();
			track.reloadStaticData();
		}
		track.play();
	}
}
