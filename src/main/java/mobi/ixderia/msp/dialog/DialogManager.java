/*
 * Creates, shows and dismisses the SDK's five dialogs, each from a ViewStyle that LayoutParser
 * loads by a BitmapCache file name. Every show method fetches its layout and uses the
 * android.R.style.Theme constructor when either dimension is FILL_PARENT. It passes itself to the
 * dialog, fills rows from PayInfo items where it does so, and calls show(). The progress dialog is
 * reused across calls, while the splash, saving, purchase and result dialogs are built anew on
 * every show. dismissAll closes whatever is visible and drops all five references.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;

import mobi.ixderia.smspurchase.ErrorCodes;
import mobi.ixderia.smspurchase.SmsOrderCallback;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.order.OrderInfo;
import mobi.ixderia.msp.order.PayInfo;

/**
 * Builds and shows the SDK dialogs, one field per kind. Layouts come from LayoutParser by the file
 * names in BitmapCache.
 */
public class DialogManager {

    private final String TAG = DialogManager.class.getSimpleName();
    private final String emptyText = "";
    /**
     * Reused by showProgress while non-null; only dismissAll clears it.
     */
    private ProgressDialog progressDialog;
    private SavingDialog savingDialog;
    private ResultDialog resultDialog;
    private PurchaseDialog purchaseDialog;
    private SplashDialog splashDialog;
    private LayoutParser layoutParser;
    /**
     * Last PayInfo read from orderInfo by a show method.
     */
    private PayInfo payInfo;
    private Context mContext;
    private Handler dialogHandler;
    private Handler resultHandler;
    /**
     * Supplies the rows for the progress, saving and purchase dialogs.
     */
    private OrderInfo orderInfo;
    private SmsOrderCallback listener;

    /**
     * mContext starts as this context but is replaced by SdkConfig.getContext() whenever
     * showSplash, showSaving, showPurchase or showResult runs; showProgress uses whichever value
     * is current.
     */
    public DialogManager(Context context) {
        super();
        this.layoutParser = new LayoutParser(context);
        this.mContext = context;
        // Runs BitmapCache.init with its design width and height before any show method parses a
        // layout, because ViewStyle reads BitmapCache.mScale while parsing.
        initResources(1);
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public Handler getDialogHandler() {
        return dialogHandler;
    }

    public void setDialogHandler(Handler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    public Handler getResultHandler() {
        return resultHandler;
    }

    public void setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public SmsOrderCallback  getListener() {
        return listener;
    }

    public void setListener(SmsOrderCallback  listener) {
        this.listener = listener;
    }

    /**
     * 参数未使用，始终以默认尺寸初始化
     */
    public void initResources(int screenWidth) {
        BitmapCache.init(BitmapCache.designWidth, BitmapCache.designHeight);
    }

    /**
     * Builds the dialog on first use and fills its rows when pay info exists. If the dialog is
     * already showing, only the rows are refreshed, and it returns without calling show() again.
     * If it exists but is hidden, it is shown with its earlier rows. The layout is fetched on
     * every call, even when the existing dialog is kept.
     */
    public void showProgress() {
        ViewStyle layout = layoutParser.getLayout(BitmapCache.mProgress);
        if (progressDialog == null) {
            // A layout filling either axis gets the android.R.style.Theme variant.
            if (layout.getHeight() == LayoutParams.FILL_PARENT || layout.getWidth() == LayoutParams.FILL_PARENT) {
                progressDialog = new ProgressDialog(mContext, layout,
                        android.R.style.Theme, this);
            } else {
                progressDialog = new ProgressDialog(mContext, layout, this);
            }

            if (orderInfo != null && orderInfo.getPayInfo() != null) {
                payInfo = orderInfo.getPayInfo();
                progressDialog.setData(payInfo.getItems());
            }
        } else if (progressDialog.isShowing()) {
            if (orderInfo != null && orderInfo.getPayInfo() != null) {
                payInfo = orderInfo.getPayInfo();
                progressDialog.setData(payInfo.getItems());
            }
            return;
        }

        progressDialog.show();

    }

    /**
     * Builds a new splash dialog on each call with no row data; the field then refers to the
     * newest one, which is the one dismissSplash closes.
     */
    public void showSplash() {
        ViewStyle layout = layoutParser.getLayout(BitmapCache.mSplash);
        mContext = SdkConfig.getContext();
        if (layout.getHeight() == LayoutParams.FILL_PARENT || layout.getWidth() == LayoutParams.FILL_PARENT) {
            splashDialog = new SplashDialog(mContext, layout,
                    android.R.style.Theme, this);
        } else {
            splashDialog = new SplashDialog(mContext, layout, this);
        }
        splashDialog.show();

    }

    /**
     * Sets rows only when orderInfo and its PayInfo are both non-null; otherwise the new dialog is
     * shown without data.
     */
    public void showSaving() {
        mContext = SdkConfig.getContext();
        ViewStyle layout = layoutParser.getLayout(BitmapCache.mSaving);
        if (layout.getHeight() == LayoutParams.FILL_PARENT || layout.getWidth() == LayoutParams.FILL_PARENT) {
            savingDialog = new SavingDialog(mContext, layout,
                    android.R.style.Theme, this);
        } else {
            savingDialog = new SavingDialog(mContext, layout, this);
        }
        if (orderInfo != null && orderInfo.getPayInfo() != null) {
            payInfo = orderInfo.getPayInfo();
            savingDialog.setData(payInfo.getItems());
        }
        savingDialog.show();

    }

    /**
     * Sets rows without null checks, then shows; PurchaseDialog.show in turn pauses
     * PurchaseManager.
     */
    public void showPurchase() {
        mContext = SdkConfig.getContext();
        ViewStyle layout = layoutParser.getLayout(BitmapCache.mPurchase);
        if (layout.getHeight() == LayoutParams.FILL_PARENT || layout.getWidth() == LayoutParams.FILL_PARENT) {
            purchaseDialog = new PurchaseDialog(mContext, layout,
                    android.R.style.Theme, this);
        } else {
            purchaseDialog = new PurchaseDialog(mContext, layout, this);
        }
        // Requires orderInfo to be set and to hold non-null pay info.
        payInfo = orderInfo.getPayInfo();

        purchaseDialog.setData(payInfo.getItems());

        purchaseDialog.show();
    }

    /**
     * Builds a two-row PayInfo locally, Result then ResultMSG, and ignores orderInfo. Codes 1000,
     * 1001 and 1214 select the success layout and a fixed success text for Result. Any other code,
     * such as 0, selects the failure layout. In both cases ResultMSG holds
     * ErrorCodes.getDescription(code).
     */
    public void showResult(int code) {
        ViewStyle layout = null;
        PayInfo result = new PayInfo();
        DialogItem resultItem = new DialogItem();
        resultItem.key = "Result";
        resultItem.label = "结果：";
        DialogItem resultMsgItem = new DialogItem();
        resultMsgItem.key = "ResultMSG";
        resultMsgItem.label = "结果信息：";
        if (code == 1001
                || code == 1214
                || code == 1000) {
            layout = layoutParser.getLayout(BitmapCache.mSucResult);
            resultItem.mValue = "支付请求发送成功";
            resultMsgItem.mValue = ""
                    + ErrorCodes.getDescription(code);
        } else {
            layout = layoutParser.getLayout(BitmapCache.mFailResult);
            // On failure the Result row shows SdkConfig's SMS timeout in seconds.
            resultItem.mValue = "" + SdkConfig.getSmsTimeout();
            resultMsgItem.mValue = ""
                    + ErrorCodes.getDescription(code);
        }
        mContext = SdkConfig.getContext();
        if (layout.getHeight() == LayoutParams.FILL_PARENT || layout.getWidth() == LayoutParams.FILL_PARENT) {
            resultDialog = new ResultDialog(mContext, layout,
                    android.R.style.Theme, this);
        } else {
            resultDialog = new ResultDialog(mContext, layout, this);
        }
        // Each row is registered by key with addName and stored with putItem, in Result then
        // ResultMSG order.
        result.addName(resultItem.key);
        result.putItem(resultItem.key, resultItem);
        result.addName(resultMsgItem.key);
        result.putItem(resultMsgItem.key, resultMsgItem);
        resultDialog.setData(result.getItems());
        resultDialog.show();

    }

    /**
     * Each single dismiss does nothing for a dialog that was never built or is already hidden. It
     * keeps the reference, so a later showProgress shows this same dialog again.
     */
    public void dismissProgress() {

        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();

        }
    }

    public void dismissPurchase() {
        if (purchaseDialog != null && purchaseDialog.isShowing()) {

            purchaseDialog.dismiss();
        }

    }

    public void dismissSaving() {

        if (savingDialog != null && savingDialog.isShowing()) {

            savingDialog.dismiss();
        }

    }

    public void dismissSplash() {
        if (splashDialog != null && splashDialog.isShowing()) {
            splashDialog.dismiss();
        }
    }

    /**
     * Also nulls every field, so the next showProgress builds a new dialog and re-reads pay info.
     */
    public void dismissAll() {
        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();

        }
        if (savingDialog != null && savingDialog.isShowing()) {

            savingDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (purchaseDialog != null && purchaseDialog.isShowing()) {
            purchaseDialog.dismiss();
        }
        if (splashDialog != null && splashDialog.isShowing()) {
            splashDialog.dismiss();
        }
        progressDialog = null;
        savingDialog = null;
        resultDialog = null;
        purchaseDialog = null;
        splashDialog = null;

    }

}
