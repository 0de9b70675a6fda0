/*
 * Keeps one Sound per asset name and loads each into a single SoundPool, made on the first load
 * and shared by all Sounds.
 */
package com.welronix.anthill_demobuynow.utility;

import java.io.IOException;
import java.util.HashMap;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.welronix.system.ConcreteApplication;

/**
 * A sound file of the assets, one Sound per name, loaded into a shared SoundPool.
 */
public class Sound {
	private static final HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private static SoundPool soundPool;

	private final String name;

	private Sound(String name) {
		this.name = name;
	}

	public static Sound getSoundNamed(String name) {
		// Get-or-create, so the same name always returns the same Sound.
		Sound sound = sounds.get(name);
		if (sound == null) {
			sound = new Sound(name);
			sounds.put(name, sound);
		}
		return sound;
	}

	@SuppressWarnings("deprecation")
	public void load() {
		// The pool is made lazily and kept, allowing eight streams at once on the music stream.
		if (soundPool == null)
			soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		try {
			AssetFileDescriptor fd = ConcreteApplication.getConcreteApplication().getAssets().openFd(name);
			soundPool.load(fd, 1);
			fd.close();
		} catch (IOException e) {
			// A missing asset fails with an unchecked exception naming the file.
			throw new RuntimeException("No sound " + name, e);
		}
	}
}
