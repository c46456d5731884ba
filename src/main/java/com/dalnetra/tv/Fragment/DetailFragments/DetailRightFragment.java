/*
 * Fetches the URL from the "path" argument and lists the parsed DetaileRightInfo in a vertical
 * RecyclerView. The request callback parses with Gson and passes the result to showRightList,
 * which builds a new layout manager and adapter each time it is called. The item click listener it
 * attaches only shows the position as a toast when the application test flag is set. Malformed
 * JSON is printed as a stack trace and leaves the list unchanged; network errors are ignored.
 */
package com.dalnetra.tv.Fragment.DetailFragments;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalnetra.tv.Bean.DetaileRightInfo;
import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.DetailRightAdapter;
import com.dalnetra.tv.net.HttpClient;

/**
 * 用于加载右侧RecylcerView Fragment
 */

public class DetailRightFragment extends BaseFragment {



    /**
     * Set in createContent; showRightList assumes it is already there when the response arrives.
     */
    private RecyclerView recyclerView;

    @Override
    public View createContent() {
        View view = View.inflate(getActivity(), R.layout.fragment_right_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_fragment_list);
        return view;
    }

    @Override
    public void onActivityReady() {

        //获取传来的url
        Bundle bundle = getArguments();
        String path = bundle.getString("path");
        // Only the "path" argument is read; the request is labelled with the fragment's title.
        fetchData(path);

    }

    private void fetchData(String path) {

        HttpClient httpClient = new HttpClient();
        //设置地址
        httpClient.setUrl(path,getTitle());
        httpClient.setCallback(new HttpClient.Callback() {
            @Override
            public void onSuccess(String result) {

                // Only JsonSyntaxException is caught here, so an exception thrown inside
                // showRightList is not handled by this block.
                try {

                    DetaileRightInfo detaileRightInfo = new Gson().fromJson(result, DetaileRightInfo.class);
                    //刷新界面
                    showRightList(detaileRightInfo);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            // There is no error or empty view in this layout, so after a failed request the list
            // stays empty.
            @Override
            public void onError(Exception e) {

            }
        });

    }

    private void showRightList(DetaileRightInfo detaileRightInfo) {
         //创建一个线性布局管理器
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        //设置RecylcerView 布局大小不固定
        recyclerView.setHasFixedSize(false);
        //设置默认的条目动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置适配器
        DetailRightAdapter detailRightAdapter=new DetailRightAdapter(detaileRightInfo,getActivity());

        recyclerView.setAdapter(detailRightAdapter);

        // The listener is set after setAdapter, on the adapter instance just created.
        detailRightAdapter.setListener(new DetailRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Outside test mode, item clicks have no visible effect.
                if (DalneTraApplication.getInstance().isTest){
                    Toast.makeText(getActivity(),position+"",Toast.LENGTH_LONG).show();

                }

            }
        });
    }

}
