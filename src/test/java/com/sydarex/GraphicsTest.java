/*
 * Tests of text rendering and image decoding with native graphics enabled. The font test renders
 * text into one alpha byte per pixel, 60 pixels wide and one line high, and expects some but not
 * most pixels inked, and nothing inked for a space. The JPEG test installs a storage pack holding
 * a small grey JPEG and a broken file. It checks that the decoder returns RGB bytes with size and
 * channel count filled into ImageInfo, and an empty array for a missing or undecodable name.
 */
package com.sydarex;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sydarex.cpp.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import standin.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
    @Test
    public void fontRendersStringToAlphaBitmap() {
        PaintCachedFont font = new PaintCachedFont(20, true, true);
        assertTrue(font.Measure("Hello") != null);
        byte[] alpha = font.Render("Hello", 60, font.lineHeight);
        // One byte per pixel: if lineHeight were 24, the result would be 60 × 24 = 1440 bytes.
        assertEquals(60 * font.lineHeight, alpha.length);
        int inked = 0;
        for (byte a : alpha) if (a != 0) inked++;
        // Loose bounds: more than 20 inked pixels, but fewer than half of all pixels.
        assertTrue(inked > 20 && inked < alpha.length / 2);
        byte[] blank = font.Render(" ", 60, font.lineHeight);
        for (byte a : blank) assertEquals(0, a);
    }

    @Test
    public void jpegInStorageDecodedToRgb() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 200, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The JPEG bytes travel as an ISO-8859-1 string, which maps each byte to one char and back
        // without loss.
        TestSupport.install("images", TestSupport.pack("wall.jpg", new String(jpeg.toByteArray(), "ISO-8859-1"),
                "broken.jpg", "not a jpeg"));

        ImageInfo info = new ImageInfo();
        // The image is asked for by name without its extension; "wall" finds wall.jpg.
        byte[] rgb = new JpegImageDecoder().TryLoadImage(GameApplication.getInstance().getStorage(), "wall", info);
        assertEquals(4, info.getWidth());
        assertEquals(2, info.getHeight());
        assertEquals(3, info.getNChannels());
        assertEquals(4 * 2 * 3, rgb.length);
        // JPEG is lossy, so each channel may differ from 200 by up to 3.
        for (byte b : rgb) assertEquals(200, b & 0xff, 3);
        assertEquals(0, new JpegImageDecoder().TryLoadImage(GameApplication.getInstance().getStorage(), "none", info).length);
        assertEquals(0, new JpegImageDecoder().TryLoadImage(GameApplication.getInstance().getStorage(), "broken", info).length);
    }
}
