/*
 * Arranges visible children in an evenly spaced grid of equal-size cells. onMeasure records the
 * largest child width and height in two fields and forces every visible child to that size.
 * onLayout reads the same fields to pick the column count whose horizontal and vertical gaps are
 * closest, then places the children row by row. It therefore relies on the framework measuring
 * before layout.
 */
package in.obdavex.androidapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DashboardLayout extends ViewGroup {
	
    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

	public DashboardLayout(Context context) {
		super(context, null);
		// ViewGroups skip their own drawing by default; this turns onDraw back on for the layout.
		setWillNotDraw(false);
	}
	public DashboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setWillNotDraw(false);
	}

	public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        final int count = getChildCount();

        int childCount = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                childCount++;
            }
        }

        if (childCount == 0) {
            return;
        }

        int bestSpaceDif = Integer.MAX_VALUE;
        int spaceDif;
        int cols = 3;
        int rows;
        int colWidth = 0;
        int rowHeight = 0;
        int xSpacing = 0;
        int ySpacing = 0;

        // Starting at three columns, each pass adds a column and scores the mismatch between the
        // gaps, multiplied by ten when the last row is not full. The first pass that scores no
        // better steps back one column and stops. Example: six 100x100 children in 600x900 score
        // |233-75| = 158 at three columns. A partial four-column grid then scores 1930, so three
        // columns and two rows are kept.
        for (;;) {
            rows = (childCount - 1) / cols + 1;

            colWidth = (width - maxChildWidth * cols) / (cols + 1);
            rowHeight = (height - maxChildHeight * rows) / (rows + 1);

            spaceDif = Math.abs(rowHeight - colWidth);
            if (rows * cols != childCount) {
                spaceDif *= 10;
            }
            if (spaceDif < bestSpaceDif) {
                bestSpaceDif = spaceDif;
            } else {
                // Found the best match last time, so recalculate these values
                cols--;
                rows = (childCount - 1) / cols + 1;
                colWidth = (width - maxChildWidth * cols) / (cols + 1);
                rowHeight = (height - maxChildHeight * rows) / (rows + 1);
                break;
            }
            // Three or fewer visible children give one row on the first pass, so they keep three
            // columns with empty cells left over.
            if (rows == 1) {
                break;
            }
            cols++;
        }

        // Gaps go negative when children don't fit, and clamping them to zero makes the cells
        // shrink to share the space instead.
        xSpacing = Math.max(0, colWidth);
        ySpacing = Math.max(0, rowHeight);

        // In the example: (600 - 4*75) / 3 = 100 wide and (900 - 3*233) / 2 = 100 high.
        int cellWidth = (width - (cols + 1) * xSpacing) / cols;
        int cellHeight = (height - (rows + 1) * ySpacing) / rows;

        int childNum = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                int col = childNum % cols;
                int row = childNum / cols;

                int childLeft = xSpacing + (cellWidth + xSpacing) * col;
                int childTop = ySpacing + (cellHeight + ySpacing) * row;

                // Without gaps, the last column and row reach the edge, so the remainder from the
                // integer division is not left blank.
                int childRight = xSpacing == 0 && col == cols - 1 ? width : childLeft + cellWidth;
                int childBottom = ySpacing == 0 && row == rows - 1 ? height : childTop + cellHeight;

                child.layout(childLeft, childTop, childRight, childBottom);
                childNum++;
            }
        }
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // reset the max amounts to zero.
        maxChildWidth = 0;
        maxChildHeight = 0;

        int widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);

                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }

        // The second pass forces each visible child to the largest size so every cell matches.
        widthSpec = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }

        // resolveSize fits the requested width (the widest child) and the requested height (the
        // tallest child plus a fixed 700 pixels) to the parent's specs.
        setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec), resolveSize(maxChildHeight+ 700, heightMeasureSpec));
	}
}
