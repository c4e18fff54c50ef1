/*
 * Hosts a cobrowse web page for one dialog in a WebView and ties it to the fragment lifecycle. The
 * URL and dialog id come from the arguments. onCreateView configures and loads the WebView, whose
 * chrome client grants camera or microphone requests only when the requesting origin matches the
 * loaded URL's scheme, host and port. While started, the activity is held in its current
 * orientation, which onStop restores. While resumed, a broadcast registration listens for cobrowse
 * events and closes the fragment through the parent callback when a live session arrives for the
 * same dialog.
 */
package com.evdedex.infra.messaging_ui.fragment;

import infra.ReceiverRegistration;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import conversations.CoBrowseMetadata;
import app.messaging.CoBrowseManager;
import app.messaging.ui.IdRes;
import app.messaging.ui.LayoutRes;

import logging.Logger;

public class CobrowseFragment extends Fragment {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_DIALOG_ID = "dialogId";

    public String dialogId;
    public WebView webView;
    /**
     * Holds the last request that passed the origin check, so onRequestPermissionsResult can grant
     * it later. onPermissionRequestCanceled clears it.
     */
    public PermissionRequest permissionRequest;

    /**
     * Set in onAttach to the parent fragment when it implements the interface, otherwise to a
     * Default instance.
     */
    public ParentFragmentCallback callback;

    public String url;
    public ReceiverRegistration cobrowseReceiver;

    public int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static CobrowseFragment newInstance(String url, String dialogId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DIALOG_ID, dialogId);

        bundle.putString(EXTRA_URL, url);
        CobrowseFragment fragment = new CobrowseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Portrait and landscape configurations are pinned to the matching fixed orientation. Any
     * other configuration value leaves the requested orientation unchanged, although the log line
     * labels it landscape.
     */
    public final void lockOrientation() {
        String cons;
        int config = getResources().getConfiguration().orientation;
        if (config == Configuration.ORIENTATION_PORTRAIT)
            cons = "Configuration.ORIENTATION_PORTRAIT";
        else
            cons = "Configuration.ORIENTATION_LANDSCAPE";
        Logger.INSTANCE.debug("CobrowseFragment", "holdCurrentOrientation: config = " + cons);
        Logger.INSTANCE.debug("CobrowseFragment", "holdCurrentOrientation: old orientation = " + requireActivity().getRequestedOrientation());

        // UNSPECIFIED also means nothing saved yet, so the activity's own value is captured once
        // and later onStart calls keep it. If the activity itself requested UNSPECIFIED, the next
        // call reads it again after onStop restored it.
        if (originalOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            //get old orientation
            originalOrientation = requireActivity().getRequestedOrientation();
        }

        Logger.INSTANCE.debug("CobrowseFragment", "holdCurrentOrientation: Getting old orientation: " + originalOrientation);

        switch (config) {
            case Configuration.ORIENTATION_PORTRAIT:
                //set screen to portrait
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //set screen to landscape
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    /**
     * Ignores broadcasts for other dialogs. For a match it loads the stored metadata and closes
     * only when the metadata exists and has not expired.
     */
    public final void onCobrowseReceived(Context context, Intent intent) {
        String dialogId = intent.getStringExtra("dialogId");
        String brandId = intent.getStringExtra("brandId");
        if (this.dialogId.equals(dialogId)) {
            CoBrowseMetadata metadata = CoBrowseManager.INSTANCE.loadMetadata(brandId, dialogId);
            Logger.INSTANCE.debug(
                    "CobrowseFragment",
                    "CoBrowseLogic cobrowsefragment registerCobrowseReceivedReceiver brandId: " +
                            brandId +
                            " callback " +
                            dialogId +
                            "   mDialogId:" +
                            this.dialogId+
                            "   metdata: "+
                            (metadata != null)
            );
            if (metadata != null && !metadata.isExpired()) {
                closeIfEmbedded();
            }
        }
    }


    /**
     * The first call only builds the registration with the broadcast action and handler. Each
     * later call, from a subsequent onResume, calls register() on that same object, which pairs
     * with the unregister() in onPause.
     */
    public void registerCobrowseReceiver() {
        if (cobrowseReceiver == null) {
            Logger.INSTANCE.debug("CobrowseFragment", "CoBrowseLogic cobrowsefragment registerCobrowseReceivedReceiver");
            cobrowseReceiver = new ReceiverRegistration.Builder()
                    .setAction("BROADCAST_COBROWSE_RECEIVED")
                    .setReceiver(this::onCobrowseReceived);
        } else {
            cobrowseReceiver.register();
        }
    }

    /**
     * Scheme and host compare without case, and ports compare as parsed. For example, an origin
     * with an explicit :443 does not match a URL with no port, because the URL's port parses as
     * -1. A null origin or a missing URL always fails.
     */
    private boolean isCobrowseOrigin(Uri origin) {
        if (origin == null || url == null) return false;
        Uri base = Uri.parse(url);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(base.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(base.getHost())
                && origin.getPort() == base.getPort();
    }

    /**
     * Outside a parent fragment nothing is closed, and the method returns true in both cases.
     */
    public boolean closeIfEmbedded() {
        if (getParentFragment() != null) {
            callback.close();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports to the parent that the page host is ready; callback was already set in onAttach.
        callback.setLoaded(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ParentFragmentCallback) {
            callback = (ParentFragmentCallback) getParentFragment();
        } else {
            callback = new ParentFragmentCallback.Default();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(EXTRA_URL);
            dialogId = getArguments().getString(EXTRA_DIALOG_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(LayoutRes.lpmessaging_ui_cobrowse_layout, container, false);
        webView = view.findViewById(IdRes.lpmessaging_ui_webview);
        // The URL is read again from the arguments here, so this needs the arguments bundle from
        // newInstance to be present.
        url = getArguments().getString(EXTRA_URL);
        // JavaScript is on for the cobrowse page. File URLs get no cross-origin access, and media
        // may start without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(PermissionRequest request) {

                // After detach there is no context, and the request is left neither granted nor
                // denied.
                if (getContext() == null) return;

                if (!isCobrowseOrigin(request.getOrigin())) {
                    Logger.INSTANCE.warn("CobrowseFragment", "onPermissionRequest denied for origin " + request.getOrigin());
                    request.deny();
                    return;
                }

                permissionRequest = request;

                // Every requested resource is granted at once. The loop below only logs whether
                // the app already holds the matching Android permission; it requests nothing.
                request.grant(request.getResources());

                for (String permission : request.getResources()) {
                    Logger.INSTANCE.warn("CobrowseFragment", "onPermissionRequest " + permission);
                    switch (permission) {
                        case PermissionRequest.RESOURCE_VIDEO_CAPTURE:

                            if(getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                                Logger.INSTANCE.warn("CobrowseFragment", "onPermissionRequest CAMERA already GRANTED");
                            }

                            if(getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                Logger.INSTANCE.warn("CobrowseFragment", "onPermissionRequest READ_EXTERNAL_STORAGE already GRANTED");
                            }
                            break;
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            if(getContext().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                                Logger.INSTANCE.warn("CobrowseFragment", "onPermissionRequest AUDIO_CAPTURE already GRANTED");
                            }
                            break;
                    }
                }

            }

            // Drops the stored request and dismisses a child dialog tagged "dialog" if one is
            // showing.
            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                if (getContext() == null) return;

                permissionRequest = null;
                DialogFragment fragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("dialog");
                if (fragment != null)
                    fragment.dismiss();
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                Logger.INSTANCE.warn("CobrowseFragment", "PCI receive  redirect: "+uri);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Logger.INSTANCE.debug("CobrowseFragment", "onPageFinished sdk - " + Build.VERSION.SDK_INT);

                ValueCallback<String> stringValueCallback = html -> {
                    logHtml(html);
                };
                // Serializes the whole document into one string and logs its length at debug level
                // after every page load.
                webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", stringValueCallback);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.INSTANCE.warn("CobrowseFragment", "PCI receive  error: "+error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.INSTANCE.warn("CobrowseFragment", "PCI receive http error: "+errorResponse);
            }

            // Only the length is logged, 0 when the script returns null.
            private void logHtml(String html) {
                Logger.INSTANCE.debug("HTML", "length " + (html == null ? 0 : html.length()));
            }

        });

        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        webView.loadUrl(url);
        // A click listener makes the root view clickable, so taps on empty areas stop here instead
        // of reaching views behind the fragment.
        view.setOnClickListener(CobrowseFragment::onRootClick);
        return view;
    }

    public static void onRootClick(final View view) {
        // Consumes clicks on the root view.
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cobrowseReceiver != null)
            cobrowseReceiver.unregister();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 101 is for audio and 102 for camera. 101 falls into 102, so a granted 101
        // result runs both grant-and-reload blocks. Both need permissionRequest to be set by an
        // earlier accepted request.
        switch(requestCode)
        {
            case 101:
                Logger.INSTANCE.debug("CobrowseFragment", "onPermissionRequest PERMISSION FOR AUDIO");
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
                {
                    permissionRequest.grant(permissionRequest.getResources());
                    webView.loadUrl(url);
                }
                // falls through
            case 102:
                Logger.INSTANCE.debug("CobrowseFragment", "onPermissionRequest PERMISSION FOR CAMERA");
                if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
                {
                    permissionRequest.grant(permissionRequest.getResources());
                    webView.loadUrl(url);
                }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause: the receiver is active only while the fragment is resumed.
        registerCobrowseReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Locking in onStart, with restoring in onStop, keeps the orientation fixed only while the
        // fragment is visible.
        lockOrientation();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the orientation saved by the first lockOrientation call.
        requireActivity().setRequestedOrientation(originalOrientation);
    }

}
