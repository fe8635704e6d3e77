/*
 * Shows a payment page in a full-screen, non-cancelable dialog that hosts a WebView. Callers set
 * the URL, PaymentWebViewClient and download listener through chained setters, then call
 * show(activity). Those values are applied only when onCreateView builds the WebView, so they must
 * be set first. getWebView exposes the WebView only between view creation and onDestroyView, and
 * onDestroy releases it.
 */
package com.velnetia.android.sdk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;

@SuppressLint("ValidFragment")
public class WebViewDialogFragment extends DialogFragment {

    @Nullable
    private String url;
    @Nullable
    private DownloadListener downloadListener;
    @Nullable
    private PaymentWebViewClient webViewClient;
    protected WebView webView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both the fragment and the dialog are made non-cancelable and outside touches are
        // ignored, so only onKey or code calling dismiss closes it.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout layout = new RelativeLayout(getContext());
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // keep the content clear of the navigation bar
        params.setMargins(0, 0, 0,
                DisplayHelper.of(getContext()).getNavigationBarHeight());
        layout.setLayoutParams(params);

        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A transparent background and MATCH_PARENT size make the dialog fill the screen;
        // ADJUST_RESIZE shrinks it when the keyboard opens so form fields stay visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A WebView left over from an earlier view is destroyed before a new one is inflated.
        if (webView != null) {
            webView.destroy();
        }
        View view = inflater.inflate(R.layout.fragment_dialog_webview, container, false);

        webView = view.findViewById(R.id.webView);

        ValueEncoder.configure(webView);
        webView.setWebChromeClient(new PaymentWebChromeClient());

        // The client and listener set earlier are applied only here, so setters called after the
        // view exists do not reach this WebView.
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        // Concatenation turns a null url into the string "null", so loadUrl never receives null.
        webView.loadUrl(url + "");
        ready = true;
        return view;
    }

    public WebViewDialogFragment show(FragmentActivity activity) {
        Fragment prev = activity.getSupportFragmentManager()
                .findFragmentByTag(getClass().getCanonicalName());
        // A fragment already shown under the same class-name tag blocks a second copy; this
        // instance is returned either way.
        if (prev != null) {
            return this;
        }

        show(activity.getSupportFragmentManager(),
                getClass().getCanonicalName());
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        // The WebView resumes before super and pauses after it, mirroring onPause; the key
        // listener that routes to onKey is installed again on every resume.
        webView.onResume();
        super.onResume();
        getDialog().setOnKeyListener(DialogKeyListener.create(this));
    }

    // a released back key closes the dialog
    final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                dismiss();
                return true;

            default:
                return false;
        }
    }

    private boolean ready;

    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down, so getWebView returns null from here on.
        ready = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        return ready ? webView : null;
    }

    public WebViewDialogFragment setWebViewClient(PaymentWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    public WebViewDialogFragment setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    public WebViewDialogFragment setUrl(String url) {
        this.url = url;
        return this;
    }


}
