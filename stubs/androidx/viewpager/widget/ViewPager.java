// Stand-in for androidx.viewpager.widget.ViewPager: no swiping. It shows the adapter's current
// page only, built with instantiateItem and dropped with destroyItem when another page is shown.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public PagerAdapter adapter;
    public int currentItem;
    // The page object instantiateItem gave for pagePosition, or null when none is shown.
    public Object currentPage;
    public int pagePosition;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            dropPage();
            this.adapter.viewPager = null;
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.viewPager = this;
            showPage();
        }
    }

    // Only the current page is ever built here, so there is no limit to keep.
    public void setOffscreenPageLimit(int limit) {
    }

    // As in the real pager, the item is kept within the adapter's pages.
    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        showPage();
    }

    // A page whose position the adapter reports as POSITION_NONE, or that is past the new count,
    // is built again.
    public void dataSetChanged() {
        int count = adapter.getCount();
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        if (currentPage == null || pagePosition != currentItem
                || adapter.getItemPosition(currentPage) == PagerAdapter.POSITION_NONE) {
            showPage();
        }
    }

    public void showPage() {
        dropPage();
        if (currentItem < adapter.getCount()) {
            pagePosition = currentItem;
            currentPage = adapter.instantiateItem(this, currentItem);
        }
    }

    public void dropPage() {
        if (currentPage != null) {
            adapter.destroyItem(this, pagePosition, currentPage);
            currentPage = null;
        }
    }
}
