/*
 * Draws a crop overlay over its image: a translucent black mask over everything outside a frame,
 * plus blue L-shaped marks at the frame's four corners. The frame is recomputed on each draw from
 * the display's full width and height, not from this view's own size. It is 60% of the screen
 * width wide, starts 15% down the screen, and has a width to height ratio of 1.945.
 */
package cn.org.bjca.signet.component.seal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

@SuppressLint("DrawAllocation")
public class ViewfinderView extends AppCompatImageView {

    private Context context;
    /**
     * Length in pixels of each arm of a corner mark.
     */
    private int offSet = 50;


    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // ARGB colours: the stroke is opaque blue, and the mask is black with alpha 0x66.
        strokePaint.setColor (0xff008ce6);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth((float) (2));
        maskPaint = new Paint();
        maskPaint.setColor (0x66000000);
        this.context = context;
    }

    public Paint maskPaint;
    public Paint strokePaint;
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Because display size is used, the overlay lines up with the camera image only when this
        // view covers the display from its top-left corner.
        final WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Example for a 1080x1920 display: left 216, right 864, top 288, bottom (int)(648 / 1.945)
        // + 288 = 333 + 288 = 621.
        int cropLeft = (int) ((0.2) * (screenWidth));
        int cropRight = (int) ((0.8) * (screenWidth));
        int cropUp = (int)((screenHeight) * (0.15));
        int cropDown = (int)((double) screenWidth * 0.6 / 1.945) + cropUp;
        Rect frame = new Rect(cropLeft, cropUp, cropRight, cropDown);

        // darken everything outside the crop frame
        canvas.drawRect(0, 0, screenWidth, cropUp, maskPaint);
        // The four bands never overlap: the top band spans the full width, the side bands run to
        // the bottom, and the bottom band fills only the gap between them. Overlap would stack the
        // alpha and darken those areas more.
        canvas.drawRect(0, cropUp, cropLeft, screenHeight, maskPaint);
        canvas.drawRect(cropRight, cropUp, screenWidth, screenHeight, maskPaint);
        canvas.drawRect(cropLeft, cropDown, cropRight, screenHeight, maskPaint);

        // corner marks of the crop frame
        canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.top + offSet, strokePaint);
        canvas.drawRect(frame.left, frame.top, frame.left + offSet, frame.top + 2, strokePaint);

        canvas.drawRect(frame.right - 2, frame.top, frame.right + 0, frame.top + offSet, strokePaint);
        canvas.drawRect(frame.right - offSet, frame.top, frame.right, frame.top + 2, strokePaint);

        canvas.drawRect(frame.left, frame.bottom - offSet, frame.left + 2, frame.bottom+0, strokePaint);
        canvas.drawRect(frame.left, frame.bottom - 2, frame.left + offSet, frame.bottom+0, strokePaint);

        canvas.drawRect(frame.right - 2, frame.bottom - offSet, frame.right+0, frame.bottom+0, strokePaint);
        canvas.drawRect(frame.right- offSet, frame.bottom - 2, frame.right, frame.bottom+0, strokePaint);

    }
}
