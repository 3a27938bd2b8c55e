package alpha.garnotia.photo.travel.wallpaper;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
    }
    public static final class attr {

    }
    public static final class drawable {
        public static final int garnotia_icon=0x7f020000;
        public static final int empty_thumbnail=0x7f020001;
        public static final int grid_button_normal=0x7f020002;
        public static final int ic_menu_star=0x7f020003;
        public static final int ic_menu_thumbnails=0x7f020004;
        public static final int ic_more=0x7f020005;
        public static final int ic_next=0x7f020006;
        public static final int ic_prev=0x7f020007;
        public static final int ic_wikipedia=0x7f020008;
        public static final int sample_thumbnails=0x7f020009;
    }
    public static final class id {
        public static final int btn_description=0x7f060008;
        public static final int btn_line=0x7f060003;
        public static final int btn_list=0x7f060002;
        public static final int btn_menu=0x7f060000;
        public static final int btn_mode=0x7f060001;
        public static final int btn_search=0x7f06000d;
        public static final int edit_search=0x7f06000c;
        public static final int grid_thumbnails=0x7f060009;
        public static final int image=0x7f06000f;
        public static final int list=0x7f06000e;
        public static final int map_view=0x7f060007;
        public static final int photo_description=0x7f060012;
        public static final int photo_title=0x7f060010;
        public static final int photo_username=0x7f060011;
        public static final int place_layout=0x7f06000b;
        public static final int progress=0x7f060006;
        public static final int text_help=0x7f06000a;
        public static final int title=0x7f060005;
        public static final int titleLayout=0x7f060004;
    }
    public static final class layout {
        public static final int activity_garnotia=0x7f030000;
        public static final int activity_photoview=0x7f030001;
        public static final int grid_item_photo=0x7f030002;
        public static final int view_thumbnail_image=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int by_username=0x7f050004;
        public static final int garnotia=0x7f050001;
        public static final int garnotia_help=0x7f050002;
        public static final int nothing_found=0x7f050003;
    }
}
