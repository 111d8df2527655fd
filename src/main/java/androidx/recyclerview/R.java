package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fastScrollEnabled = 2130903556;
        public static int fastScrollHorizontalThumbDrawable = 2130903557;
        public static int fastScrollHorizontalTrackDrawable = 2130903558;
        public static int fastScrollVerticalThumbDrawable = 2130903559;
        public static int fastScrollVerticalTrackDrawable = 2130903560;
        public static int layoutManager = 2130903740;
        public static int recyclerViewStyle = 2130904056;
        public static int reverseLayout = 2130904062;
        public static int spanCount = 2130904131;
        public static int stackFromEnd = 2130904142;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131099794;
        public static int fastscroll_margin = 2131099795;
        public static int fastscroll_minimum_range = 2131099796;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099804;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099805;
        public static int item_touch_helper_swipe_escape_velocity = 2131099806;

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131230989;

        private id() {
        }
    }

    public static final class styleable {
        public static int[] RecyclerView;
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        static {
            int[] attrs = new int[12];
            attrs[0] = 16842948;
            attrs[1] = 16842987;
            attrs[2] = 16842993;
            attrs[3] = 2130903556;
            attrs[4] = 2130903557;
            attrs[5] = 2130903558;
            attrs[6] = 2130903559;
            attrs[7] = 2130903560;
            attrs[8] = 2130903740;
            attrs[9] = 2130904062;
            attrs[10] = 2130904131;
            attrs[11] = 2130904142;
            RecyclerView = attrs;
        }

        private styleable() {
        }
    }
}
