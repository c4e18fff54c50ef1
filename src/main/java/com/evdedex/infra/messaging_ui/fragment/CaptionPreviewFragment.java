/*
 * Shows a preview of a picked or captured file, lets the user type a caption and sends both
 * through the chat SDK. Arguments from newInstance carry the brand, URI, rotation and camera flag
 * into onCreate. onViewCreated derives the file type, binds the views, wires the send controls,
 * reports the send title to the parent callback and then draws the preview. Each send path ends in
 * uploadFile, which sends at most once and pops the fragment. On destroy, a camera file that was
 * never sent is deleted unless the activity is only being recreated for a configuration change.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.messaging.ui.ColorRes2;
import app.messaging.ui.DrawableRes2;
import app.messaging.ui.FeatureToggleIds;
import app.messaging.ui.IdRes;
import app.messaging.ui.LayoutRes;
import app.messaging.ui.StringRes;

import support.FileNames;
import app.support.PicassoProvider;

import messaging.ChatSdk;
import chat.ChatSdkHolder;

import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import config.FeatureFlags;

import logging.Logger;

import filesharing.FileSharingUtils;

import java.io.File;

public class CaptionPreviewFragment extends Fragment {

    private static final String TAG_LOG = "CaptionPreviewFragment";
    private static final String BRAND_ID_EXTRA = "BRAND_ID";
    private static final String IMAGE_URI_EXTRA = "IMAGE_URI";
    private static final String IMAGE_ORIENTATION_EXTRA = "IMAGE_ORIENTATION";
    private static final String IMAGE_FROM_CAMERA_EXTRA = "IMAGE_FROM_CAMERA";

    public String brandId;
    public String imageUri;
    public ImageView previewImage;
    public TextView fileNameText;
    public EditText captionInput;
    public Button sendTextButton;
    public ImageButton sendImageButton;
    public int imageOrientation;
    public TextView captionLabel;
    public FileSharingType fileType;
    public boolean fromCamera;
    /**
     * Set by uploadFile once the file has been handed to the SDK. It blocks a second send and
     * keeps onDestroy from deleting a camera file that was already sent.
     */
    public boolean fileUploaded;

    public ParentFragmentCallback callback;
    /**
     * Resolved in onViewCreated and passed with every setActive call so the parent can show the
     * matching photo or document label.
     */
    public String sendTitle;

    /**
     * Values go into the arguments bundle rather than fields, so they are restored when the system
     * recreates the fragment and are read back in onCreate.
     */
    public static CaptionPreviewFragment newInstance(String brandId,
                                                     String imageUri,
                                                     int orientation,
                                                     boolean fromCamera) {
        Bundle bundle = new Bundle();
        bundle.putString(BRAND_ID_EXTRA, brandId);
        bundle.putString(IMAGE_URI_EXTRA, imageUri);
        bundle.putInt(IMAGE_ORIENTATION_EXTRA, orientation);
        bundle.putBoolean(IMAGE_FROM_CAMERA_EXTRA, fromCamera);

        CaptionPreviewFragment fragment = new CaptionPreviewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * ImageUtils turns the content URI into a filesystem path. The file is removed only when that
     * path names a regular file, and the outcome is logged either way.
     */
    public final void deleteImageFile() {
        String pathToImageToBeDeleted =
                ImageUtils.getPath(getActivity().getApplicationContext(), Uri.parse(imageUri));

        File file = new File(pathToImageToBeDeleted);

        // make sure the path is a file
        if (file.isFile()) {
            boolean deleted = file.delete();
            if (deleted) {
                Logger.INSTANCE.debug(TAG_LOG, "deleteImageFile: File deleted successfully (" + pathToImageToBeDeleted + ")");
            } else {
                Logger.INSTANCE.error(TAG_LOG, "deleteImageFile: Error deleting file (" + pathToImageToBeDeleted + ")");
            }
        }
    }

    /**
     * Documents get a type icon at its natural size and, when the name can be resolved, a visible
     * file name. Any other type is loaded as an image.
     */
    public final void showPreview() {
        if (FileSharingUtils.isDocument(fileType)) {
            int docIconDrawable;

            switch (fileType) {
                case PDF:
                    docIconDrawable = DrawableRes2.lp_pdf_thumbnail;
                    break;
                case XLSX:
                    docIconDrawable = DrawableRes2.lp_xlsx_thumbnail;
                    break;
                case DOCX:
                    docIconDrawable = DrawableRes2.lp_docx_thumbnail;
                    break;
                case PPTX:
                    docIconDrawable = DrawableRes2.lp_pptx_thumbnail;
                    break;
                // A document type without its own icon, or one added later, falls back to the
                // broken-image icon.
                default:
                    docIconDrawable = DrawableRes2.lp_messaging_ui_icon_image_broken;
            }

            previewImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            previewImage.setImageResource(docIconDrawable);
            previewImage.setContentDescription(getResources().getString(StringRes.lp_accessibility_file_icon));

            String fileName = FileNames.getFileName(Uri.parse(imageUri), getActivity());
            if(fileName != null) {
                fileNameText.setVisibility(View.VISIBLE);
                fileNameText.setText(fileName);
            }

        } else {
            // Picasso rotates the image by imageOrientation degrees, for example 90 for a portrait
            // camera shot, then fits it inside the view. The memory and network policies neither
            // read nor write any cache, so the preview always comes from the URI itself. A load
            // failure shows the broken-image icon.
            PicassoProvider
                    .getPicasso(requireContext())
                    .load(imageUri)
                    .error(DrawableRes2.lp_messaging_ui_icon_image_broken)
                    .rotate(imageOrientation)
                    .fit().centerInside()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_STORE, NetworkPolicy.NO_CACHE)
                    .into(previewImage);
        }
    }

    /**
     * Both buttons are enabled and tinted, but only one is shown and given a click listener. The
     * use_send_image_button flag decides which one.
     */
    public final void setupSendControls() {
        sendTextButton.setEnabled(true);
        sendImageButton.setEnabled(true);

        sendTextButton.setTextColor(ContextCompat.getColor(requireContext(), ColorRes2.lp_send_button_text_enable));
        sendImageButton.getDrawable().setColorFilter(ContextCompat.getColor(requireContext(), ColorRes2.lp_send_button_text_enable), PorterDuff.Mode.SRC_IN);

        if (FeatureFlags.isEnabled(FeatureToggleIds.use_send_image_button)) {
            sendImageButton.setVisibility(View.VISIBLE);
            sendTextButton.setVisibility(View.GONE);
            sendImageButton.setOnClickListener(this::onSendImageClick);
        } else {
            sendImageButton.setVisibility(View.GONE);
            sendTextButton.setVisibility(View.VISIBLE);
            sendTextButton.setOnClickListener(this::onSendTextClick);
        }

        // Setup edit text behavior
        captionInput.setHint(StringRes.lp_add_a_caption);
        if (FeatureFlags.isEnabled(FeatureToggleIds.enable_ime_options_action_send)) {
            // With this flag the IME-only multi-line flag replaces MULTI_LINE, so the keyboard
            // shows a send action that is delivered to onEditorAction instead of the enter key
            // inserting a newline.
            captionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
            captionInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
            captionInput.setOnEditorActionListener(this::onEditorAction);
        } else {
            captionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        captionInput.setTextColor(ContextCompat.getColor(requireContext(), ColorRes2.lp_enter_msg_text));
        captionInput.setHintTextColor(ContextCompat.getColor(requireContext(), ColorRes2.lp_enter_msg_hint));

        captionLabel.setText(StringRes.lp_accessibility_image_caption);
        adjustImageMaxWidth();
    }

    /**
     * The second parameter carries the editor action id, not a key code. Only IME_ACTION_SEND
     * starts the upload and returns true; any other action returns false and gets the default
     * handling.
     */
    public final boolean onEditorAction(TextView textView, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if(keyCode == EditorInfo.IME_ACTION_SEND)
        {
            uploadFile();
            handled = true;
        }
        return handled;
    }

    public final void onSendTextClick(View view) {
        uploadFile();
    }

    public final void onSendImageClick(View view) {
        uploadFile();
    }

    /**
     * The width comes from the default display's metrics, so a screen 1080 pixels wide caps the
     * send text button at 540 pixels.
     */
    public final void adjustImageMaxWidth() {
        // Limit the send button to half of the screen width
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        sendTextButton.setMaxWidth(dm.widthPixels / 2);
    }

    /**
     * The send button, the image button and the keyboard action can all reach this, and the early
     * return keeps a second trigger from sending the same file again. The flag is set before
     * popping the back stack, so the onDestroy that follows sees the file as sent and keeps it.
     * brandId is passed twice, and the caption is taken from the input as typed.
     */
    public final void uploadFile() {
        if (fileUploaded) {
            return;
        }
        Logger.INSTANCE.debug(TAG_LOG, "startFileUpload: uploading file...");
        ChatSdk chatSdk = ChatSdkHolder.getInstance().getChatSdk();
        chatSdk.sendFile(this.fileType, brandId, brandId, imageUri, captionInput.getText().toString(), fromCamera);
        fileUploaded = true;
        getFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a parent that implements the callback, a Default callback is used so the
        // setActive calls in later lifecycle steps still have a target.
        if (getParentFragment() instanceof ParentFragmentCallback) {
            callback = (ParentFragmentCallback) getParentFragment();
        } else {
            callback = new ParentFragmentCallback.Default();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null strings, orientation 0 and
        // fromCamera false.
        if (getArguments() != null) {
            brandId = getArguments().getString(BRAND_ID_EXTRA);
            imageUri = getArguments().getString(IMAGE_URI_EXTRA);
            imageOrientation = getArguments().getInt(IMAGE_ORIENTATION_EXTRA, 0);
            fromCamera = getArguments().getBoolean(IMAGE_FROM_CAMERA_EXTRA, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(LayoutRes.lpmessaging_ui_fragment_caption_preview, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the parent that the preview is no longer active, mirroring the setActive(true)
        // calls in onViewCreated and onResume.
        this.callback.setActive(false, sendTitle);

        // Case by case: a camera photo the user backs out of is deleted; a camera photo during a
        // rotation is kept for the recreated fragment; a sent photo or a file from another source
        // is never touched.
        if (fromCamera && !fileUploaded
                && !(getActivity() != null && getActivity().isChangingConfigurations())) {
            deleteImageFile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this follows the setActive call in onViewCreated, so the parent is told
        // twice. On later resumes this is the only call.
        this.callback.setActive(true, sendTitle);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The type has to be known before showPreview, the send title and uploadFile, which all
        // read it.
        fileType = FileSharingUtils.getFileSharingType(imageUri, getActivity());

        previewImage = view.findViewById(IdRes.lpui_caption_preview_image);
        fileNameText = view.findViewById(IdRes.lpui_caption_preview_text);
        captionInput = view.findViewById(IdRes.lpui_enter_message_text);
        // The attach control is hidden because the file is already chosen on this screen.
        ImageSwitcher attachFileButton = view.findViewById(IdRes.lpui_attach_file);
        attachFileButton.setVisibility(View.GONE);
        sendTextButton = view.findViewById(IdRes.lpui_enter_message_send);
        sendImageButton = view.findViewById(IdRes.lpui_enter_message_send_button);
        captionLabel = view.findViewById(IdRes.lpui_id_for_enter_text);
        setupSendControls();

        // Every type that is not a document, including types the switch in showPreview does not
        // list, is labelled as a photo.
        boolean isPhoto = !FileSharingUtils.isDocument(fileType);
        sendTitle = getString(isPhoto ? StringRes.lp_send_photo : StringRes.lp_send_document);
        callback.setActive(true, sendTitle);

        Logger.INSTANCE.debug(TAG_LOG, "onCreate: Displaying preview image with URI: " + imageUri);
        showPreview();
    }
}
