/*
 * Gives each cell of a RecyclerView grid its offsets so that every gap, outer edges included,
 * equals the spacing.
 */
package app.ixvevex;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid's items evenly: the given spacing around every item, shared between columns.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public SpacingDecoration(int spacingPx, int spanCount) {
        this.spacing = spacingPx;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Left shrinks and right grows by spacing/spanCount per column: with 12 px and 3 columns
        // the columns get left 12 right 4, left 8 right 8, and left 4 right 12, so each inner gap
        // is 4+8=12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top inset; each row's bottom inset makes the gap below it.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
