/*
 * Answers sounds with vibration: push and boing map to short patterns, and every other sound does
 * nothing.
 */
package com.sydarex;

import android.content.Context;
import android.os.Vibrator;

import com.sydarex.cpp.DE3DSoundManager;
import com.sydarex.cpp.DE3DStorageManager;
import com.sydarex.cpp.SoundID;

public class VibrationSoundManager extends DE3DSoundManager {
	private Vibrator vibrator;
	
	public VibrationSoundManager(Context context, DE3DStorageManager storage) {
		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	@Override
	public void Play(SoundID snd) {
		// Patterns alternate wait and vibrate times in milliseconds, so push waits 100 ms then
		// buzzes 100 ms; -1 means no repeat.
		if (snd == SoundID.kSndPush) 
			vibrator.vibrate(new long[]{ 100, 100 }, -1);
		else if (snd == SoundID.kSndBoing)
			vibrator.vibrate(new long[]{ 100, 20 }, -1);
	}
}
