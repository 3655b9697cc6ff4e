package info.idio.beaconmail.presentation.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Count badge of a drawer row: a plain text view whose look (round background, white text) comes
 * from the row layouts.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from a layout.
     */
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
