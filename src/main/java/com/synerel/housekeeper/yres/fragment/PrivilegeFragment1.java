/*
 * Shows a home screen of offers: a top banner carousel, a four-column grid of tool shortcuts and a
 * two-column grid of coupon items, all filled from one "home" request whose JSON Gson parses into
 * PrivilegeEntity. Once the view exists, initView binds each adapter to a field list, then
 * location permission is requested, the home data is loaded and a separate notice request is sent.
 * When permission is granted, a location client takes one fix, stores it as lat/lng strings and
 * reloads the home data. Swipe-to-refresh and a type-5 RefreshDataEvent from EventBus also reload
 * it. Item clicks open native screens, or a web page with the stored ssid appended to its URL.
 */
package com.synerel.housekeeper.yres.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.synerel.housekeeper.yres.BaseFragment;
import com.synerel.housekeeper.yres.R;
import com.synerel.housekeeper.yres.activity.CommodityDetailsActivity;
import com.synerel.housekeeper.yres.activity.HtmlActivity_RightShow;
import com.synerel.housekeeper.yres.activity.HtmlActivity_RightShow1;
import com.synerel.housekeeper.yres.activity.OilActivity;
import com.synerel.housekeeper.yres.activity.PopularPrivilegeActivity;
import com.synerel.housekeeper.yres.adapter.HomeBannerAdapter;
import com.synerel.housekeeper.yres.adapter.HomeShopAdapter;
import com.synerel.housekeeper.yres.adapter.MyRecyclerViewAdapter;
import com.synerel.housekeeper.yres.adapter.MyRecyclerViewAdapter1;
import com.synerel.housekeeper.yres.bean.PrivilegeEntity;
import com.synerel.housekeeper.yres.bean.RefreshDataEvent;
import com.synerel.housekeeper.yres.bean.URLData;
import com.synerel.housekeeper.yres.utils.HelpClass;
import com.synerel.housekeeper.yres.utils.HelpInfo;
import com.synerel.housekeeper.yres.utils.PreferencesUtils;
import com.synerel.housekeeper.yres.utils.ToastUtil;
import com.synerel.housekeeper.yres.utils.okhttp.HttpUtilNew;
import com.synerel.housekeeper.yres.utils.okhttp.RequestCallBack;
import com.synerel.housekeeper.yres.utils.okhttp.RequestParams;
import com.synerel.housekeeper.yres.utils.okhttp.UrlConfigManager;
import com.synerel.housekeeper.yres.widgets.dialog.OneButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PrivilegeFragment1 extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private RollPagerView bannerVp;
    private RecyclerView recycleviewPri;
    private RecyclerView recycleviewMore;
    private IconHintView hintView;
    private NestedScrollView scrollView_top;
    private ImageView loadingIv;
    private HomeBannerAdapter homeBannerAdapter;
    private HomeShopAdapter homeShopAdapter;
    private List<PrivilegeEntity.BannertopBean> bannerInfos;
    private List<PrivilegeEntity.ToolsBean> toolsInfo;
    private List<PrivilegeEntity.CouponlistSecondBean> bannerbotBeanList;
    private MyRecyclerViewAdapter1 adapter;
    private PrivilegeEntity entity;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Request code shared by both permission request paths in requiresPermission.
     */
    private final int RC_GPS_AND_LOCATION = 3;
    private boolean isRefresh = false;
    public LocationClient mLocationClient = null;
    private LocationListener myListener;
    private String region = "";
    /**
     * Coordinates are kept as strings and start at the text form of Double.MIN_VALUE, the same
     * value the location listener treats as no valid fix. If no fix arrives, this is what the tool
     * clicks pass on.
     */
    private String lat = "4.9E-324";
    private String lng = "4.9E-324";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so MessageEventBus receives events for
        // the fragment's whole lifetime and the bus drops its reference once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privilege1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before loadData and loadNoticeData, because their callbacks write into
        // the lists and refreshLayout that it creates.
        initView(view);
        initData();
        // Location is requested before the first load. If a fix arrives later, the listener calls
        // loadData a second time, so the home request can be sent twice on startup.
        requiresPermission();
        loadData();

        loadNoticeData();
    }

    private void initView(final View view) {
        refreshLayout = view.findViewById(R.id.refefresh_layout);
        bannerVp = view.findViewById(R.id.banner_vp);
        recycleviewPri = view.findViewById(R.id.recycleview_pri);
        loadingIv = view.findViewById(R.id.loading_iv);
        recycleviewMore = view.findViewById(R.id.recycleview_more);
        scrollView_top = view.findViewById(R.id.scrollView_top);
        scrollView_top.setHorizontalFadingEdgeEnabled(false);
        scrollView_top.setVerticalFadingEdgeEnabled(false);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_10));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner and reloads. Both the success and failure callbacks of
                // loadData hide it again.
                isRefresh = true;
                refreshLayout.setRefreshing(true);
                loadData();
            }
        });

        bannerInfos = new ArrayList<PrivilegeEntity.BannertopBean>();
        homeBannerAdapter = new HomeBannerAdapter(getActivity(), bannerInfos, bannerVp);
        hintView = new IconHintView(getActivity(), R.drawable.banner_select_true, R.drawable.banner_select_false, HelpClass.dip2px(getActivity(), 22.0F));
        bannerVp.setHintView(hintView);
        bannerVp.setAdapter(homeBannerAdapter);
        bannerVp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String appurl = bannerInfos.get(position).getAppurl();
                if (!TextUtils.isEmpty(appurl)) {
                    Intent intent = new Intent(getActivity(), HtmlActivity_RightShow.class);
                    String s = PreferencesUtils.getString(getActivity(), "ssid");
                    // The ssid is added as a new query parameter: "/p" becomes "/p?ssid=X", while
                    // "/p?a=1" becomes "/p?a=1&ssid=X". Banners with an empty appurl are ignored.
                    intent.putExtra("webUrl", appurl.contains("?") ? (appurl + "&ssid=" + s) : (appurl + "?ssid=" + s));
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
        });

        bannerbotBeanList = new ArrayList<>();
        homeShopAdapter = new HomeShopAdapter(getActivity(), bannerbotBeanList);
        // The coupon grid has two columns, and the click position indexes straight into
        // bannerbotBeanList.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recycleviewMore.setLayoutManager(manager);
        recycleviewMore.setAdapter(homeShopAdapter);
        homeShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PrivilegeEntity.CouponlistSecondBean couponlistSecondBean = bannerbotBeanList.get(position);
                // Tag "1" marks a commodity and opens its detail screen by goodsid. Any other tag
                // opens the item's appurl as a web page with the ssid appended.
                if ("1".equals(couponlistSecondBean.getTag())) {
                    Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                    //商品id
                    intent.putExtra("goodsid", couponlistSecondBean.getGoodsid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HtmlActivity_RightShow1.class);
                    String appurl = couponlistSecondBean.getAppurl();
                    String s = PreferencesUtils.getString(getActivity(), "ssid");
                    intent.putExtra("webUrl", appurl.contains("?") ? (appurl + "&ssid=" + s) : (appurl + "?ssid=" + s));
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
        });

        // The tool grid has four columns, and clicks are routed by the tool's cate value.
        recycleviewPri.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        toolsInfo = new ArrayList<PrivilegeEntity.ToolsBean>();
        adapter = new MyRecyclerViewAdapter1(getActivity(), toolsInfo);
        recycleviewPri.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PrivilegeEntity.ToolsBean toolsBean = toolsInfo.get(position);
                String cate = toolsBean.getCate();
                // Both "app" and "cdz" open OilActivity with the current lat/lng strings, and
                // "cdz" also passes cate. Those coordinates are the last valid fix, or the
                // sentinel default if none has arrived yet.
                if ("app".equals(cate)) {//app tool
                    Intent intent = new Intent(getActivity(), OilActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    startActivity(intent);
                } else if ("more".equals(cate)) {
                    Intent intent = new Intent(getActivity(), PopularPrivilegeActivity.class);
                    intent.putExtra("tag", "0");
                    startActivity(intent);
                } else if ("cdz".equals(cate)) {
                    Intent intent = new Intent(getActivity(), OilActivity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("cate", "cdz");
                    startActivity(intent);
                } else {
                    // Any unknown cate falls back to opening the tool's url as a web page,
                    // appending the ssid with "?" or "&" as in the banner click.
                    Intent intent = new Intent(getActivity(), HtmlActivity_RightShow1.class);
                    String url = toolsInfo.get(position).getUrl();
                    String s = PreferencesUtils.getString(getActivity(), "ssid");
                    intent.putExtra("webUrl", url.contains("?") ? (url + "&ssid=" + s) : (url + "?ssid=" + s));
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
        });
    }

    private void loadNoticeData() {
        // Fetches a notice once per view creation. Swipe refresh does not repeat it.
        URLData mURLData = UrlConfigManager.getURLData(getActivity(), "index_gethome");
        RequestParams params = new RequestParams();
        HttpUtilNew.send(getActivity(), mURLData, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(Exception e, String message) {
                ToastUtil.showShort(getActivity(), "网络异常，请稍后尝试");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.optInt("result");
                    // A result of 0 with a non-empty "notice" string shows it in a one-button
                    // dialog. A non-zero result toasts the server's "msg". If either key is
                    // missing, getString throws, and the JSONException is only printed.
                    if (result == 0) {
                        //如果notice为空则不显示
                        if (!TextUtils.isEmpty(object.getString("notice"))) {
                            PromptDialog(object.getString("notice"));
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadData() {
        URLData mURLData = UrlConfigManager.getURLData(getActivity(), "home");
        RequestParams params = new RequestParams();
        HttpUtilNew.send(getActivity(), mURLData, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(Exception e, String message) {
                ToastUtil.showShort(getActivity(), "网络异常，请稍后尝试");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Gson returns null for an empty body, which is handled by the else branch below.
                // Malformed JSON makes fromJson throw instead, and that is not caught here.
                entity = gson.fromJson(response, PrivilegeEntity.class);
                if (entity != null) {
                    if (entity.getResult() == 0) {
                        setData(entity);
                    } else if (entity.getResult() == 97) {
                        String cardno = PreferencesUtils.getString(getActivity(), "cardno", "");
                        String cardpwd = PreferencesUtils.getString(getActivity(), "cardpwd", "");
                        HelpInfo.toSubmitData(getActivity(), 5, cardno, cardpwd);
                    }
                } else {
                    ToastUtil.showShort(getActivity(), "网络异常，请稍后尝试");
                }
                // Runs on every response path, so the spinner stops whatever the result was.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 首页设置数据
     */
    private void setData(PrivilegeEntity entity) {
        //便民服务
        if (entity.getTools() != null) {
            // The field lists are refilled in place because they are the objects handed to the
            // adapters in initView. Then the matching adapter is notified. A non-null but empty
            // tools list empties the grid.
            toolsInfo.clear();
            toolsInfo.addAll(entity.getTools());
            adapter.notifyDataSetChanged();
        }
        if (null != entity.getCouponlist_second()) {
            // Unlike tools and banners, an empty coupon list leaves the previous items on screen.
            // Only a non-empty list replaces them.
            if (entity.getCouponlist_second().size() > 0) {
                bannerbotBeanList.clear();
                bannerbotBeanList.addAll(entity.getCouponlist_second());
                homeShopAdapter.notifyDataSetChanged();
            }
        }
        //轮播图
        if (entity.getBannertop() != null) {
            bannerInfos.clear();
            bannerInfos.addAll(entity.getBannertop());
            homeBannerAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(RefreshDataEvent event) {
        // Only type 5 triggers a reload, and the subscription runs on the main thread because it
        // touches refreshLayout.
        if (5 == event.getType()) {
            isRefresh = true;
            refreshLayout.setRefreshing(true);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void PromptDialog(String text) {
        // The button's listener does nothing, so tapping it only closes the dialog, assuming
        // OneButtonAlertDialog dismisses itself on click.
        final OneButtonAlertDialog oneButtonDialog = new OneButtonAlertDialog(getActivity()).builder();
        oneButtonDialog.setContent("公告", text, "我知道了");
        oneButtonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        oneButtonDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 申请定位和GPS权限
     */
    private void requiresPermission() {
        String[] perms = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // When both permissions are already held, EasyPermissions skips the prompt and reports
        // them straight to onPermissionsGranted, so startLocation runs at once. Otherwise the
        // system prompt is shown, with the given rationale and confirm/cancel button texts.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "需要定位和GPS权限", RC_GPS_AND_LOCATION, perms);
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, RC_GPS_AND_LOCATION, perms).setRationale("需要定位和GPS权限").setPositiveButtonText("确认").setNegativeButtonText("取消").build());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any grant, even of only one of the two permissions, starts location.
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Nothing happens on an ordinary denial, and lat/lng keep their defaults. Only a permanent
        // denial sends the user to the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(this).setRationale("需要定位和GPS权限").setPositiveButton("确认").setNegativeButton("取消").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied. Without it, location would never start after the prompt.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 获取定位信息
     */
    private void startLocation() {
        // Each call builds a new client on the application context with a fresh listener. The
        // listener stops the client after its first callback, so each call yields one location
        // result.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类
        myListener = new LocationListener();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);// 是否需要地址信息，默认为无地址

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void initData() {
    }

    class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //4.9E-324 表示未取到有效定位
            if (!("4.9E-324").equals("" + location.getLatitude())) {
                lat = "" + location.getLatitude();
                lng = "" + location.getLongitude();
            }

            // Reloads whether or not the fix was valid, so every location callback costs one home
            // request.
            loadData();//定位成功请求一次接口，获取tool的最新数据

            //请在合适的时机终止定位服务
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }

    }
}
