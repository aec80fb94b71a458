/*
 * Shows one bitmap scaled to fit the view and centred through drawMatrix, with a crop frame that
 * the user drags by its inside or its corners. imageRect is where the bitmap is drawn, and
 * frameRect is kept within it in view coordinates; every layout recomputes both. Decoding and
 * cutting run on one static worker thread, and results and callbacks are posted back to the main
 * thread. A crop turns the frame into fractions of the drawn image, so the same area can be cut
 * from the shown bitmap or from a fresh, larger decode.
 */
package com.zenrera.textrecognizer.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image fitted into the view with a movable, resizable crop frame over it. The frame
 * always stays inside the image; fixed-ratio modes keep its aspect ratio while resizing.
 */
public class CropImageView extends AppCompatImageView {

  /**
   * FIT_IMAGE and FREE both have ratio 0, so both frame the whole image and resize freely.
   */
  public enum CropMode {
    FIT_IMAGE(0f), RATIO_4_3(4f / 3f), RATIO_3_4(3f / 4f), SQUARE(1f), RATIO_16_9(16f / 9f),
    RATIO_9_16(9f / 16f), FREE(0f);

    private final float ratio;

    CropMode(float ratio) {
      this.ratio = ratio;
    }

    /** Width over height, or 0 when the frame may take any shape. */
    public float getRatio() {
      return ratio;
    }
  }

  /**
   * What the current gesture grabbed; OUT_OF_BOUNDS also means no gesture is in progress.
   */
  private enum TouchArea { OUT_OF_BOUNDS, CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM }

  /**
   * Largest side in pixels a decoded image may keep; decodeSampled halves the size until both
   * sides fit.
   */
  private static final int MAX_DECODE_SIZE = 2048;
  /**
   * One worker shared by every instance, so loads and crops from all views run one at a time in
   * submission order.
   */
  private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
  private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Matrix drawMatrix = new Matrix();
  private final RectF imageRect = new RectF();
  private final RectF frameRect = new RectF();
  private final Path overlayPath = new Path();

  private Bitmap sourceBitmap;
  private Uri sourceUri;
  /**
   * Bitmap pixels to view pixels, set by layoutImage.
   */
  private float scale = 1f;
  private CropMode cropMode = CropMode.FREE;
  private TouchArea touchArea = TouchArea.OUT_OF_BOUNDS;
  private float lastX;
  private float lastY;
  private boolean cropEnabled = true;

  /**
   * Pixel sizes taken from dp at the display density: at density 3, handleSize is 42, touchPadding
   * 48 and minFrameSize 150.
   */
  private final float density;
  private final float handleSize;
  private final float touchPadding;
  private final float minFrameSize;

  public CropImageView(@NonNull Context context) {
    this(context, null);
  }

  public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    density = getResources().getDisplayMetrics().density;
    handleSize = 14 * density;
    touchPadding = 16 * density;
    minFrameSize = 50 * density;
    overlayPaint.setColor(0xAA1C1C1C);
    overlayPaint.setStyle(Paint.Style.FILL);
    framePaint.setColor(Color.WHITE);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(2 * density);
    guidePaint.setColor(0xBBFFFFFF);
    guidePaint.setStyle(Paint.Style.STROKE);
    guidePaint.setStrokeWidth(1 * density);
    handlePaint.setColor(Color.WHITE);
    handlePaint.setStyle(Paint.Style.FILL);
    setScaleType(ScaleType.CENTER);
  }

  public CropMode getCropMode() {
    return cropMode;
  }

  public void setCropMode(CropMode mode) {
    // Null falls back to FREE. Any mode change re-centres the frame, so the user's frame is lost.
    cropMode = mode == null ? CropMode.FREE : mode;
    resetFrame();
    invalidate();
  }

  public boolean isCropEnabled() {
    return cropEnabled;
  }

  public void setCropEnabled(boolean enabled) {
    cropEnabled = enabled;
    invalidate();
  }

  @Nullable
  public Uri getSourceUri() {
    return sourceUri;
  }

  @Nullable
  public Bitmap getImageBitmap() {
    return sourceBitmap;
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    sourceBitmap = bm;
    super.setImageBitmap(bm);
    layoutImage();
  }

  @Override
  public void setImageDrawable(@Nullable Drawable drawable) {
    super.setImageDrawable(drawable);
    // A BitmapDrawable's bitmap becomes the source, and null clears it.
    if (drawable instanceof BitmapDrawable) {
      sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable == null) {
      sourceBitmap = null;
    }
    layoutImage();
  }

  /** Decodes the image at [uri] off the main thread and shows it when the request executes. */
  public LoadRequest load(Uri uri) {
    return new LoadRequest(this, uri);
  }

  /**
   * Cuts the framed area out of the image. With a source uri the area is cut from that image
   * decoded again; with null it is cut from the image shown.
   */
  public CropRequest crop(@Nullable Uri sourceUri) {
    return new CropRequest(this, sourceUri);
  }

  void loadAsync(final Uri uri, @Nullable final LoadCallback callback) {
    // The decode runs on EXECUTOR. sourceUri, the shown image and the success callback are then
    // set on the main thread, in that order. A failure leaves the view unchanged.
    EXECUTOR.execute(() -> {
      try {
        final Bitmap bitmap = decodeSampled(uri);
        mainHandler.post(() -> {
          sourceUri = uri;
          setImageBitmap(bitmap);
          if (callback != null) callback.onSuccess();
        });
      } catch (final Throwable e) {
        if (callback != null) mainHandler.post(() -> callback.onError(e));
      }
    });
  }

  void cropAsync(@Nullable final Uri uri, @Nullable final CropCallback callback) {
    // The bitmap reference is taken on the calling thread, so an image change after this call does
    // not alter a crop already queued.
    final Bitmap shown = sourceBitmap;
    // With no image or no laid-out size, the error callback runs right away on the calling thread,
    // not through mainHandler.
    if (shown == null || imageRect.isEmpty()) {
      if (callback != null) {
        callback.onError(new IllegalStateException("No image to crop"));
      }
      return;
    }
    // The frame as fractions of the drawn image. For example, a frame from x 100 to 300 over a
    // drawn image from 0 to 400 gives 0.25 to 0.75. On a 2000 px wide source, that becomes pixels
    // 500 to 1500.
    final RectF area = new RectF(
        (frameRect.left - imageRect.left) / imageRect.width(),
        (frameRect.top - imageRect.top) / imageRect.height(),
        (frameRect.right - imageRect.left) / imageRect.width(),
        (frameRect.bottom - imageRect.top) / imageRect.height());
    EXECUTOR.execute(() -> {
      try {
        // With a uri, the image is decoded again using the same sampling as a load, so the output
        // size follows that decode rather than the shown bitmap.
        Bitmap source = uri == null ? shown : decodeSampled(uri);
        // Each clamp keeps the area inside the source and at least one pixel wide and high, since
        // right is at least left + 1 and bottom at least top + 1.
        int left = clamp(Math.round(area.left * source.getWidth()), 0, source.getWidth() - 1);
        int top = clamp(Math.round(area.top * source.getHeight()), 0, source.getHeight() - 1);
        int right = clamp(Math.round(area.right * source.getWidth()), left + 1, source.getWidth());
        int bottom = clamp(Math.round(area.bottom * source.getHeight()), top + 1, source.getHeight());
        final Bitmap cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
        if (callback != null) mainHandler.post(() -> callback.onSuccess(cropped));
      } catch (final Throwable e) {
        if (callback != null) mainHandler.post(() -> callback.onError(e));
      }
    });
  }

  private static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  /**
   * Reads the stream twice: first only the size, then the pixels at a power-of-two sample size. A
   * 5000 x 3000 image gets sample 4, because 2500 is still over 2048 but 1250 fits, giving about
   * 1250 x 750.
   */
  private Bitmap decodeSampled(Uri uri) throws Exception {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      BitmapFactory.decodeStream(in, null, bounds);
    }
    int sample = 1;
    // If the size pass cannot read the image, outWidth and outHeight stay negative and the loop
    // leaves the sample at 1.
    while (bounds.outWidth / sample > MAX_DECODE_SIZE || bounds.outHeight / sample > MAX_DECODE_SIZE) {
      sample *= 2;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    Bitmap bitmap;
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      bitmap = BitmapFactory.decodeStream(in, null, options);
    }
    // A failed decode becomes an exception, which loadAsync and cropAsync pass to onError.
    if (bitmap == null) {
      throw new IllegalArgumentException("Cannot decode image: " + uri);
    }
    return bitmap;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    layoutImage();
  }

  private void layoutImage() {
    // Code reached during the superclass constructor runs before this class's field initializers,
    // so imageRect can still be null then.
    if (imageRect == null) return;
    Bitmap bitmap = sourceBitmap;
    int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
      imageRect.setEmpty();
      frameRect.setEmpty();
      invalidate();
      return;
    }
    // Fits the whole image and keeps its aspect. A 2000 x 1000 bitmap in a 1000 x 1000 area gets
    // scale 0.5, is drawn at 1000 x 500, and is centred with 250 px above and below.
    scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
    float drawnWidth = bitmap.getWidth() * scale;
    float drawnHeight = bitmap.getHeight() * scale;
    float left = getPaddingLeft() + (viewWidth - drawnWidth) / 2f;
    float top = getPaddingTop() + (viewHeight - drawnHeight) / 2f;
    imageRect.set(left, top, left + drawnWidth, top + drawnHeight);
    // Scaling comes before translation, so bitmap pixel (x, y) lands at (left + x * scale, top + y
    // * scale), matching imageRect.
    drawMatrix.reset();
    drawMatrix.postScale(scale, scale);
    drawMatrix.postTranslate(left, top);
    // Every layout resets the frame, so a size change or a new image discards the current frame.
    resetFrame();
    invalidate();
  }

  private void resetFrame() {
    if (imageRect.isEmpty()) {
      frameRect.setEmpty();
      return;
    }
    float ratio = cropMode.getRatio();
    if (ratio <= 0f) {
      frameRect.set(imageRect);
      return;
    }
    // Largest centred frame of the mode's ratio that fits. For 4/3 in a 600 x 300 drawn image,
    // width 600 would need height 450, so height becomes 300 and width 400.
    float width = imageRect.width();
    float height = width / ratio;
    if (height > imageRect.height()) {
      height = imageRect.height();
      width = height * ratio;
    }
    float cx = imageRect.centerX();
    float cy = imageRect.centerY();
    frameRect.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Bitmap bitmap = sourceBitmap;
    if (bitmap == null || bitmap.isRecycled() || imageRect.isEmpty()) {
      super.onDraw(canvas);
      return;
    }
    canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
    if (!cropEnabled) return;

    overlayPath.reset();
    // EVEN_ODD leaves the area inside both rects unfilled, so only the image outside the frame is
    // darkened.
    overlayPath.setFillType(Path.FillType.EVEN_ODD);
    overlayPath.addRect(imageRect, Path.Direction.CW);
    overlayPath.addRect(frameRect, Path.Direction.CW);
    canvas.drawPath(overlayPath, overlayPaint);

    // Two lines each way split the frame into a three-by-three grid.
    float thirdW = frameRect.width() / 3f;
    float thirdH = frameRect.height() / 3f;
    for (int i = 1; i <= 2; i++) {
      canvas.drawLine(frameRect.left + thirdW * i, frameRect.top, frameRect.left + thirdW * i, frameRect.bottom, guidePaint);
      canvas.drawLine(frameRect.left, frameRect.top + thirdH * i, frameRect.right, frameRect.top + thirdH * i, guidePaint);
    }
    canvas.drawRect(frameRect, framePaint);

    float radius = handleSize / 2f;
    canvas.drawCircle(frameRect.left, frameRect.top, radius, handlePaint);
    canvas.drawCircle(frameRect.right, frameRect.top, radius, handlePaint);
    canvas.drawCircle(frameRect.left, frameRect.bottom, radius, handlePaint);
    canvas.drawCircle(frameRect.right, frameRect.bottom, radius, handlePaint);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false lets the touch go elsewhere when cropping is off, there is nothing to frame,
    // or the view is disabled.
    if (!cropEnabled || sourceBitmap == null || frameRect.isEmpty() || !isEnabled()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        lastY = event.getY();
        touchArea = hitTest(lastX, lastY);
        if (touchArea != TouchArea.OUT_OF_BOUNDS) {
          // Stops a scrolling parent from taking over the gesture once the frame is grabbed.
          getParent().requestDisallowInterceptTouchEvent(true);
          return true;
        }
        // A down outside the frame and its handles is not consumed, so the rest of that gesture is
        // not delivered here.
        return false;
      case MotionEvent.ACTION_MOVE:
        // Deltas are measured from the previous event, not from the down point, so each move
        // applies only its own step.
        float dx = event.getX() - lastX;
        float dy = event.getY() - lastY;
        lastX = event.getX();
        lastY = event.getY();
        if (touchArea == TouchArea.CENTER) {
          moveFrame(dx, dy);
        } else if (touchArea != TouchArea.OUT_OF_BOUNDS) {
          resizeFrame(dx, dy);
        }
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        touchArea = TouchArea.OUT_OF_BOUNDS;
        invalidate();
        return true;
      default:
        return true;
    }
  }

  /**
   * Corners are checked before the inside, so a touch near a corner resizes even from inside the
   * frame. When corners overlap on a small frame, the first match in this order wins.
   */
  private TouchArea hitTest(float x, float y) {
    if (near(x, y, frameRect.left, frameRect.top)) return TouchArea.LEFT_TOP;
    if (near(x, y, frameRect.right, frameRect.top)) return TouchArea.RIGHT_TOP;
    if (near(x, y, frameRect.left, frameRect.bottom)) return TouchArea.LEFT_BOTTOM;
    if (near(x, y, frameRect.right, frameRect.bottom)) return TouchArea.RIGHT_BOTTOM;
    if (frameRect.contains(x, y)) return TouchArea.CENTER;
    return TouchArea.OUT_OF_BOUNDS;
  }

  private boolean near(float x, float y, float px, float py) {
    // A square reach around each corner: at density 2 that is 14 + 32 = 46 px each way.
    float reach = handleSize / 2f + touchPadding;
    return Math.abs(x - px) <= reach && Math.abs(y - py) <= reach;
  }

  private void moveFrame(float dx, float dy) {
    // Each step is clamped so the frame stops at the image edges without changing size: with 10 px
    // left of the frame, a move of -30 becomes -10.
    dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
    dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
    frameRect.offset(dx, dy);
  }

  private void resizeFrame(float dx, float dy) {
    float ratio = cropMode.getRatio();
    // A minimum larger than the image shrinks to the image's size.
    float minW = Math.min(minFrameSize, imageRect.width());
    float minH = Math.min(minFrameSize, imageRect.height());
    boolean left = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.LEFT_BOTTOM;
    boolean top = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.RIGHT_TOP;

    if (ratio > 0f) {
      // The larger delta drives the change, signed so that dragging away from the frame grows it;
      // a vertical step is turned into width through the ratio. At ratio 4/3, dragging the
      // bottom-right corner by (2, 9) grows the width by 12.
      float grow = Math.abs(dx) > Math.abs(dy) ? (left ? -dx : dx) : (top ? -dy : dy) * ratio;
      float width = frameRect.width() + grow;
      // Growth is limited to the image edges on the dragged sides, and the height limit is turned
      // into a width limit through the ratio.
      float maxW = left ? frameRect.right - imageRect.left : imageRect.right - frameRect.left;
      float maxH = top ? frameRect.bottom - imageRect.top : imageRect.bottom - frameRect.top;
      width = Math.min(width, Math.min(maxW, maxH * ratio));
      // Then the width is raised to at least minW, and to at least a width whose height reaches
      // minH.
      width = Math.max(width, Math.max(minW, minH * ratio));
      float height = width / ratio;
      // The corner opposite the dragged one stays fixed, and the height follows the width so the
      // ratio holds.
      if (left) frameRect.left = frameRect.right - width; else frameRect.right = frameRect.left + width;
      if (top) frameRect.top = frameRect.bottom - height; else frameRect.bottom = frameRect.top + height;
      return;
    }

    // In free modes only the dragged corner's two edges move. Each stays inside the image and at
    // least minW or minH from its opposite edge.
    if (left) {
      frameRect.left = Math.max(imageRect.left, Math.min(frameRect.right - minW, frameRect.left + dx));
    } else {
      frameRect.right = Math.min(imageRect.right, Math.max(frameRect.left + minW, frameRect.right + dx));
    }
    if (top) {
      frameRect.top = Math.max(imageRect.top, Math.min(frameRect.bottom - minH, frameRect.top + dy));
    } else {
      frameRect.bottom = Math.min(imageRect.bottom, Math.max(frameRect.top + minH, frameRect.bottom + dy));
    }
  }
}
