/*
 * Posts each request by hand: request builds the form from the Api's parameter names, the
 * arguments and the page, then sends it with the shared client and parses the JSON reply on the io
 * thread. It keeps the last arguments, the last page asked for and the last page that succeeded,
 * so _loadNextPage and _reLoadData can continue or repeat a request.
 */
package com.lordenor.qwapp.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.BBSDetailEntity;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.entity.FollowFansEntity;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.zhusx.core.network.HttpRequest;
import com.zhusx.core.network.HttpResult;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One kind of request of the main app's screens: the arguments of _loadData / _refreshData are
 * sent under the Api's parameter names (nulls left out) with the page, and the data is handed to
 * the listener on the main thread. Requests end with the fragment's view.
 */
public class LoadData<T> {
    /**
     * Each entry holds a path, the type its data is parsed to, and the names given to the
     * arguments by position; for example, 我的关注粉丝 with ("fans", 12) posts key=fans, user_id=12 and
     * page=1.
     */
    public enum Api {
        我的关注粉丝("bbs/follow_fans", FollowFansEntity.class, "key", "user_id"),
        用户中心("bbs/user", FollowFansEntity.Item.class, "user_id"),
        帖子详情("bbs/detail", BBSDetailEntity.class, "id"),
        个人中心("user/info", UserInfoEntity.class),
        /**
         * A TypeReference carries the list's element type, which a plain class object cannot
         * express.
         */
        我的优惠券("user/coupons", new TypeReference<List<CouponsEntity>>() {
        }.getType(), "history"),
        兑换优惠劵("user/coupon_exchange", CouponsEntity.class, "code");

        final String path;
        final Type type;
        final String[] params;

        Api(String path, Type type, String... params) {
            this.path = path;
            this.type = type;
            this.params = params;
        }
    }

    private final Api api;
    private final _BaseFragment fragment;
    private SimpleLoadListener<T> listener = new SimpleLoadListener<>();
    private Object[] args = new Object[0];
    /**
     * The last page that came back with code 0; lastPage is the last one asked for, whether it
     * succeeded or not.
     */
    private int page;
    private int lastPage = 1;
    private boolean loading;

    public LoadData(Api api, _BaseFragment fragment) {
        this.api = api;
        this.fragment = fragment;
    }

    public void _setOnLoadingListener(SimpleLoadListener<T> listener) {
        this.listener = listener;
    }

    public void _loadData(Object... args) {
        request(1, false, args);
    }

    /** Page 1 again, without the loading view. */
    public void _refreshData(Object... args) {
        request(1, true, args);
    }

    public void _loadNextPage() {
        request(page + 1, false, args);
    }

    /** The last request again, with its arguments and page. */
    public void _reLoadData() {
        request(lastPage, false, args);
    }

    public boolean _isLoading() {
        return loading;
    }

    private void request(final int requestPage, boolean refresh, Object[] requestArgs) {
        // The arguments are stored so that _loadNextPage and _reLoadData reuse them.
        args = requestArgs == null ? new Object[0] : requestArgs;
        lastPage = requestPage;
        loading = true;
        final HttpRequest<Object> request = new HttpRequest<>(requestPage, refresh);
        listener.onLoadStart(api, request);
        FormBody.Builder form = new FormBody.Builder();
        // Arguments past the last name are dropped, and missing or null ones send nothing.
        for (int i = 0; i < api.params.length && i < args.length; i++) {
            if (args[i] != null) {
                form.add(api.params[i], String.valueOf(args[i]));
            }
        }
        form.add("page", String.valueOf(requestPage));
        final Request httpRequest = new Request.Builder().url(RetrofitUtil.baseUrl(fragment.getContext()) + api.path)
                .post(form.build()).build();
        // Added to the fragment, so it is unsubscribed when the view is destroyed and no callback
        // reaches the listener after that.
        fragment.addSubscriber(Observable.fromCallable(() -> {
            try (Response response = RetrofitUtil.client().newCall(httpRequest).execute()) {
                return JSON.parseObject(response.body().string());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((JSONObject json) -> {
            loading = false;
            String message = json.getString("message");
            // A non-zero code is reported with isApiError true and the server's message.
            if (json.getIntValue("code") != 0) {
                listener.onLoadError(api, request, null, true, message);
            } else {
                // page only moves on success: if page 3 fails after page 2 succeeded, both
                // _loadNextPage and _reLoadData ask for page 3 again.
                page = requestPage;
                T data = json.getObject("data", api.type);
                listener.onLoadComplete(api, request, new HttpResult<>(data, message));
            }
        }, e -> {
            // Transport and parse failures come here and are reported with isApiError false and a
            // fixed network-error text.
            loading = false;
            listener.onLoadError(api, request, null, false, "网络错误");
        }));
    }
}
