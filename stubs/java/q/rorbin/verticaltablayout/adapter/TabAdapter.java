// Stand-in for VerticalTabLayout (no registry serves it): tells the tab layout how many tabs there are and what each shows.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** Background drawable resource of the tab, or 0 or less for none. */
    int getBackground(int position);
}
