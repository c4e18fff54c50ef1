/*
 * Builds the Android view tree for a structured-content chat bubble by visiting content elements
 * (buttons, text, images, maps, nested layouts, carousels and quick replies) and adding a view for
 * each one. All visitors share the mutable container field. The first element visited creates the
 * root: leaf visitors get a bordered vertical LinearLayout from ensureContainer, while layouts,
 * carousels and quick replies use their own view. Later elements append to that root. A nested
 * layout or carousel swaps container for its own view and restores the outer one when it finishes.
 * Before each child accepts the visitor, visitLayout sets its corner flags, and the leaf visitors
 * read those flags to pick radii, margins and borders.
 */
package structured.bubble;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evdedex.lp_structured_content.data.model.elements.basic.ElementStyle;
import com.evdedex.lp_structured_content.ui.customlayout.RoundedCornersLayout;
import com.evdedex.lp_structured_content.ui.quickreplies.QuickRepliesControl;
import com.evdedex.lp_structured_content.ui.viewpager.CustomViewPager;

import structuredcontent.Bools;
import structuredcontent.Colors;
import structuredcontent.Dimens;
import structuredcontent.Drawables;
import structuredcontent.Ids;
import structuredcontent.Integers;
import structuredcontent.Layouts;
import structuredcontent.Strings;

import model.ContentElement;

import app.elements.ButtonElement;
import app.elements.ImageElement;
import app.elements.MapElement;
import app.elements.TextElement;

import app.containers.CarouselElement;
import app.containers.QuickRepliesElement;
import app.containers.VerticalContainer;

import logging.ActionLog;

import content.ContentListener;

import views.CarouselAdapter;
import views.CarouselPageListener;
import views.ImageListener;

import java.util.List;

/**
 * Visitor that turns a content element tree into views. After the element tree has accepted this
 * builder, callers read the finished root from getContainer.
 */
public class BubbleViewBuilder extends BaseViewBuilder {
    /**
     * Optional image loader that visitImage prefers over containerHost when set.
     */
    public ImageListener listener;
    /**
     * ViewGroup that new element views are appended to. It is null until the first element is
     * visited, temporarily replaced while a nested layout or carousel builds its children, and
     * restored afterwards.
     */
    public ViewGroup container = null;

    public BubbleViewBuilder(Context context, ContentListener contentListener, ContainerHost containerHost, ContentHandler contentHandler) {
        super(context, contentListener, containerHost, contentHandler);
    }

    /**
     * Runs from the getMapAsync callback in visitMap once the map is ready. It uses container
     * resources for the zoom, which works because visitMap has already called ensureContainer.
     */
    public final void configureMap(MapElement map, MapView mapView, GoogleMap googleMap) {
        MapsInitializer.initialize(context.getApplicationContext());
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        LatLng latLng = new LatLng(map.getLatitude(), map.getLongitude());
        // Adds one marker at the element's coordinates, titled with the localized destination
        // string.
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)).setTitle(mapView.getResources().getString(Strings.lp_accessibility_sc_destination));
        int zoom = container.getResources().getInteger(Integers.structured_content_map_zoom);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

        // Actions are wired only when the element has a list. A tap on the map view and a tap on
        // the marker both end up in handleButtonAction with the same list.
        final List actionList = map.getActions();
        if (actionList != null) {
            mapView.setOnClickListener(view -> onButtonClick(actionList, map, view));
            googleMap.setOnMarkerClickListener((marker -> onButtonLongClick(actionList, map, marker)));
        }

        googleMap.setContentDescription(map.getAccessibilityHint());
    }

    /**
     * Applies the text style, then recolours the border stroke, but only for non-outlined buttons
     * and only when the button-background resource flag is on. The text view's background must be
     * a GradientDrawable for the cast to succeed.
     */
    public final void styleButtonText(TextView textView, ElementStyle style, boolean isOutlined) {
        boolean isDarkMode = textView.getResources().getBoolean(Bools.isDarkModeOn);
        applyTextStyle(textView, style, true);
        if (!isOutlined && container.getResources().getBoolean(Bools.structured_content_button_background_enabled)) {
            int borderWidth = (int) context.getResources().getDimension(Dimens.lpui_sc_button_border_width);
            GradientDrawable border = (GradientDrawable) textView.getBackground();
            // mutate gives this view its own drawable state, so the stroke change does not spread
            // to other views sharing the same resource drawable.
            border.mutate();
            // dark mode only
            if (isDarkMode && !textView.getResources().getBoolean(Bools.darkMode_SC_QR_override_colors_from_LE)) {
                border.setStroke(borderWidth, ContextCompat.getColor(context, Colors.sc_buttonElement_text_color));
            }
            // all modes
            else if (style.getBorderColor() != null) {  // apply stroke color from LE
                border.setStroke(borderWidth, style.getBorderColor());
            }
            // fallback
            else {
                border.setStroke(borderWidth, ContextCompat.getColor(context, Colors.sc_buttonElement_text_color));
            }
        }
    }

    /**
     * Fills the button's background with a colour using the same precedence as styleButtonText.
     * Dark mode without the override flag uses the library colour, otherwise the style's colour if
     * present, otherwise the library colour. The background must be a GradientDrawable, and
     * visitButton ensures this by installing one first.
     */
    public final void applyButtonBackground(RelativeLayout buttonLayout, ElementStyle elementStyle) {
        boolean isDarkMode = buttonLayout.getResources().getBoolean(Bools.isDarkModeOn);
        GradientDrawable background = (GradientDrawable) buttonLayout.getBackground();
        background.mutate();
        // dark mode only
        if (isDarkMode && !buttonLayout.getResources().getBoolean(Bools.darkMode_SC_QR_override_colors_from_LE)) {
            background.setColor(ContextCompat.getColor(context, Colors.sc_buttonElement_background_color));
        }
        // all modes
        else if (elementStyle.getBackgroundColor() != null) {
            background.setColor(elementStyle.getBackgroundColor());
        }
        // fallback
        else {
            background.setColor(ContextCompat.getColor(context, Colors.sc_buttonElement_background_color));
        }
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    /**
     * Gives a 2-pixel margin on every side (raw pixels, not dp) to views whose parent element is a
     * VerticalContainer. The cast requires the view to carry LinearLayout.LayoutParams.
     */
    public final void applyElementMargins(ContentElement element, View view) {
        if (element.getParentElement() != null && element.getParentElement() instanceof VerticalContainer) {
            VerticalContainer parent = (VerticalContainer) element.getParentElement();
            if (parent != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.setMargins(2, 2, 2, 2);
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * p is a resource id holding a float fraction. It is resolved through TypedValue and forwarded
     * to widthListener, and nothing happens when no listener is registered. It is called only when
     * a root container is first created, so the chosen fraction depends on which kind of element
     * created the root.
     */
    public final void setPercentWidth(int p) {
        if (widthListener != null) {
            TypedValue outValue = new TypedValue();
            context.getResources().getValue(p, outValue, true);
            float percent = outValue.getFloat();
            widthListener.setWidth(percent);
        }
    }

    /**
     * Creates a button row inside the current container. Corner radii and margins come from the
     * corner flags set by visitLayout.
     */
    @Override
    public void visitButton(final ButtonElement button) {
        ensureContainer();
        RelativeLayout placeholder = (RelativeLayout) LayoutInflater.from(context).inflate(Layouts.lp_structured_content_bubble_element_button, container, false);
        TextView text = placeholder.findViewById(Ids.button_text);
        float borderWidth = container.getResources().getDimension(Dimens.structured_content_border_width);
        // A corner gets its radius only when the two flags around it agree, e.g. the bottom-left
        // radius applies when bottomLeft == topLeft. So all-true flags and all-false flags
        // (borderless layouts) both round every corner.
        float bottomLeftRadius = (button.bottomLeft == button.topLeft) ? context.getResources().getDimension(Dimens.structured_content_bottom_left_radius) : 0;
        float topLeftRadius = (button.topLeft == button.topRight) ? context.getResources().getDimension(Dimens.structured_content_top_left_radius) : 0;
        float topRightRadius = (button.topRight == button.bottomRight) ? context.getResources().getDimension(Dimens.structured_content_top_right_radius) : 0;
        float bottomRightRadius = (button.bottomRight == button.bottomLeft) ? context.getResources().getDimension(Dimens.structured_content_bottom_right_radius) : 0;

        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) placeholder.getLayoutParams();
        // Each set flag adds one border-width margin on a fixed side: topLeft gives left, topRight
        // gives top, bottomRight gives right and bottomLeft gives bottom. Cleared flags therefore
        // leave the button flush with its neighbours.
        int leftMargin = button.topLeft ? (int) borderWidth : 0;
        int topMargin = button.topRight ? (int) borderWidth : 0;
        int rightMargin = button.bottomRight ? (int) borderWidth : 0;
        int bottomMargin = button.bottomLeft ? (int) borderWidth : 0;
        buttonParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        placeholder.setLayoutParams(buttonParams);

        GradientDrawable drawable = new GradientDrawable();
        drawable.mutate();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ContextCompat.getColor(context, Colors.structured_content_background_color));
        drawable.setStroke(0, 0);
        // GradientDrawable expects eight values: an x/y pair for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        float[] radius = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        drawable.setCornerRadii(radius);
        placeholder.setBackground(drawable);

        text.setText(button.getText());
        // This local variable shadows the container field, which is why the field is reached
        // through this.container below. It is an empty drawable used as a plain background.
        GradientDrawable container = new GradientDrawable();
        // Outlined buttons of type "text" become underlined links. Otherwise the resource button
        // drawable is used when backgrounds are enabled or the type is "button", and the empty
        // drawable in every other case.
        if (button.isOutlined() && button.getType().equals("text")) {
            text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            text.setBackground(container);
        } else if (this.container.getResources().getBoolean(Bools.structured_content_button_background_enabled) || button.getType().equals("button")) {
            text.setBackground(ContextCompat.getDrawable(context, Drawables.lp_structured_content_button));
        } else {
            text.setBackground(container);
        }

        ElementStyle elementStyle = button.getStyle();

        // Color button.
        if (!button.getType().equals("button")) {
            // The placeholder's background is the GradientDrawable created above, so the cast
            // inside applyButtonBackground succeeds.
            applyButtonBackground(placeholder, elementStyle);
        }
        styleButtonText(text, elementStyle, button.isOutlined());
        applyElementProperties(button, placeholder);
        // No type string is passed, so only the element's own accessibility text and hint are
        // used.
        setAccessibilityText(placeholder, "", button.getAccessibilityText(), button.getAccessibilityHint());
        this.container.addView(placeholder);
    }

    @Override
    public void visitQuickReplies(final QuickRepliesElement element) {
        QuickRepliesControl placeholder = (QuickRepliesControl) LayoutInflater.from(context).inflate(Layouts.lp_structured_content_bubble_element_quick_replies, new LinearLayout(context), false);
        placeholder.setQuickReplies(element, 0, contentListener, contentHandler);
        if (container == null) {
            container = placeholder;
            setPercentWidth(Dimens.carousel_element_percent_width);
        } else {
            container.addView(placeholder);
        }
        // Tells the host that the bubble's content changed so it can react, for example by
        // relaying out.
        if (containerHost != null){
            containerHost.onContentChanged();
        }
    }

    /**
     * Unlike buttons and text, each map corner is rounded and bordered directly from its own flag.
     * If the inflated layout has no MapView, nothing is added to the container.
     */
    @Override
    public void visitMap(final MapElement map) {
        ensureContainer();
        RoundedCornersLayout placeholder = (RoundedCornersLayout) LayoutInflater.from(context).inflate(Layouts.lp_structured_content_bubble_element_map, container, false);
        MapView mapView = placeholder.findViewById(Ids.map_view_element);
        float bottomLeftRadius = map.bottomLeft ? context.getResources().getDimension(Dimens.structured_content_bottom_left_radius) : 0;
        float topLeftRadius = map.topLeft ? context.getResources().getDimension(Dimens.structured_content_top_left_radius) : 0;
        float topRightRadius = map.topRight ? context.getResources().getDimension(Dimens.structured_content_top_right_radius) : 0;
        float bottomRightRadius = map.bottomRight ? context.getResources().getDimension(Dimens.structured_content_bottom_right_radius) : 0;
        float borderWidth = container.getResources().getDimension(Dimens.structured_content_border_width);
        int borderColor = container.getResources().getColor(Colors.structured_content_border_color);
        placeholder.setCornerRadii(bottomLeftRadius, topLeftRadius, topRightRadius, bottomRightRadius);
        placeholder.setCornerBorders(map.bottomLeft, map.topLeft, map.topRight, map.bottomRight);
        placeholder.setBorderColor(borderColor);
        placeholder.setBorderWidth(borderWidth);
        if (mapView != null) {
            // MapView must receive onCreate before it can load a map. Passing null means there is
            // no saved state to restore.
            mapView.onCreate(null);
            mapView.getMapAsync(googleMap -> configureMap(map, mapView, googleMap));
            ActionLog.INSTANCE.log("ViewBuilderVisitor", "onGlobalLayout: setting PreDraw listener ");
            // resize the map to a 3:2 ratio once its width is known
            mapView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewGroup.LayoutParams params = mapView.getLayoutParams();
                            ActionLog.INSTANCE.log("ViewBuilderVisitor", "onGlobalLayout: map dimensions: Height= " + mapView.getHeight() + ", Width=" + mapView.getWidth());
                            params.height = mapView.getWidth() * 2 / 3;
                            ActionLog.INSTANCE.log("ViewBuilderVisitor", "onGlobalLayout: map dimensions (after change): Height= " + mapView.getHeight() + ", Width=" + mapView.getWidth());
                            mapView.setLayoutParams(params);
                            mapView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });

            setAccessibilityText(mapView, context.getString(Strings.lp_accessibility_sc_map), map.getAccessibilityText(), map.getAccessibilityHint());
            container.addView(placeholder);
        }
    }

    /**
     * Builds a vertical or horizontal LinearLayout and visits its children into it. The style must
     * be non-null because equals is called on it. A root layout and a nested layout choose their
     * backgrounds by different rules.
     */
    @Override
    public void visitLayout(final VerticalContainer element) {
        ActionLog.INSTANCE.log("ViewBuilderVisitor", "Visited LayoutElement element");
        String style = element.getStyle();
        int layoutFile = element.isVertical()
                ? Layouts.lp_structured_content_bubble_layout_vertical
                : Layouts.lp_structured_content_bubble_layout_horizontal;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(layoutFile, new LinearLayout(context), false);

        // if this is not single layout
        ViewGroup parent = null;

        if (container == null) {
            // At root level, a horizontal "dropShadow" layout falls through to the border line.
            // Any style except "borderLess" gets one.
            if (element.isVertical() && style.equals("dropShadow")) {
                layout.setBackground(context.getResources().getDrawable(Drawables.shadow));
            } else if (!style.equals("borderLess")) {
                layout.setBackground(context.getResources().getDrawable(Drawables.vertical_border_line));
            }
            container = layout;
            setPercentWidth(Dimens.single_element_percent_width);
        } else {
            // we have layout inside layout
            parent = container;
            container = layout;
            applyElementMargins(element, layout);
            // A nested layout gets a background only for an explicit "dropShadow" or "border"
            // style.
            if (style.equals("dropShadow")) {
                layout.setBackground(context.getResources().getDrawable(Drawables.shadow));
            } else if (style.equals("border")) {
                layout.setBackground(context.getResources().getDrawable(Drawables.vertical_border_line));
            }
        }


        // Corner flags must be set before accept, because the child's visitor reads them while
        // building its view.
        for (int i = 0; i < element.getItems().size(); ++i) {
            ContentElement contentElement = element.getItems().get(i);
            if (style.equals("borderLess") || style.equals("dropShadow") || !element.isSeparated()) {
                //let child element know it shouldn't bother with those
                contentElement.setCornerFlags(false, false, false, false);
            } else {
                setElementCorners(element, contentElement, i, element.getItems().size());
            }
            ActionLog.INSTANCE.log("ViewBuilderVisitor", "ViewBuilderVisitorAccepting element. i = " + i + "Element type: " + contentElement.getType());
            contentElement.accept(this);
        }
        // getChildCount is read again on every pass, so newly inserted separators are counted.
        // addSeparator returns the separator's index, so the ++j step moves on to the next real
        // element.
        if (element.isVertical()) {
            // no need to draw lines between vertical elements in border less style
            for (int j = 0; j < container.getChildCount(); ++j) {
                if (style.equals("borderLess")) {
                    continue;
                }
                j = addSeparator(inflater, j, false);
            }
        } else {
            // add linear layout separators between the elements
            for (int i = 0, weightIndex = 0; i < container.getChildCount(); ++i, weightIndex++) {
                View childView = container.getChildAt(i);
                LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();

                // Overwrite any individual element's weights with the general weights, if specified
                if (element.getWeights().size() > 0 && weightIndex < element.getWeights().size()) {
                    childLayoutParams.weight = ((float) (100 - element.getWeights().get(weightIndex).intValue())) / 100;
                } else {
                    childLayoutParams.weight = 1.0F;
                }
                childView.setLayoutParams(childLayoutParams);

                // Worked cases: an empty style that is separated adds a separator, an empty style
                // that is not separated skips it, "borderLess" always skips, and any other named
                // style such as "border" always adds one.
                if ((!style.isEmpty() || !element.isSeparated()) && (style.isEmpty() || style.equals("borderLess"))) {
                    continue;
                }
                // don't add separator for borderLess style
                i = addSeparator(inflater, i, true);
            }
        }
        // A nested layout is attached to its parent only after its children and separators are
        // complete, and the parent becomes the current container again.
        if (parent != null) {
            parent.addView(container);
            container = parent;
        }
        // Runs after the restore, so the description lands on the outer (or root) container and
        // overwrites whatever setAccessibilityText left there.
        container.setContentDescription(contentDescription.toString());
    }

    /**
     * Carousel items are not visited here. They go to CarouselAdapter, which builds the pages, so
     * the placeholder never collects children through this visitor.
     */
    @Override
    public void visitCarousel(final CarouselElement carousel) {

        int pageMargin = carousel.getPageMargin();

        CustomViewPager placeholder = (CustomViewPager) LayoutInflater.from(context).inflate(Layouts.lp_structured_content_bubble_carousel, new LinearLayout(context), false);
        placeholder.setClipToPadding(false);
        // The element's page margin is in dp and is converted to pixels for the pager.
        placeholder.setPageMargin(dpToPx(placeholder.getContext(), pageMargin));

        // A null item list counts as zero items, both for the accessibility delegate and for the
        // log line.
        int itemCount = (carousel.getItems() != null) ? carousel.getItems().size() : 0;
        placeholder.setAccessibilityDelegate(new AccessibilityPagerDelegate(itemCount));

        placeholder.addOnPageChangeListener(new CarouselPageListener(containerHost));

        placeholder.setActivated(true);


        // if this is not single layout
        ViewGroup parent = null;

        // A root-level carousel reports the carousel width fraction; a nested one is attached to
        // the outer container below and the container is then restored.
        if (container == null) {
            container = placeholder;
            setPercentWidth(Dimens.carousel_element_percent_width);
        } else {
            // we have layout inside layout
            parent = container;
            container = placeholder;

        }

        ActionLog.INSTANCE.log("ViewBuilderVisitor", "Creating CustomViewPagerAdapter in carousel. Total elements: " + itemCount);
        CarouselAdapter adapter = new CarouselAdapter(context, carousel.getItems(), containerHost, contentListener);
        placeholder.setAdapter(adapter);

        if (parent != null) {
            parent.addView(container);
            container = parent;
        }

    }

    /**
     * Creates a text view using the same corner-comparison and margin rules as visitButton.
     */
    @Override
    public void visitText(final TextElement text) {
        ensureContainer();
        TextView placeholder = (TextView) LayoutInflater.from(context).inflate(Layouts.lp_structured_content_bubble_element_text_view, container, false);

        placeholder.setText(text.getText());

        // set corners
        float borderWidth = container.getResources().getDimension(Dimens.structured_content_border_width);
        float bottomLeftRadius = (text.bottomLeft == text.topLeft) ? context.getResources().getDimension(Dimens.structured_content_bottom_left_radius) : 0;
        float topLeftRadius = (text.topLeft == text.topRight) ? context.getResources().getDimension(Dimens.structured_content_top_left_radius) : 0;
        float topRightRadius = (text.topRight == text.bottomRight) ? context.getResources().getDimension(Dimens.structured_content_top_right_radius) : 0;
        float bottomRightRadius = (text.bottomRight == text.bottomLeft) ? context.getResources().getDimension(Dimens.structured_content_bottom_right_radius) : 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.mutate();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(context.getResources().getColor(Colors.structured_content_background_color));
        drawable.setStroke(0, 0);
        float[] radius = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        drawable.setCornerRadii(radius);
        placeholder.setBackground(drawable);
        LinearLayout.LayoutParams positionParams = (LinearLayout.LayoutParams) placeholder.getLayoutParams();
        int leftMargin = text.topLeft ? (int) borderWidth : 0;
        int topMargin = text.topRight ? (int) borderWidth : 0;
        int rightMargin = text.bottomRight ? (int) borderWidth : 0;
        int bottomMargin = text.bottomLeft ? (int) borderWidth : 0;
        positionParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        placeholder.setLayoutParams(positionParams);

        // Runs after the margins were set from the corner flags, so inside a VerticalContainer the
        // 2-pixel margins replace them.
        applyElementMargins(text, placeholder);
        applyTextStyle(placeholder, text.getStyle(), false);
        // Must run before addView, because it inspects the container's current last child as the
        // previous element.
        adjustPaddingAfterButton(placeholder);

        setAccessibilityText(placeholder, context.getString(Strings.lp_accessibility_sc_text), "", text.getAccessibilityHint());

        // The accessibility call passes an empty label, so only the type string and the hint
        // describe the text.
        container.addView(placeholder);
    }

    /**
     * Creates an image wrapper whose corners are rounded and bordered directly from the element's
     * flags. It then hands the URL to the image listener, or to the container host if there is no
     * listener.
     */
    @Override
    public void visitImage(final ImageElement image) {
        ensureContainer();
        RoundedCornersLayout placeholder = (RoundedCornersLayout) LayoutInflater.from(context).inflate(Layouts.lp_structured_content_bubble_element_image, container, false);
        ImageView imageView = placeholder.findViewById(Ids.image_element);

        float bottomLeftRadius = image.bottomLeft ? context.getResources().getDimension(Dimens.structured_content_bottom_left_radius) : 0;
        float topLeftRadius = image.topLeft ? context.getResources().getDimension(Dimens.structured_content_top_left_radius) : 0;
        float topRightRadius = image.topRight ? context.getResources().getDimension(Dimens.structured_content_top_right_radius) : 0;
        float bottomRightRadius = image.bottomRight ? context.getResources().getDimension(Dimens.structured_content_bottom_right_radius) : 0;
        float borderWidth = container.getResources().getDimension(Dimens.structured_content_border_width);
        int borderColor = container.getResources().getColor(Colors.structured_content_border_color);
        placeholder.setCornerRadii(bottomLeftRadius, topLeftRadius, topRightRadius, bottomRightRadius);
        placeholder.setCornerBorders(image.bottomLeft, image.topLeft, image.topRight, image.bottomRight);
        placeholder.setBorderColor(borderColor);
        placeholder.setBorderWidth(borderWidth);

        // If neither a listener nor a container host is available, the image view is added without
        // being loaded.
        if (listener != null) {
            listener.loadImage(imageView, image.getUrl());
        } else if (containerHost != null) {
            containerHost.loadImage(imageView, image.getUrl());
        }
        applyElementProperties(image, placeholder);
        setAccessibilityText(imageView, context.getString(Strings.lp_accessibility_sc_image), image.getAccessibilityText(), image.getAccessibilityHint());
        container.addView(placeholder);
    }

    /**
     * Builds the text from the view, type, label and hint, but stores it on the container rather
     * than on the view. Each element therefore overwrites the previous description.
     */
    public final void setAccessibilityText(View view, String type, String label, String hint) {
        String accessibilityText = buildAccessibilityText(view, type, label, hint);
        container.setContentDescription(accessibilityText);
    }

    /**
     * Triples the top padding (e.g. 8 becomes 24) when the previous child is a Button, ImageView
     * or MapView. For an empty container, getChildAt(-1) returns null, so the padding stays
     * unchanged.
     */
    public final void adjustPaddingAfterButton(TextView placeholder) {
        View prev = container.getChildAt(container.getChildCount() - 1);
        if (prev != null &&
                (prev instanceof Button || prev instanceof ImageView || prev instanceof MapView)) {
            placeholder.setPadding(placeholder.getPaddingLeft(), placeholder.getPaddingTop() * 3, placeholder.getPaddingRight(), placeholder.getPaddingBottom());
        }
    }

    /**
     * Inserts a separator right after child j when needed and returns its index, or returns j
     * unchanged. Horizontal layouts (isLinearLayout true) use the vertical separator layout, and
     * vertical layouts use the horizontal one.
     */
    public final int addSeparator(LayoutInflater inflater, int j, boolean isLinearLayout) {
        int separatorLayout = isLinearLayout
                ? Layouts.lp_structured_content_bubble_vertical_separator
                : Layouts.lp_structured_content_bubble_horizontal_separator;
        View view1 = container.getChildAt(j);
        View view2 = container.getChildAt(j + 1);
        // A following Button, MapView, ImageView, LinearLayout or button-id view always gets a
        // separator. For anything else, the check below decides.
        if ((view2 == null || view2.getId() != Ids.button_element) && !(view2 instanceof Button)
                && !(view2 instanceof MapView) && !(view2 instanceof ImageView)
                && !(view2 instanceof LinearLayout)) {
            boolean nextIsText = view2 instanceof TextView;
            // a following text element only gets a separator in a horizontal layout or after a non-text element
            if ((!nextIsText || !isLinearLayout) && (view1 instanceof TextView || !nextIsText)) {
                return j;
            }
        }
        View separator = inflater.inflate(separatorLayout, container, false);
        separator.setBackgroundColor(separator.getResources().getColor(Colors.structured_content_border_color));
        // The separator goes in at j + 1, and that index is returned so callers skip over it.
        container.addView(separator, ++j);
        return j;
    }

    /**
     * Keeps TalkBack focus and pager scrolling in step. When a page child gains accessibility
     * focus, the pager scrolls to it, and on the first such event the offscreen page limit is
     * raised.
     */
    public class AccessibilityPagerDelegate extends View.AccessibilityDelegate {

        /**
         * Holds the carousel's item count; it is applied as the offscreen page limit so every page
         * is kept built.
         */
        public final int offscreenPageLimit;
        public boolean scrollHandled;
        public final int screenWidth;

        public AccessibilityPagerDelegate(int itemCount) {
            offscreenPageLimit = itemCount;
            scrollHandled = false;
            // Captured once at construction from the system display metrics.
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && host instanceof CustomViewPager) {
                CustomViewPager pager = (CustomViewPager) host;
                int pagerWidth = pager.getWidth();
                int offset = 0;
                int childLeft = child.getLeft();
                // Children after the first are shifted by the gap between screen and pager width.
                // E.g. screen 1080, pager 900 and child left 1800 give an offset of 180, so the
                // pager scrolls to 1620.
                if (childLeft > 0) {
                    offset = screenWidth - pagerWidth;
                }
                pager.scrollTo(childLeft - offset, 0);
                // scrollHandled ensures the offscreen limit is set on the first focus event only.
                if (!scrollHandled) {
                    pager.setOffscreenPageLimit(offscreenPageLimit);
                    scrollHandled = true;
                }
            }
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }


    /**
     * Sets corner flags from the child's position and the layout's orientation. A single child
     * gets all four. visitLayout passes the item count as size, so the last-element check against
     * getItems() uses the same value.
     */
    public final void setElementCorners(VerticalContainer containerElement, ContentElement contentElement, int index, int size) {
        boolean vertical = containerElement.isVertical();
        int elementsSize = size;
        if (elementsSize == 1) {
            contentElement.setCornerFlags(true, true, true, true);
        } else if (index == 0) {
            // first element
            if (vertical) {
                contentElement.setCornerFlags(false, true, true, true);
            } else {
                contentElement.setCornerFlags(false, true, false, false);
            }
        } else if (index == containerElement.getItems().size() - 1) {
            // last element
            if (vertical) {
                contentElement.setCornerFlags(true, true, false, true);
            } else {
                contentElement.setCornerFlags(false, false, false, true);
            }
        } else {
            // in the middle
            if (vertical) {
                contentElement.setCornerFlags(false, true, false, true);
            } else {
                contentElement.setCornerFlags(false, false, false, false);
            }
        }
    }

    /**
     * Leaf visitors call this first, so a lone leaf element gets a vertical, bordered root and the
     * single-element width fraction.
     */
    public final void ensureContainer() {
        if (container == null) {
            LinearLayout placeholder = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            placeholder.setLayoutParams(layoutParams);
            placeholder.setOrientation(LinearLayout.VERTICAL);
            placeholder.setBackground(context.getResources().getDrawable(Drawables.vertical_border_line));
            container = placeholder;
            setPercentWidth(Dimens.single_element_percent_width);
        }
    }

    /**
     * Returns the root after visiting, or null if no element has been visited yet.
     */
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * The clicked view is not used; the map's action list is handled the same way as a button's.
     */
    public final void onButtonClick(List actionList, MapElement map, View view) {
        handleButtonAction(actionList, map);
    }

    /**
     * Returns false so the map still runs its default marker-click behaviour after the actions are
     * handled.
     */
    public final boolean onButtonLongClick(List actionList, MapElement map, Marker marker) {
        handleButtonAction(actionList, map);
        return false;
    }

}
