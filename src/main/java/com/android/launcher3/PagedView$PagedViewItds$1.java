// The page indicator listener that PagedViewItds sets: picking a marker moves to its page.
package com.android.launcher3;

import com.lge.launcher3.pageindicator.PageIndicatorListener;

public class PagedView$PagedViewItds$1 implements PageIndicatorListener {
    private final PagedView mPagedView;

    public PagedView$PagedViewItds$1(PagedView pagedView) {
        mPagedView = pagedView;
    }

    @Override
    public void onChangePage(int page) {
        // The indicator's page number goes straight to snapToPage, so the indicator must count
        // pages the same way PagedView does.
        mPagedView.snapToPage(page);
    }
}
