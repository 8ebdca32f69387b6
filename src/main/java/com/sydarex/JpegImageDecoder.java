/*
 * Loads name.jpg from storage, decodes it with BitmapFactory and returns packed 3-byte-per-pixel
 * data, filling in width, height and channel count for the caller.
 */
package com.sydarex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydarex.cpp.DE3DStorageManager;
import com.sydarex.cpp.ImageDecoder;
import com.sydarex.cpp.ImageInfo;

import java.nio.ByteBuffer;

class JpegImageDecoder extends ImageDecoder {
	@Override
	public byte[] TryLoadImage(DE3DStorageManager storage, String name,
			ImageInfo res) {
		byte[] jpeg = storage.LoadBinaryFile(name+".jpg");
		// An empty array means failure: an empty file is returned as is, a failed decode gives a
		// new empty array, and res stays unset in both cases.
		if (jpeg.length == 0) return jpeg;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
		if (bmp == null) return new byte[0];
		final int pixels = bmp.getWidth()*bmp.getHeight();
		// For a 2x2 image, result holds 16 bytes and data holds 12.
		byte[] result = new byte[pixels*4];
		byte[] data = new byte[pixels*3];
		bmp.copyPixelsToBuffer(ByteBuffer.wrap(result));
		// drop the alpha channel: 4 bytes per pixel down to 3
		for (int i = 0; i < pixels; i++) {
			data[i*3+0] = result[i*4+0];
			data[i*3+1] = result[i*4+1];
			data[i*3+2] = result[i*4+2];
		}
		res.setWidth(bmp.getWidth());
		res.setHeight(bmp.getHeight());
		res.setNChannels(3);
		return data;
	}
}
