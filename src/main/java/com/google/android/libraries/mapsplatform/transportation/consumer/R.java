package com.google.android.libraries.mapsplatform.transportation.consumer;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static final int ripple=0x7f060382;
    }
    public static final class dimen {
        private dimen() {}
        public static final int polyline_width=0x7f0703b5;
        public static final int polyline_width_eighth=0x7f0703b6;
        public static final int polyline_width_fourth=0x7f0703b7;
        public static final int polyline_width_half=0x7f0703b8;
    }
    public static final class drawable {
        private drawable() {}
        public static final int ic_destinationmarker=0x7f0804ae;
        public static final int ic_dropoff=0x7f0804b6;
        public static final int ic_intermediate_destination=0x7f0804da;
        public static final int ic_pickuppointselected=0x7f080514;
        public static final int vehicle=0x7f08064e;
    }
    public static final class string {
        private string() {}
        public static final int label_dropoff_selection_pin=0x7f140409;
        public static final int label_pickup_selection_pin=0x7f140413;
        public static final int msg_accept_location_permission=0x7f140504;
        public static final int msg_start_preview_error=0x7f14050f;
    }
}
