/*
 * Base RxJava observer for network calls that turns failures into user-facing toasts. onError
 * reads the numeric code of a ResponseThrowable and, for most codes, shows the string resource
 * matched to that code or else the server's own message. For session-ending codes it clears the
 * stored token and restarts at the login screen. It pairs with ResponseHandler, whose null-result
 * error carries the text "data is null"; the code-200 branch turns that error into a call to
 * onNullData. onNext, onComplete and onNullData do nothing here, so subclasses override the ones
 * they need and inherit this error handling.
 */
package com.ixnevo.earbuds.network;

import android.content.Intent;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;

import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * As a DisposableObserver, an instance can be disposed to stop further callbacks and is meant for
 * a single subscription.
 */
public abstract class MyDisposableObserver<T> extends DisposableObserver<T> {
    /**
     * Empty by default; a subclass must override this to use the result, otherwise successful
     * values are dropped.
     */
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Only a ResponseThrowable carries a server code; every other failure falls to the generic
        // message in the else branch.
        if (e instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) e;

            // Most listed codes show the string resource named after that code, so adding a code
            // means adding both a case and a matching resource. Several codes share one message by
            // falling through, for example 100010 with 100020, 200320 with 200321 and 200402 with
            // 200404. Where default sits among the cases has no effect on which branch matches.
            switch (responseThrowable.code) {
                case 100010:
                case 100020:
                    // Strings are resolved at the moment the error arrives, through the context
                    // Utils provides, so the text follows the language in effect at that time.
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100020));
                    break;
                case 100030:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100030));
                    break;
                case 100040:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100040));
                    break;
                case 100050:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100050));
                    break;
                case 100060:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100060));
                    break;
                case 100070:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100070));
                    break;
                case 100080:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100080));
                    break;
                case 100090:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100090));
                    break;
                case 100100:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_100100));
                    break;
                case 200101:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200101));
                    break;
                case 200102:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200102));
                    break;
                case 200103:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200103));
                    break;
                case 200104:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200104));
                    break;
                case 200105:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200105));
                    break;
                case 200106:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200106));
                    break;
                case 200107:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200107));
                    break;
                case 200108:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200108));
                    break;
                case 200209:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200209));
                    break;
                case 200210:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200210));
                    break;
                case 200211:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200211));
                    break;
                case 200212:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200212));
                    break;
                case 200213:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200213));
                    break;
                case 200214:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200214));
                    break;
                case 200215:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200215));
                    break;
                case 200216:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200216));
                    break;
                case 200320:
                case 200321:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200320));
                    break;
                case 200401:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200401));
                    break;
                case 200402:
                case 200404:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200402));
                    break;
                case 200403:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200403));
                    break;
                case 200405:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200405));
                    break;
                case 200406:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200406));
                    break;
                case 200407:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200407));
                    break;
                case 200408:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200408));
                    break;
                case 200409:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200409));
                    break;
                case 200410:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200404));
                    break;
                case 200411:
                    ToastUtils.showShort(AppApplication.getInstance().getString(R.string.error_code_200411));
                    break;
                case 200415:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200415));
                    break;
                case 200416:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_200416));
                    break;
                case 201011:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_201011));
                    break;
                case 201013:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_201013));
                    break;
                case 201014:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_201014));
                    break;
                case 201015:
                    // Shows its own message followed by the login-expired message
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_201015));
                    ToastUtils.showShort(AppApplication.getInstance().getString(R.string.error_code_400007));
                    break;
                case 201016:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_201016));
                    break;
                case 201017:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_201017));
                    break;
                case 400001:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_400001));
                    break;
                case 400002:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_400002));
                    break;
                case 400003:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_400003));
                    break;
                case 400004:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_400004));
                    break;
                case 400005:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_400005));
                    break;
                case 400006:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_400006));
                    break;
                case 400007:
                    ToastUtils.showShort(AppApplication.getInstance().getString(R.string.error_code_400007));
                    break;
                case 501001:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_501001));
                    break;
                case 501002:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_501002));
                    break;
                case 501003:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_501003));
                    break;
                case 501004:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_501004));
                    break;
                case 501005:
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_501005));
                    break;
                // Any code not listed shows the message text sent with the error unchanged, so an
                // unlisted code reads only as well as the server's wording.
                default:
                    ToastUtils.showShort(responseThrowable.message);
                    break;
                // If a successful response has code 200 but no result, ResponseHandler raises an
                // error with that code and the exact text "data is null", which this check picks
                // out. Changing that text in either class silently stops onNullData from being
                // called. Any other code-200 error is ignored with no toast.
                case 200:
                    if ("data is null".equals(responseThrowable.message)) {
                        onNullData();
                    }
                    break;
                case 201010:
                case 201012:
                case 201000:
                    // Session no longer valid: clear the token and return to the login screen
                    CacheUtil.setToken("");
                    // Finishing the open activities before starting login keeps Back from
                    // returning to screens of the ended session.
                    AppManager.getAppManager().finishAllActivity();
                    Intent loginIntent = new Intent(AppApplication.getInstance(), LoginFromBoultActivity.class);
                    // The activity is started from the application object rather than from an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppApplication.getInstance().startActivity(loginIntent);
                    ToastUtils.showShort(Utils.getContext().getString(R.string.error_code_201000));

                    break;
            }
        } else {
            // Any other Throwable, such as a network I/O failure, shows the same generic message,
            // and its details are not passed on.
            ToastUtils.showShort(Utils.getContext().getString(R.string.network_error));
        }
    }

    /**
     * Empty by default, so completion has no effect unless a subclass overrides it.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Hook called from onError only in the code-200 "data is null" case, where the request
     * succeeded but returned no result; the default does nothing.
     */
    public void onNullData() {

    }
}
