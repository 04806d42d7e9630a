package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns the photographed signature into ink on a transparent ground: crops the picture to the
 * viewfinder frame (ViewfinderView: 20%..80% of the width, from 15% of the height, ratio 1.945)
 * and binarises it. A pixel is ink when it is darker than the frame's mean brightness lowered by
 * contrast percent / 2, so a higher contrast keeps only the darker strokes.
 */
public class SignImageProcessor {

    public static Bitmap processSignImage(Bitmap src, int contrast, int picW, int picH) {
        int w = src.getWidth(), h = src.getHeight();
        int left = (int) (w * 0.2), top = (int) (h * 0.15);
        int cw = (int) (w * 0.6);
        int ch = Math.min(h - top, (int) (picW * 0.6 / 1.945 * h / picH));
        int[] px = new int[cw * ch];
        src.getPixels(px, 0, cw, left, top, cw, ch);
        long sum = 0;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            sum += px[i];
        }
        long threshold = px.length == 0 ? 0 : sum / px.length * (200 - contrast) / 200;
        for (int i = 0; i < px.length; i++) {
            px[i] = px[i] < threshold ? Color.BLACK : Color.TRANSPARENT;
        }
        return Bitmap.createBitmap(px, cw, ch, Bitmap.Config.ARGB_8888);
    }
}
