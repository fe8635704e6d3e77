/*
 * Measures the device display through the WindowManager of the given Context, chiefly to find the
 * navigation bar height. getNavigationBarHeight subtracts the usable height from the full physical
 * height. On API 17 and up the physical height comes from getRealMetrics; before that it comes
 * from getRealDisplaySize, which probes hidden Display methods by reflection. Each call asks the
 * system service afresh, and the only state kept is the Context.
 */
package com.velnetia.android.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

class DisplayHelper {
    private Context context;

    private DisplayHelper(Context context) {
        this.context = context;
    }

    /**
     * Factory; the helper keeps the Context for its whole lifetime.
     */
    public static DisplayHelper of(@NonNull Context context) {
        return new DisplayHelper(context);
    }

    int getNavigationBarHeight() {
        int navigationBarHeight = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Example: a screen reporting 1920 real pixels but 1794 usable gives 126; with no
            // on-screen bar the two match and the result is 0.
            navigationBarHeight = getRealMetrics().heightPixels - getMetrics().heightPixels;
        } else {
            Dimension d = getRealDisplaySize();

            navigationBarHeight = d.height - getMetrics().heightPixels;
        }
        return navigationBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @NonNull
    DisplayMetrics getRealMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay().getRealMetrics(metrics);
        return metrics;
    }

    @NonNull
    DisplayMetrics getMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getDisplay().getMetrics(dm);
        return dm;
    }

    Display getDisplay() {
        return getWindowManager().getDefaultDisplay();
    }

    @NonNull
    Dimension getRealDisplaySize() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display d = getDisplay();
        d.getMetrics(metrics);
        int realWidth = metrics.widthPixels;
        int realHeight = metrics.heightPixels;
        // On API 14 to 16 the hidden getRawWidth and getRawHeight methods give the full size. A
        // reflection failure leaves the usable size from getMetrics, and below API 14 that usable
        // size is returned as is, so the bar height then computes as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                realWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
            } catch (Exception ignored) {
            }
        }
        // On API 17 and up getRealSize overwrites the values; a failure again keeps whatever was
        // set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
                realWidth = realSize.x;
                realHeight = realSize.y;
            } catch (Exception ignored) {
            }
        }
        return new Dimension(realWidth, realHeight);
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    /**
     * Inner, non-static value pair of pixel width and height, compared by both numbers.
     */
    class Dimension {

        final int width;
        final int height;

        Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Dimension dimension = (Dimension) o;

            if (width != dimension.width) return false;
            return height == dimension.height;

        }

        @Override
        public int hashCode() {
            int result = width;
            result = 31 * result + height;
            return result;
        }

        @Override
        public String toString() {
            return "Dimension{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
