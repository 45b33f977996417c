// Stand-in for ConvenientBanner (no registry serves it): hears a tap on a banner page, given by its index in the data.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
