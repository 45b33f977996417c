/*
 * Binds the photo picker grid for a sale listing. One kind of cell is the add-photo slot and the
 * other a picked photo with a delete button; taps reach the adapter's child click listener.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.DealsellPhotoBean;

import java.util.List;

public class DealsellPhotoAdapter extends BaseQuickAdapter<DealsellPhotoBean, BaseViewHolder> {


    public DealsellPhotoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellPhotoBean item) {

        // flag 1 marks the add slot: delete hidden, default image, tap on the photo. Any other
        // flag loads the stored path and makes only the delete icon clickable.
        if (item.getFlag() == 1) {
            helper.setGone(R.id.image_delete, false);
            helper.setImageResource(R.id.image_photo, R.mipmap.deal_photo_default);
            helper.addOnClickListener(R.id.image_photo);
        } else {
            helper.setGone(R.id.image_delete, true);
            Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.image_photo));
            helper.addOnClickListener(R.id.image_delete);
        }

    }
}
