// Stand-in for ShadowHelper cn.davidsu.library (not served by any registry): only the members this app calls.
package cn.davidsu.library;

/** Looks of a card with a shadow: card colour, shadow colour, corner and shadow radius, offset. */
public class ShadowConfig {

    public static class Builder {

        int color;
        int shadowColor;
        int radius;
        int shadowRadius;
        int offsetX;
        int offsetY;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }
    }
}
