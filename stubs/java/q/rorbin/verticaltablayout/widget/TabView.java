// Stand-in for VerticalTabLayout (no registry serves it): one tab, a text that takes the selected or normal colour.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabView extends FrameLayout {

    private final TextView mTitleView;
    private ITabView.TabTitle mTitle;
    private boolean mChecked;

    public TabView(Context context) {
        super(context);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        mTitleView.setPadding(padding / 2, padding, padding / 2, padding);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setTitle(new ITabView.TabTitle.Builder().build());
    }

    /**
     * Only the title is applied; the library's tabs also take an icon and a badge, which this stub
     * lacks.
     */
    public TabView setTitle(ITabView.TabTitle title) {
        mTitle = title == null ? new ITabView.TabTitle.Builder().build() : title;
        mTitleView.setText(mTitle.getContent());
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitle.getTitleTextSize());
        refresh();
        return this;
    }

    public ITabView.TabTitle getTitle() {
        return mTitle;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        setSelected(checked);
        refresh();
    }

    private void refresh() {
        mTitleView.setTextColor(mChecked ? mTitle.getColorSelected() : mTitle.getColorNormal());
    }
}
