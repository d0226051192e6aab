// Stand-in for ShadowHelper cn.davidsu.library (not served by any registry): only the members this app calls.
package cn.davidsu.library;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * Gives a view a rounded card background with a plain shadow: a band of the shadow colour
 * shadowRadius wide around the card, shifted by the offset.
 */
public final class ShadowHelper {

    private ShadowHelper() {
    }

    public static void setShadowBgForView(View view, ShadowConfig.Builder config) {
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(config.shadowColor);
        shadow.setCornerRadius(config.radius + config.shadowRadius);
        GradientDrawable card = new GradientDrawable();
        card.setColor(config.color);
        card.setCornerRadius(config.radius);
        LayerDrawable background = new LayerDrawable(new Drawable[]{shadow, card});
        int inset = config.shadowRadius;
        background.setLayerInset(0, Math.max(0, config.offsetX), Math.max(0, config.offsetY),
                Math.max(0, -config.offsetX), Math.max(0, -config.offsetY));
        background.setLayerInset(1, inset, inset, inset, inset);
        view.setBackground(background);
    }
}
