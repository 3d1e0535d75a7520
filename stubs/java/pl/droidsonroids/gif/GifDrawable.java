/*
 * Stand-in for android-gif-drawable's GifDrawable: the served library works only through its
 * native code for Android devices, which cannot run here. This stand-in reads the GIF's blocks
 * itself: its size, the frame delays (getDuration() is their sum, the length of one play) and the
 * loop count of the NETSCAPE2.0 block (0 = forever, absent = once). It draws the first frame only
 * (decoded by BitmapFactory) and keeps the play state that start, stop and seekTo change.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A GIF read from a resource, with its one-play duration and loop count.
 */
public class GifDrawable extends Drawable {

    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int width;
    private int height;
    private int duration;
    private int loopCount = 1;
    private boolean playing;
    private int position;
    private long startUptime;

    /**
     * Reads the GIF resource; IOException when it is not a readable GIF.
     */
    public GifDrawable(Resources res, int id) throws IOException {
        byte[] gif;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            gif = out.toByteArray();
        }
        parse(gif);
        firstFrame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
    }

    private void parse(byte[] gif) throws IOException {
        try {
            String signature = new String(gif, 0, 6, "US-ASCII");
            if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
                throw new IOException("Not a GIF");
            }
            width = u16(gif, 6);
            height = u16(gif, 8);
            int p = 13 + colorTableSize(gif[10]);
            int delay = 0;
            while (gif[p] != 0x3B) {
                if (gif[p] == 0x21 && (gif[p + 1] & 0xFF) == 0xF9) {
                    // Graphic control extension: delay of the next frame in hundredths of a second.
                    delay = u16(gif, p + 4) * 10;
                    p = skipSubBlocks(gif, p + 2);
                } else if (gif[p] == 0x21 && (gif[p + 1] & 0xFF) == 0xFF) {
                    String app = new String(gif, p + 3, 11, "US-ASCII");
                    if (app.equals("NETSCAPE2.0") && gif[p + 14] == 3 && gif[p + 15] == 1) {
                        loopCount = u16(gif, p + 16);
                    }
                    p = skipSubBlocks(gif, p + 2);
                } else if (gif[p] == 0x21) {
                    p = skipSubBlocks(gif, p + 2);
                } else if (gif[p] == 0x2C) {
                    // Image descriptor, optional local colour table, LZW code size, image data.
                    duration += delay;
                    delay = 0;
                    p = skipSubBlocks(gif, p + 10 + colorTableSize(gif[p + 9]) + 1);
                } else {
                    throw new IOException("Corrupt GIF block at " + p);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IOException("Truncated GIF", e);
        }
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static int colorTableSize(byte packed) {
        return (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
    }

    private static int skipSubBlocks(byte[] b, int p) {
        while (b[p] != 0) {
            p += (b[p] & 0xFF) + 1;
        }
        return p + 1;
    }

    /**
     * Length of one play in milliseconds: the sum of the frame delays.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * How many times a play repeats; 0 repeats forever.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void start() {
        if (!playing) {
            playing = true;
            startUptime = SystemClock.uptimeMillis() - position;
        }
    }

    public void stop() {
        if (playing) {
            long elapsed = SystemClock.uptimeMillis() - startUptime;
            if (loopCount != 0 && elapsed >= (long) duration * loopCount) {
                // All plays are over: it rests at the end.
                position = duration;
            } else {
                position = duration == 0 ? 0 : (int) (elapsed % duration);
            }
            playing = false;
        }
    }

    /**
     * Moves playback to the given millisecond of a play.
     */
    public void seekTo(int position) {
        this.position = Math.max(0, Math.min(position, duration));
        if (playing) {
            startUptime = SystemClock.uptimeMillis() - this.position;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
