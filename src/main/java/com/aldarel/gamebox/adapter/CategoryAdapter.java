/*
 * Adapter for game category rows. Its convert writes nothing into the row, so each row shows its
 * layout as inflated.
 */
package com.aldarel.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.domain.GameTypeResult;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<GameTypeResult.CBean,BaseViewHolder>{

    public CategoryAdapter(int layoutResId, List<GameTypeResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTypeResult.CBean item) {

    }
}
