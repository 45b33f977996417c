/*
 * Complaint form: the user fills text fields and picks screenshots, and the button validates the
 * inputs and submits them with the photo files through GetDataImpl. mListPhoto drives the photo
 * grid and mixes two kinds of entries. Flag 2 entries hold a chosen image path, and a flag 1 entry
 * is the trailing add tile. The grid click handler, onActivityResult and getPhotoCount all rely on
 * the add tile sitting at the end. Picking opens ImageSelectorActivity with request code 11, and
 * its result inserts the chosen paths ahead of the add tile.
 */
package com.aldarel.gamebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealsellPhotoAdapter;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.DealsellPhotoBean;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PeopleComFragment extends Fragment {

    private View view;
    private TextView button;
    private EditText complaint_people,people_phone,my_name,my_qq,problem;

    /**
     * Upper limit on chosen screenshots; getMaxSelectCount subtracts the current photo count from
     * it.
     */
    private final int MAX_PHOTO=9;
    /**
     * Shared with adapterPhoto, so in-place edits followed by notifyDataSetChanged refresh the
     * grid.
     */
    private  final List<DealsellPhotoBean> mListPhoto=new ArrayList<>();
    private RecyclerView recyclerViewPhoto;
    private DealsellPhotoAdapter adapterPhoto;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view= inflater.inflate(R.layout.fragment_people_com, container, false);


        // initview seeds the add tile and the grid; initedit looks up the text fields the click
        // handler reads.
        initview();
        initedit();
        button = (TextView) view.findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so each tap shows at most one
                // toast.
                if(TextUtils.isEmpty(complaint_people.getText().toString())){
                    Toast.makeText(getActivity(), "请输入投诉人", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(problem.getText().toString())){
                    Toast.makeText(getActivity(), "请输入问题描述", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(my_qq.getText().toString())){
                    Toast.makeText(getActivity(), "请输入qq号,以便我们及时联系", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(people_phone.getText().toString())){
                    Toast.makeText(getActivity(), "请输入被投诉对象的联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }else if(mListPhoto.size()<4){
                    Toast.makeText(getActivity(), "游戏截图不少于3张", Toast.LENGTH_SHORT).show();
                    return;
                }else if(mListPhoto.size()>MAX_PHOTO){
                    Toast.makeText(getActivity(), "游戏截图不多于9张", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only flag 2 entries become files. The loop takes the first photoCount entries,
                // which are the photos because the add tile is kept last.
                int photoCount=getPhotoCount();
                File[] files=new File[photoCount];
                for(int i=0;i<photoCount;i++)
                {
                    DealsellPhotoBean bean=mListPhoto.get(i);
                    File file=new File(bean.getPath());
                    files[i]=file;
                }
                GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {
                    @Override
                    public void success(ABCResult bean) {
                        // The response can arrive after the fragment has detached, so the activity
                        // is checked before use.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), bean.getB(), Toast.LENGTH_SHORT).show();
                        // A code of "1" closes the hosting activity; any other code only shows the
                        // message from getB.
                        if(bean.getA().equals("1"))
                        getActivity().finish();
                    }

                    @Override
                    public void failure(String errorInfo) {
                    }
                };
                // Sends the username from MyApplication with the field texts and the photo files.
                GetDataImpl.getInstance(getActivity()).SumbitPeopleComplanit(MyApplication.username,my_name.getText().toString(),my_qq.getText().toString(),complaint_people.getText().toString(),
                        people_phone.getText().toString(),problem.getText().toString(),files,callback);
            }
        });
        return view;
    }

    private void initedit() {

        complaint_people = (EditText) view.findViewById(R.id.complaint_people);
        people_phone = (EditText) view.findViewById(R.id.people_phone);
        my_name = (EditText) view.findViewById(R.id.my_name);
        my_qq = (EditText) view.findViewById(R.id.my_qq);
        problem = (EditText) view.findViewById(R.id.problem);
    }



    private void initview() {
        // Starts with only the add tile, which has flag 1 and an empty path.
        mListPhoto.add(new DealsellPhotoBean(1,""));
        recyclerViewPhoto =  view.findViewById(R.id.recycler_photo);
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_photo://界面上为选择图片

                        // Only the add tile opens the picker; tapping a photo does nothing here.
                        if (mListPhoto.get(position).getFlag() == 1) {
                            //选择图片
                            if (getMaxSelectCount() < 1) {
                                Toast.makeText(getActivity(), "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                                // max number of images to be selected
                                intent.putExtras(dataPackages(false,
                                        false,
                                        false,
                                        getMaxSelectCount(),
                                        null));
                                // Request code 11 is matched in onActivityResult.
                                startActivityForResult(intent, 11);
                            }

                        }
                        break;
                    case R.id.image_delete:
                        if (mListPhoto.get(position).getFlag() == 2) {
                            // Removes the tapped photo. If the list had no add tile, the check
                            // below appends one; for example, deleting one of 9 photos leaves 8
                            // photos plus the add tile.
                            mListPhoto.remove(position);
                            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {
                                mListPhoto.add(new DealsellPhotoBean(1,""));
                            }
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        recyclerViewPhoto.setAdapter(adapterPhoto);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    private int getMaxSelectCount() {
        return MAX_PHOTO - getPhotoCount();
    }
    /**
     * Builds the extras bundle under the keys the image selector reads: single mode, preview,
     * camera, max count and preselected paths.
     */
    public static Bundle dataPackages(
            boolean isSingle,
            boolean isViewImage,
            boolean isCamera,
            int maxSelectCount,
            ArrayList<String> selectedImages) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_single", isSingle);
        bundle.putBoolean("is_view_image", isViewImage);
        bundle.putBoolean("is_camera", isCamera);
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putStringArrayList("selected", selectedImages);
        return bundle;
    }
    /**
     * Counts only flag 2 entries, so the add tile never counts toward the limit.
     */
    private int getPhotoCount() {

        int count=0;
        for(int i=0;i<mListPhoto.size();i++)
        {
            if(mListPhoto.get(i).getFlag()==2)
            {
                count++;
            }
        }
        return count;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && data != null) {
            // The chosen paths come back under "select_result".
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            // The add tile is taken off first so the new photos land before it; it is put back
            // below.
            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                mListPhoto.remove(mListPhoto.size() - 1);
            }
            for (String item : result) {
                mListPhoto.add(new DealsellPhotoBean(2, item));
            }
            // The add tile returns only while the list holds fewer than MAX_PHOTO entries. For
            // example, 6 photos plus 3 picked give size 9, and no tile is added.
            if (mListPhoto.size() < MAX_PHOTO) {
                mListPhoto.add(new DealsellPhotoBean(1,""));
            }
            adapterPhoto.notifyDataSetChanged();
        }
    }


}
