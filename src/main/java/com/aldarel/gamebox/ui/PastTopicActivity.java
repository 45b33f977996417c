/*
 * Lists past topics fetched once in onCreate; when one is tapped, it hands that topic's id back to
 * the calling screen with result code 777 and closes. The adapter and the click handler share one
 * data list, which getData fills when the reply arrives.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.TopicAdapter;
import com.aldarel.gamebox.domain.PastTopicResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PastTopicActivity extends BaseActivity{
  private TopicAdapter adapter;
  private RecyclerView rv_past_topic;
    private ImageView tvBack;
    private TextView navigationTitle;
  /**
   * The adapter's backing list, filled only by getData.
   */
  private final List<PastTopicResult.PostsBean> data = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_past_topic);
    context=this;
      tvBack = findViewById(R.id.tv_back);
      tvBack.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              finish();
          }
      });
      navigationTitle = findViewById(R.id.navigation_title);
      navigationTitle.setText("往期话题");
    rv_past_topic = findViewById(R.id.rv_past_topic);
    rv_past_topic.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    adapter = new TopicAdapter(R.layout.item_topic, data);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rv_past_topic.setLayoutManager(manager);
    rv_past_topic.setAdapter(adapter);

    // Fetches once, with no paging or refresh, so the list shows this single reply.
    getData();

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The caller reads the id from the topicId extra; result code 777 marks a pick, and the
        // back button finishes without setting a result.
        intent.putExtra("topicId", data.get(position).getId());
        setResult(777, intent);
        finish();
      }
    });
  }

  private void getData() {
    NetWork.getInstance().getPastTopic(new OkHttpClientManager.ResultCallback<PastTopicResult>() {
      @Override
      public void onError(Request request, Exception e) {
      }

      @Override
      public void onResponse(PastTopicResult result) {
          // A null reply or a null posts list leaves the list empty, and so does an error.
          if (result != null && result.getPosts() != null) {
            data.addAll(result.getPosts());
           adapter.notifyDataSetChanged();
          }
      }
    });
  }
}
