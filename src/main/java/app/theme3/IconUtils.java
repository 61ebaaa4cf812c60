/*
 * Collects static helpers of three kinds: rectangle geometry that decides which rectangle lies
 * next in one of the four View.FOCUS_* directions, builders that draw icon mask bitmaps from
 * values in Base_GMSInAppBilling.getPrefs(), and a routine that packs a folder into a zip archive
 * on a thread pool. The geometry methods build on each other: isBetterCandidate runs
 * overlapsInDirection first and then the two gap measures. Each geometry method throws
 * IllegalArgumentException for any other direction. The calendar and folder builders both go
 * through createShapedIcon and then pad its result again with getIconsPadding. No fields are kept,
 * so every setting is read fresh from preferences on each call.
 */
package app.theme3;

import app.core.IconThemeManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Log;
import android.view.View;

import h7.hamzio7.base.gms.Base_GMSInAppBilling;

import app.model.proto.PlayerPreferences;
import androidx.core.graphics.ColorUtils;
import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * Abstract and field-less; callers use only its static methods.
 */
public abstract class IconUtils {
    /**
     * True when dest reaches further in direction than source. For FOCUS_LEFT, source {left 100,
     * right 200} and dest {left 20, right 80} gives 100 >= 80 and 100 > 20, so true; a dest with
     * left 150 fails because 100 > 150 is false.
     */
    public static boolean isBeyondInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
            case View.FOCUS_UP:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            case View.FOCUS_RIGHT:
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            case View.FOCUS_DOWN:
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    public static boolean isBetterCandidate(int direction, Rect source, Rect candidate, Rect best) {
        // A candidate is only weighed when it shares a span with source on the perpendicular axis
        // and best does not; if both or neither overlap, the answer is false.
        if (!overlapsInDirection(direction, source, candidate) || overlapsInDirection(direction, source, best)) {
            return false;
        }

        // If best does not lie wholly past source's leading edge (for FOCUS_LEFT, best.right is
        // right of source.left), the overlapping candidate wins at once.
        switch (direction) {
            case View.FOCUS_LEFT:
                if (source.left < best.right) return true;
                break;
            case View.FOCUS_UP:
                if (source.top < best.bottom) return true;
                break;
            case View.FOCUS_RIGHT:
                if (source.right > best.left) return true;
                break;
            case View.FOCUS_DOWN:
                if (source.bottom > best.top) return true;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // Horizontal moves prefer the overlapping candidate outright; vertical moves do so only
        // when the candidate's near gap is smaller than best's far gap, raised to at least 1.
        // FOCUS_DOWN with source.bottom 100, candidate.top 110 and best.bottom 150 gives 10 < 50,
        // so true; gaps of 0 and 0 still win because the bound becomes 1.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        } else if (getGapInDirection(direction, source, candidate) <
                Math.max(1, getOtherGapInDirection(direction, source, best))) {
            return true;
        }

        return false;
    }

    /**
     * Empty space between rect1's leading edge and rect2's near edge, with overlap clamped to 0.
     * FOCUS_LEFT with rect1.left 100 and rect2.right 80 gives 20; rect2.right 120 gives -20,
     * returned as 0.
     */
    public static int getGapInDirection(int direction, Rect rect1, Rect rect2) {
        int gap;
        switch (direction) {
            case View.FOCUS_LEFT:
                gap = rect1.left - rect2.right;
                break;
            case View.FOCUS_UP:
                gap = rect1.top - rect2.bottom;
                break;
            case View.FOCUS_RIGHT:
                gap = rect2.left - rect1.right;
                break;
            case View.FOCUS_DOWN:
                gap = rect2.top - rect1.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, gap);
    }

    // Distance from the leading edge of rect1 to the far edge of rect2
    private static int getOtherGapInDirection(int direction, Rect rect1, Rect rect2) {
        // FOCUS_RIGHT with rect1.right 100 and rect2.right 160 gives 60; a rect2 whose far edge is
        // behind rect1's leading edge gives 0.
        int otherGap;
        switch (direction) {
            case View.FOCUS_LEFT:
                otherGap = rect1.left - rect2.left;
                break;
            case View.FOCUS_UP:
                otherGap = rect1.top - rect2.top;
                break;
            case View.FOCUS_RIGHT:
                otherGap = rect2.right - rect1.right;
                break;
            case View.FOCUS_DOWN:
                otherGap = rect2.bottom - rect1.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, otherGap);
    }

    /**
     * Tests for a shared span on the axis perpendicular to direction; the comparisons are
     * inclusive, so rectangles whose edges only touch count as overlapping.
     */
    public static boolean overlapsInDirection(int direction, Rect source, Rect dest) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return dest.bottom >= source.top && dest.top <= source.bottom;
        } else if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        } else {
            return dest.right >= source.left && dest.left <= source.right;
        }
    }

    /**
     * Distance between the two centres on the perpendicular axis, using integer halves. FOCUS_LEFT
     * with rect1 top 0, height 10 (centre 5) and rect2 top 20, height 5 (centre 22) gives 17.
     */
    public static int getCenterDistanceInDirection(int direction, Rect rect1, Rect rect2) {
        int centerDistance;
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                centerDistance = Math.abs((rect1.top + (rect1.height() / 2)) - (rect2.top + (rect2.height() / 2)));
                break;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                centerDistance = Math.abs((rect1.left + (rect1.width() / 2)) - (rect2.left + (rect2.width() / 2)));
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return centerDistance;
    }

    public static Bitmap createCalendarIcon(Context context) {
        // The theme's background is used only when it exists and useEmbeddedCalendar (default
        // true) is on; it is combined by overlayBitmap with the shape in CALENDAR_COLOR (default
        // -1, opaque white), and the result is padded by ICONS_PADDING.
        if (ThemeFiles.hasCalendarBackground(context) && Base_GMSInAppBilling.getPrefs().getBoolean("useEmbeddedCalendar", true)) {
            String path = ThemeFiles.getIconsDirectory(context) + "ic_calendar_background.png";
            Bitmap calBackground = BitmapFactory.decodeFile(path);
            int calColor = Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_COLOR", -1);
            Bitmap calendarIcon = createShapedIcon(calColor);
            return BitmapUtils.addPadding(BitmapUtils.overlayBitmap(calBackground, calendarIcon), getIconsPadding());
        }
        // Both paths pad twice: once inside createShapedIcon by ICON_SCALE (except in the polygon
        // case that returns null) and once here by ICONS_PADDING.
        return BitmapUtils.addPadding(createShapedIcon(Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_COLOR", -1)), getIconsPadding());
    }

    public static int getCalendarTextColor() {
        return Base_GMSInAppBilling.getPrefs().getInt("CALENDAR_TEXT_COLOR", Color.parseColor("#ffffffff"));
    }

    public static int getFolderColor() {
        // FOLDER_COLOR's own alpha is replaced by FOLDER_ALPHA; with both defaults, white at alpha
        // 128 gives 0x80FFFFFF. setAlphaComponent rejects values outside 0–255.
        return ColorUtils.setAlphaComponent(Base_GMSInAppBilling.getPrefs().getInt("FOLDER_COLOR", -1), Base_GMSInAppBilling.getPrefs().getInt("FOLDER_ALPHA", 128));
    }

    public static Bitmap createFolderIcon() {
        // Sets the same FOLDER_ALPHA again on a colour that already carries it, so the colour
        // equals getFolderColor().
        int folderColor = ColorUtils.setAlphaComponent(getFolderColor(), Base_GMSInAppBilling.getPrefs().getInt("FOLDER_ALPHA", 128));
        return BitmapUtils.addPadding(createShapedIcon(folderColor), getIconsPadding());
    }

    public static int getIconPackBackColor() {
        return Base_GMSInAppBilling.getPrefs().getInt("ICON_PACK_BACK_COLOR", Color.parseColor("#ff808185"));
    }

    public static int getIconPackTopColor() {
        return Base_GMSInAppBilling.getPrefs().getInt("ICON_PACK_TOP_COLOR", Color.parseColor("#ffffffff"));
    }

    /** Whether the calendar icon shows the date (the icons sheet's dynamic calendar switch). */
    public static boolean isDynamicCalendar() {
        return Base_GMSInAppBilling.getPrefs().getBoolean("DYNAMIC_CALENDAR", true);
    }

    public static int getIconsPadding() {
        // ICONS_PADDING is the outer padding added by the calendar and folder builders; ICON_SCALE
        // below is the inner padding each drawn shape receives.
        return Base_GMSInAppBilling.getPrefs().getInt("ICONS_PADDING", 8);
    }

    public static int getIconScale() {
        return Base_GMSInAppBilling.getPrefs().getInt("ICON_SCALE", 4);
    }

    /**
     * Draws a 192x192 mask in color. CURRENT_SHAPE 1 is a regular polygon, 2 a rectangle with four
     * corner radii, and any other value the squircle. Every shape is passed through addPadding
     * with getIconScale().
     */
    public static Bitmap createShapedIcon(int color) {
        // CURRENT_SHAPE defaults to 0, which falls through to the squircle branch.
        return createShapedIcon(color, Base_GMSInAppBilling.getPrefs().getInt("CURRENT_SHAPE", 0));
    }

    /** The same in the given shape: the settings icons have a shape of their own. */
    public static Bitmap createShapedIcon(int color, int currentShape) {
        // Only the rectangle branch uses shape.
        RoundRectShape shape;

        // Each mask is drawn on a 192-pixel square before padding.
        int bitmapSize = 192;

        switch (currentShape) {
            case 1:
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // softness becomes the CornerPathEffect radius that rounds the polygon's vertices.
                float softness = (float) Base_GMSInAppBilling.getPrefs().getInt("POLYGON_SOFTNESS", 0);
                float sides = (float) Base_GMSInAppBilling.getPrefs().getInt("POLYGON_SIDES", 5);
                float rotation = (float) Base_GMSInAppBilling.getPrefs().getInt("POLYGON_ROTATION", 0);
                // A hexagon's rotation is snapped: any value above 45 becomes 45 and anything else
                // 0, so only two orientations are drawn.
                if (sides == 6) {
                    if (rotation > 45) {
                        rotation = 45f;
                    } else {
                        rotation = 0f;
                    }
                }
                paint.setPathEffect(new CornerPathEffect(softness));
                paint.setColor(color);
                Bitmap bitmap = Bitmap.createBitmap(Math.round((float) bitmapSize), Math.round((float) bitmapSize), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawARGB(0, 0, 0, 0);

                // With fewer than three sides, null is returned after the bitmap is allocated but
                // before drawing, and unlike the other branches no padding is applied.
                if (sides < 3) {
                    return null;
                }

                float radius = bitmapSize / 2f;
                float angle = 1;
                // angle2 is the step between vertices, 2π/sides radians times angle, which is 1:
                // five sides give about 1.2566 (72 degrees).
                float angle2 = (float) (((double) (6.2831855f / sides)) * ((double) angle));

                canvas.save();
                // With the origin at the centre, vertices lie on a circle of radius 96 inscribed
                // in the bitmap, and rotate turns the polygon by rotation degrees about that
                // centre.
                canvas.translate(radius, radius);
                canvas.rotate(rotation);

                Path path = new Path();
                // The first vertex sits at angle 0, the right-edge midpoint before rotation; the
                // loop adds vertices 1 to sides-1 and close() joins the last back to it, so five
                // sides give vertices at 0, 72, 144, 216 and 288 degrees.
                path.moveTo(radius, 0);

                for (int i = 1; i < sides; i++) {
                    float x = (float) Math.cos(angle2 * i) * radius;
                    float y = (float) Math.sin(angle2 * i) * radius;
                    path.lineTo(x, y);
                }

                path.close();
                canvas.drawPath(path, paint);

                int iconSize = getIconScale();
                return BitmapUtils.addPadding(bitmap, iconSize);

            case 2:
                // RoundRectShape reads the eight values as x/y radius pairs for top-left,
                // top-right, bottom-right and bottom-left, so each SQR_RAD setting gives one
                // circular corner; null inner arguments make the shape solid.
                float[] filled = new float[]{
                        getSqrRadius1(), getSqrRadius1(),
                        getSqrRadius2(), getSqrRadius2(),
                        getSqrRadius3(), getSqrRadius3(),
                        getSqrRadius4(), getSqrRadius4()
                };
                shape = new RoundRectShape(filled, null, null);
                // resize sets the 192-pixel bounds the shape is drawn into.
                shape.resize(bitmapSize, bitmapSize);

                Paint paint1 = new Paint();
                Rect src = new Rect(0, 0, bitmapSize, bitmapSize);
                Bitmap bitmap2 = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap2);
                paint1.setAntiAlias(true);
                paint1.setColor(color);
                shape.draw(canvas2, paint1);
                canvas2.drawBitmap(bitmap2, src, src, paint1);
                return BitmapUtils.addPadding(bitmap2, getIconScale());

            default:
                // SQUIRCLE_RADIUS (default 64) is clamped below to the range 0–96 and sets the
                // corner extent along both axes.
                int squirclePadding = Base_GMSInAppBilling.getPrefs().getInt("SQUIRCLE_RADIUS", 64);
                Paint paint2 = new Paint();
                Bitmap bitmap3 = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(bitmap3);
                canvas3.drawARGB(0, 0, 0, 0);
                paint2.setAntiAlias(true);
                paint2.setColor(color);
                float padding = 0f;
                RectF rect = new RectF(padding, padding, bitmapSize - padding, bitmapSize - padding);
                // squirclePaddingTop is capped by half the width and used for x offsets,
                // squirclePaddingLeft by half the height and used for y offsets; both start at the
                // same value.
                float squirclePaddingTop = (float) squirclePadding;
                float squirclePaddingLeft = (float) squirclePadding;

                if (squirclePaddingTop < 0f) {
                    squirclePaddingTop = 0f;
                }
                if (squirclePaddingLeft < 0f) {
                    squirclePaddingLeft = 0f;
                }

                float cornerRadiusX = rect.width() / 2f;
                if (squirclePaddingTop > cornerRadiusX) {
                    squirclePaddingTop = cornerRadiusX;
                }
                float cornerRadiusY = rect.height() / 2f;
                if (squirclePaddingLeft > cornerRadiusY) {
                    squirclePaddingLeft = cornerRadiusY;
                }

                // width and height are the straight edge lengths left between corners: radius 64
                // leaves 192 - 128 = 64 pixels, and the cap of 96 leaves 0, so the shape becomes
                // four curves meeting at the edge midpoints.
                float width = (rect.width() - 2.0f * squirclePaddingTop);
                float height = (rect.height() - 2.0f * squirclePaddingLeft);

                Path path2 = new Path();
                // The path starts on the right edge one corner below the top and runs
                // anticlockwise on screen. Each rQuadTo puts its control point at the rectangle's
                // corner, so every corner is a quadratic curve from one edge to the next.
                path2.moveTo(rect.right, rect.top + squirclePaddingLeft);
                path2.rQuadTo(0, -squirclePaddingLeft, -squirclePaddingTop, -squirclePaddingLeft);
                path2.rLineTo(-width, 0);
                path2.rQuadTo(-squirclePaddingTop, 0, -squirclePaddingTop, squirclePaddingLeft);
                path2.rLineTo(0, height);
                path2.rQuadTo(0, squirclePaddingLeft, squirclePaddingTop, squirclePaddingLeft);
                path2.rLineTo(width, 0);
                path2.rQuadTo(squirclePaddingTop, 0, squirclePaddingTop, -squirclePaddingLeft);
                path2.rLineTo(0, -height);
                path2.close();

                canvas3.drawPath(path2, paint2);
                return BitmapUtils.addPadding(bitmap3, getIconScale());
        }
    }

    /**
     * First outerRadii pair, the top-left corner in createShapedIcon; the other three follow
     * clockwise. Each defaults to 64 pixels of the 192-pixel mask.
     */
    public static int getSqrRadius1() {
        return Base_GMSInAppBilling.getPrefs().getInt("SQR_RAD_1", 64);
    }

    public static int getSqrRadius2() {
        return Base_GMSInAppBilling.getPrefs().getInt("SQR_RAD_2", 64);
    }

    public static int getSqrRadius3() {
        return Base_GMSInAppBilling.getPrefs().getInt("SQR_RAD_3", 64);
    }

    public static int getSqrRadius4() {
        return Base_GMSInAppBilling.getPrefs().getInt("SQR_RAD_4", 64);
    }

    public static String getSavedThemeDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the
        // concatenation then yields "null/".
        return context.getExternalFilesDir("SavedTheme") + "/";
    }

    public static boolean isSimpleTheme() {
        // Read from the secondary preferences, unlike every other setting in this class.
        return Base_GMSInAppBilling.getSecondaryPrefs().getBoolean("isSimpleTheme", false);
    }

    public static void zipDirectory(String folder, String zipPath, IconThemeManager iconThemeManager) {
        // Carries the compression settings handed to each entry task; mode and level are passed on
        // unchanged.
        PlayerPreferences fileCompression = new PlayerPreferences();
        fileCompression.mode = 2;
        fileCompression.level = 10;

        File file = new File(zipPath);
        // Only missing parent folders are created here, so zipPath may point into a new directory.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
        }

        File directory = new File(folder);
        // list() gives only the folder's direct entry names, and null when folder is not a
        // directory or cannot be read.
        String[] names = directory.list();
        if (names == null || names.length == 0) {
            Log.w("ContentValues", "zip: No files found in " + folder);
            // Completion is reported here only on this early path; on the normal path this method
            // never calls onCompleted, and the manager is handed to every task instead.
            if (iconThemeManager != null) {
                iconThemeManager.onCompleted();
            }
            return;
        }

        int cpuCount = Runtime.getRuntime().availableProcessors();
        int threadPoolSize = Math.max(2, cpuCount); // ensure at least 2 threads

        ExecutorService executor = Executors.newFixedThreadPool(threadPoolSize);
        // Starts at the number of entries and is shared by all tasks, together with the executor
        // and the manager.
        AtomicInteger remainingTasks = new AtomicInteger(names.length);

        // The writer is closed, and the method returns, only after every task has finished
        try (final ZipFile writer = new ZipFile(file)) {
            // One lock object and one writer are shared by every task, so all entries go into the
            // same archive.
            final Object lock = new Object();
            for (String name : names) {
                File f = new File(directory, name);
                // Each top-level entry, whether file or subdirectory, becomes one task.
                executor.submit(new ZipEntryTask(f, lock, writer, fileCompression, remainingTasks, executor, iconThemeManager, zipPath));
            }
            executor.shutdown();
            // Waits in effect without limit. An interrupt ends the wait; the writer is closed and
            // the exception, like an IOException from opening or closing the writer, leaves as an
            // unchecked RuntimeException.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (IOException | InterruptedException e) {
            Log.e("ContentValues", "zip: " + e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }
}
