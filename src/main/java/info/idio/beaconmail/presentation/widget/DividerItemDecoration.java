/*
 * Reserves space under each row in getItemOffsets and paints the horizontal_divider drawable into
 * that space in onDraw. Both use the drawable's intrinsic height, so the gap and the line have the
 * same size. For any orientation other than VERTICAL, both methods do nothing: no gap and no line.
 */
package info.idio.beaconmail.presentation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.idio.beaconmail.R;

/**
 * Draws the horizontal_divider line below each row of a vertical list (orientation
 * LinearLayoutManager.VERTICAL, the only one the lists here use; other orientations draw nothing).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.horizontal_divider);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom inset is set. For example, a divider 1 px high adds 1 px below every
            // row, and the divider is painted into that space.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (orientation != LinearLayoutManager.VERTICAL) {
            return;
        }
        // The line spans the list's width inside its horizontal padding, not each child's own
        // width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the attached children are visited, so lines are painted under the rows currently
        // laid out, on every draw.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin, which is where the inset from
            // getItemOffsets begins.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
