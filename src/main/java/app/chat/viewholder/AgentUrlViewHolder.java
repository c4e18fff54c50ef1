/*
 * Shows an agent chat message that carries a URL, with a preview card made of a title, a
 * description, a site name and an optional image. bindContent tries three sources in order: the
 * shared PreviewCache keyed by the message text, then the text parsed as JSON holding a
 * "message_with_url" object, then a network fetch whose PreviewCallback fills the card and caches
 * the result under its original URL. If the fetched preview is empty or too sparse, the holder
 * falls back to a plain text bubble. Each path writes the shared imageUrl, originalUrl and
 * cacheKey fields, which image loading, link clicks and reloadPreview then read. m() cancels any
 * pending callback and puts the card back into its loading state before the holder is bound again.
 */
package app.chat.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import config.FeatureFlags;
import logging.Logger;
import app.messaging.ui.ColorRes2;
import app.messaging.ui.DimenRes2;
import app.messaging.ui.DrawableRes2;
import app.messaging.ui.FeatureToggleIds;
import app.messaging.ui.IdRes;
import app.messaging.ui.StringRes;
import app.support.LinkPreview;
import app.support.PicassoProvider;
import app.support.PreviewCache;
import app.support.PreviewCallbackListener;
import app.support.PreviewRequest;
import app.url.UrlResolver;
import ui.contextual.ContextualActionHandler;
import ui.style.ViewStyler;

import com.evdedex.infra.errors.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentUrlViewHolder extends BaseMessageViewHolder {

    public ImageView previewImage;
    public ProgressBar progressBar;
    public TextView descriptionView;
    public TextView titleView;
    public LinearLayout previewContainer;
    /**
     * Set by whichever preview path ran, then overwritten with the resolved value in
     * loadImagePreview; an empty value means the card shows no image.
     */
    public String imageUrl;
    /**
     * Link target for taps; when it is null or empty, openLink falls back to the visible message
     * text.
     */
    public String originalUrl;
    /**
     * Set by the JSON and network paths; the network callback stores its preview in PreviewCache
     * under this key, and reloadPreview rebinds the text with it.
     */
    public String cacheKey;
    /**
     * Replaced on every network fetch, so m() cancels only the request of the most recent binding,
     * and a late result from an earlier binding is dropped.
     */
    public PreviewCallbackListener previewCallback;

    /**
     * The default is always overwritten from the feature flag at the end of the constructor; when
     * false, the card is hidden and a cached preview sets only the title.
     */
    public boolean linkPreviewEnabled = true;

    public TextView siteNameView;

    public AgentUrlViewHolder(final View itemView,
                       ContextualActionHandler actionHandler) {
        super(itemView);
        previewCallback = new PreviewCallback();
        previewImage = itemView.findViewById(IdRes.lpui_message_image);
        progressBar = itemView.findViewById(IdRes.lpui_message_progress_bar_general);
        descriptionView = itemView.findViewById(IdRes.lpui_message_description);
        titleView = itemView.findViewById(IdRes.lpui_title_message);
        previewContainer = itemView.findViewById(IdRes.lpui_image_message_view);
        siteNameView = itemView.findViewById(IdRes.lpui_message_site_name);
        // The spinner shows from creation until one of the preview paths hides it.
        progressBar.setVisibility(View.VISIBLE);

        this.actionHandler = actionHandler;
        // A tap on the card and a tap on the container both end in openLink, so both follow the
        // same selection-mode rule.
        previewContainer.setOnClickListener(this::onLinkClick);
        previewContainer.setOnLongClickListener(this::onLinkLongClick);
        q(this::onContainerClick);

        linkPreviewEnabled = FeatureFlags.isEnabled(FeatureToggleIds.link_preview_enable_feature);
    }

    /**
     * Clears the drawable as well as hiding the view, so a recycled holder cannot flash the
     * previous message's image.
     */
    private void hidePreviewImage() {
        previewImage.setVisibility(View.GONE);
        previewImage.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void onLinkClick(View view) {
        openLink();
    }

    private boolean onLinkLongClick(View view) {
        return E();
    }

    private void onContainerClick(View view) {
        openLink();
    }

    private void loadImagePreview() {
        // If resolving yields an empty string, no load starts and the image view keeps whatever
        // visibility it already had.
        imageUrl = UrlResolver.resolve(originalUrl, imageUrl);

        if (imageUrl.isEmpty()) {
            return;
        }

        // Decodes to at most 250 by 250 pixels; onlyScaleDown leaves images that are already
        // smaller at their own size.
        PicassoProvider.getPicasso(previewImage.getContext())
                .load(imageUrl)
                .resize(250, 250)
                .onlyScaleDown()
                .into(previewImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // The image view becomes visible only after a successful load; a failed
                        // load hides it.
                        previewImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        previewImage.setVisibility(View.GONE);
                    }
                });
    }

    private void openLink() {
        // In selection mode a tap toggles this message's selection instead of opening the link.
        if (actionHandler.isSelectionMode()) {
            o(actionHandler.toggleSelection((int) actionId, this, null));
        } else {
            // The original URL is preferred; before any preview path has set it, the raw message
            // text is sent instead.
            String msg = TextUtils.isEmpty(originalUrl) ? messageView.getText().toString() : originalUrl;
            actionHandler
                    .getMessageListener()
                    .onUrlClicked(msg, false, h());
        }

    }

    private void restoreBubble() {
        // Acts only when previews are off: it hides the spinner and the card and gives the text
        // the plain start-bubble background instead of the URL-bubble one.
        if (!linkPreviewEnabled) {
            progressBar.setVisibility(View.GONE);
            previewContainer.setVisibility(View.GONE);
            messageView.setBackground(ResourcesCompat.getDrawable(previewContainer.getResources(),
                    DrawableRes2.lpinfra_ui_chat_bubble_start, null));
        }
    }

    private void showPlainUrl(String ft) {
        // Calls the base binding directly, not this class's bindContent, so falling back to plain
        // text cannot start another cache lookup or fetch.
        super.bindContent(ft, true);

        progressBar.setVisibility(View.GONE);
        previewContainer.setVisibility(View.GONE);
        messageView.setBackground(ResourcesCompat.getDrawable(previewContainer.getResources(),
                DrawableRes2.lpinfra_ui_chat_bubble_start, null));
    }

    private void renderParsedPreview(LinkPreview lp) {
        // The title is set even when previews are disabled; the remaining fields and the image are
        // applied only when they are enabled.
        titleView.setText(Html.fromHtml(lp.getTitle()));
        if (linkPreviewEnabled) {
            descriptionView.setText(Html.fromHtml(lp.getDescription()));
            siteNameView.setText(Html.fromHtml(lp.getSiteName()));
            previewContainer.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // A cache hit also restores originalUrl and imageUrl, so taps and image loading work
            // without the JSON or a network fetch.
            originalUrl = lp.getOriginalUrl();
            imageUrl = lp.getImageUrl();
            if (!imageUrl.isEmpty()) {
                showPreviewImage();
            } else {
                hidePreviewImage();
            }
        }
    }

    /**
     * Uses a fresh callback for each fetch and records the requested text, so a failed or unusable
     * result can still show that text as a plain URL.
     */
    private void fetchPreviewFromNetwork(String ft) {
        PreviewRequest previewRequest = new PreviewRequest();
        previewCallback = new PreviewCallback();
        ((PreviewCallback) previewCallback).setUrl(ft);
        previewRequest.load(previewCallback, ft);
    }

    /**
     * Expects text shaped like
     * {"message_with_url":{"title":…,"description":…,"image_url":…,"original_url_to_parse":…,"site_name_url_to_parse":…}};
     * title, description and site name may contain HTML.
     */
    private void parsePreviewJson(String ft) throws JSONException {
        // All five keys are required. getString throws JSONException on a missing key, and bindContent then
        // falls back to a network fetch.
        JSONObject jsonObject = new JSONObject(ft).getJSONObject("message_with_url");
        String title_url = jsonObject.getString("title");
        String description_url = jsonObject.getString("description");
        imageUrl = jsonObject.getString("image_url");
        // The original URL becomes both the tap target and the cache key in one assignment.
        originalUrl = cacheKey = jsonObject.getString("original_url_to_parse");
        String siteNameUrl = jsonObject.getString("site_name_url_to_parse");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!imageUrl.isEmpty()) {
            showPreviewImage();
        } else {
            hidePreviewImage();
        }
        descriptionView.setText(Html.fromHtml(description_url));
        titleView.setText(Html.fromHtml(title_url));
        siteNameView.setText(Html.fromHtml(siteNameUrl));
        // Rebinds the message text with the original URL instead of the raw JSON just parsed.
        reloadPreview();
    }

    /**
     * Both branches are posted to the image view's queue, so they run after the current binding
     * returns.
     */
    private void showPreviewImage() {
        if (imageUrl.isEmpty()) {
            previewImage.post(this::hidePreviewImage);
            return;
        }
        previewImage.post(this::loadImagePreview);
    }


    @Override
    public void applyBubbleStyle() {
        ViewStyler.setTextColorRes(descriptionView, ColorRes2.agent_bubble_link_preview_description_text_color);
        ViewStyler.setTextColorRes(titleView, ColorRes2.agent_bubble_link_preview_title_text_color);
        ViewStyler.setGradientStroke(previewContainer, ColorRes2.agent_bubble_link_preview_background_stroke_color, DimenRes2.agent_bubble_link_preview_background_stroke_width);
        ViewStyler.setGradientColor(previewContainer, ColorRes2.agent_bubble_link_preview_background_color);
    }


    @Override
    public void bindContent(String ft, boolean urlPreviewData) {
        // The raw text is bound first so the bubble has content while the preview is being
        // resolved.
        super.bindContent(ft, true);
        if (!linkPreviewEnabled) {
            restoreBubble();
        }
        // Hits only when the text equals a key stored earlier by the network callback, that is, a
        // preview's original URL.
        LinkPreview lp = PreviewCache.getInstance().get(ft);
        if (lp != null) {
            renderParsedPreview(lp);
            return;
        }

        // Null or empty text hides the message view and starts no parse or fetch.
        if (!TextUtils.isEmpty(ft)) {
            try {
                parsePreviewJson(ft);
            } catch (Throwable t) {
                fetchPreviewFromNetwork(ft);
            }
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }


    /**
     * Cancels the pending callback first, so a preview arriving after recycling cannot write into
     * the new binding.
     */
    @Override
    public void m() {
        super.m();
        if (previewCallback != null) {
            ((PreviewCallback) previewCallback).setCancelled(true);
        }
        previewImage.setImageDrawable(null);
        previewImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // These lines restore the preview layout that bindContent expects, with the preview showing and the
        // progress bar loading.
        messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        messageView.setBackground(ResourcesCompat.getDrawable(previewContainer.getResources(),
                DrawableRes2.lpinfra_ui_chat_url_bubble_top_start, null));
        // The card is shown again even if showPlainUrl or restoreBubble hid it for the previous
        // message.
        previewContainer.setVisibility(View.VISIBLE);
        titleView.setText("");
        descriptionView.setText("");
        siteNameView.setText("");
    }

    /* Binds the message text again, using the cached preview key */
    public final void reloadPreview() {
        super.bindContent(cacheKey, true);
    }

    @Override
    public void updateAccessibility() {
        Context c = g();
        if (c != null) {
            String agent = c.getResources().getString(StringRes.lp_accessibility_agent);
            String received = c.getResources().getString(StringRes.lp_accessibility_received);
            String link = c.getResources().getString(StringRes.lp_accessibility_link);
            // A null or empty sender name becomes an empty string in the spoken text.
            String name = !TextUtils.isEmpty(senderName) ? senderName : "";
            // The holder's description includes the sender prefix; the message view gets the same
            // text without it.
            n(agent + " " + name + ": " + i() + ", " + link + ", " +
                    received + " " + statusText);
            messageView.setContentDescription(i() + ", " + link + ", " + received + " " + statusText);
        }
    }

    /**
     * Receives the result of one network fetch and either fills the card or falls back to plain
     * text.
     */
    public class PreviewCallback implements PreviewCallbackListener {
        public boolean cancelled = false;
        /**
         * The text that was fetched; it is shown as a plain URL when no usable preview comes back.
         */
        public String pendingUrl;

        /**
         * Start and failure are ignored here, so the spinner and the card stay as they are.
         */
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onPreviewLoaded(LinkPreview lp, boolean fromCache) {
            if (cancelled) {
                return;
            }
            // A result marked fromCache or one with an empty URL goes to the plain-text fallback
            // below.
            if (!fromCache && !lp.getUrl().equals("")) {
                if (!isParsable(lp)) {
                    //Cant parse means cant show preview. show text instead.
                    Logger.INSTANCE.warn("AmsAgentURLViewHolder", ErrorCode.ERR_0000010F, "not null but insufficient to parse");
                    showPlainUrl(this.pendingUrl);
                    return;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                imageUrl = lp.getImageUrl();
                titleView.setText(Html.fromHtml(lp.getTitle()));
                descriptionView.setText(Html.fromHtml(lp.getDescription()));
                siteNameView.setText(Html.fromHtml(lp.getSiteName()));
                originalUrl = cacheKey = lp.getOriginalUrl();
                if (imageUrl.isEmpty()) {
                    hidePreviewImage();
                } else {
                    showPreviewImage();
                }
                // Caching under the original URL lets a later bind with that same text render
                // directly from the cache.
                PreviewCache.getInstance().put(cacheKey, lp);
            } else {
                Logger.INSTANCE.warn("AmsAgentURLViewHolder", ErrorCode.ERR_0000010E
                        , "Could not parse malformed JSON nor from history");
                showPlainUrl(this.pendingUrl);

            }
        }

        /**
         * Scores +1 for each non-empty field and -1 for each empty one among site name,
         * description, title and image URL; for example, title and description present with the
         * rest empty gives 0 (true), while only a title gives -2 (false).
         */
        public final boolean isParsable(LinkPreview lp) {
            int rank = 0;
            if (lp.getSiteName().isEmpty()) {
                rank--;
            } else {
                rank++;
            }
            if (lp.getDescription().isEmpty()) {
                rank--;
            } else {
                rank++;
            }
            if (lp.getTitle().isEmpty()) {
                rank--;
            } else {
                rank++;
            }
            if (lp.getImageUrl().isEmpty()) {
                rank--;
            } else {
                rank++;
            }
            return (rank >= 0); // At least half of the fields parsed
        }

        /**
         * Once set, onPreviewLoaded returns at once and leaves the views untouched.
         */
        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public void setUrl(String ft) {
            this.pendingUrl = ft;
        }
    }
}
