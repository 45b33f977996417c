// Stand-in for VerticalTabLayout (no registry serves it): what a tab shows (title text, colours and size; badge and icon are not drawn).
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    class TabTitle {
        private final String mContent;
        private final int mColorSelected;
        private final int mColorNormal;
        private final int mTextSize;

        private TabTitle(Builder builder) {
            mContent = builder.mContent;
            mColorSelected = builder.mColorSelected;
            mColorNormal = builder.mColorNormal;
            mTextSize = builder.mTextSize;
        }

        public String getContent() {
            return mContent;
        }

        public int getColorSelected() {
            return mColorSelected;
        }

        public int getColorNormal() {
            return mColorNormal;
        }

        /** Text size in sp. */
        public int getTitleTextSize() {
            return mTextSize;
        }

        public static class Builder {
            private String mContent = "";
            private int mColorSelected = 0xFFFF4081;
            private int mColorNormal = 0xFF757575;
            private int mTextSize = 16;

            public Builder setContent(String content) {
                mContent = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                mColorSelected = colorSelected;
                mColorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                mTextSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** A tab's badge; not drawn by this stand-in. */
    class TabBadge {
        /**
         * A badge cannot be built here, unlike the library, whose TabBadge has a Builder.
         */
        private TabBadge() {
        }
    }

    /** A tab's icon; not drawn by this stand-in. */
    class TabIcon {
        /**
         * An icon cannot be built here, unlike the library, whose TabIcon has a Builder.
         */
        private TabIcon() {
        }
    }
}
