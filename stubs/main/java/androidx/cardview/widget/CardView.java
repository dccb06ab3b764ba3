/**
 * Stand-in for AndroidX CardView: a FrameLayout drawn on a rounded card background, taking
 * cardBackgroundColor, cardCornerRadius and cardElevation from XML when the app declares them.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.Arrays;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f,
                context.getResources().getDisplayMetrics());
        int color = Color.WHITE;
        float elevation = radius;
        // The card attributes belong to the app's own resources; read those that it declares.
        int colorAttr = attrId(context, "cardBackgroundColor");
        int radiusAttr = attrId(context, "cardCornerRadius");
        int elevationAttr = attrId(context, "cardElevation");
        int[] wanted = declared(colorAttr, radiusAttr, elevationAttr);
        if (attrs != null && wanted.length > 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, wanted, defStyleAttr, 0);
            try {
                if (colorAttr != 0) {
                    color = a.getColor(Arrays.binarySearch(wanted, colorAttr), color);
                }
                if (radiusAttr != 0) {
                    radius = a.getDimension(Arrays.binarySearch(wanted, radiusAttr), radius);
                }
                if (elevationAttr != 0) {
                    elevation = a.getDimension(Arrays.binarySearch(wanted, elevationAttr), elevation);
                }
            } finally {
                a.recycle();
            }
        }
        // The rounded background also gives the view its outline, so the elevation casts a card
        // shaped shadow.
        GradientDrawable card = new GradientDrawable();
        card.setColor(color);
        card.setCornerRadius(radius);
        setBackground(card);
        setElevation(elevation);
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    /** The non-zero ids, sorted as obtainStyledAttributes needs them. */
    private static int[] declared(int... ids) {
        int[] found = new int[ids.length];
        int n = 0;
        for (int id : ids) {
            if (id != 0) {
                found[n++] = id;
            }
        }
        int[] result = Arrays.copyOf(found, n);
        Arrays.sort(result);
        return result;
    }
}
