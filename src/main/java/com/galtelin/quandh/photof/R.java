package com.galtelin.quandh.photof;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aboutbody=0x7f020000;
        public static final int administrator=0x7f020001;
        public static final int camera=0x7f020002;
        public static final int camera_pressed=0x7f020003;
        public static final int diskette=0x7f020004;
        public static final int diskette_pressed=0x7f020005;
        public static final int effect=0x7f020006;
        public static final int effect_pressed=0x7f020007;
        public static final int frame_1=0x7f020008;
        public static final int frame_10=0x7f020009;
        public static final int frame_11=0x7f02000a;
        public static final int frame_12=0x7f02000b;
        public static final int frame_13=0x7f02000c;
        public static final int frame_14=0x7f02000d;
        public static final int frame_15=0x7f02000e;
        public static final int frame_16=0x7f02000f;
        public static final int frame_17=0x7f020010;
        public static final int frame_18=0x7f020011;
        public static final int frame_19=0x7f020012;
        public static final int frame_2=0x7f020013;
        public static final int frame_20=0x7f020014;
        public static final int frame_21=0x7f020015;
        public static final int frame_22=0x7f020016;
        public static final int frame_23=0x7f020017;
        public static final int frame_24=0x7f020018;
        public static final int frame_25=0x7f020019;
        public static final int frame_26=0x7f02001a;
        public static final int frame_27=0x7f02001b;
        public static final int frame_28=0x7f02001c;
        public static final int frame_29=0x7f02001d;
        public static final int frame_3=0x7f02001e;
        public static final int frame_30=0x7f02001f;
        public static final int frame_31=0x7f020020;
        public static final int frame_32=0x7f020021;
        public static final int frame_33=0x7f020022;
        public static final int frame_34=0x7f020023;
        public static final int frame_35=0x7f020024;
        public static final int frame_36=0x7f020025;
        public static final int frame_37=0x7f020026;
        public static final int frame_38=0x7f020027;
        public static final int frame_39=0x7f020028;
        public static final int frame_4=0x7f020029;
        public static final int frame_40=0x7f02002a;
        public static final int frame_41=0x7f02002b;
        public static final int frame_42=0x7f02002c;
        public static final int frame_43=0x7f02002d;
        public static final int frame_44=0x7f02002e;
        public static final int frame_45=0x7f02002f;
        public static final int frame_46=0x7f020030;
        public static final int frame_47=0x7f020031;
        public static final int frame_48=0x7f020032;
        public static final int frame_49=0x7f020033;
        public static final int frame_5=0x7f020034;
        public static final int frame_50=0x7f020035;
        public static final int frame_51=0x7f020036;
        public static final int frame_52=0x7f020037;
        public static final int frame_53=0x7f020038;
        public static final int frame_54=0x7f020039;
        public static final int frame_55=0x7f02003a;
        public static final int frame_56=0x7f02003b;
        public static final int frame_57=0x7f02003c;
        public static final int frame_58=0x7f02003d;
        public static final int frame_59=0x7f02003e;
        public static final int frame_6=0x7f02003f;
        public static final int frame_60=0x7f020040;
        public static final int frame_61=0x7f020041;
        public static final int frame_62=0x7f020042;
        public static final int frame_63=0x7f020043;
        public static final int frame_64=0x7f020044;
        public static final int frame_65=0x7f020045;
        public static final int frame_66=0x7f020046;
        public static final int frame_67=0x7f020047;
        public static final int frame_68=0x7f020048;
        public static final int frame_69=0x7f020049;
        public static final int frame_7=0x7f02004a;
        public static final int frame_70=0x7f02004b;
        public static final int frame_71=0x7f02004c;
        public static final int frame_72=0x7f02004d;
        public static final int frame_73=0x7f02004e;
        public static final int frame_74=0x7f02004f;
        public static final int frame_75=0x7f020050;
        public static final int frame_76=0x7f020051;
        public static final int frame_77=0x7f020052;
        public static final int frame_78=0x7f020053;
        public static final int frame_79=0x7f020054;
        public static final int frame_8=0x7f020055;
        public static final int frame_80=0x7f020056;
        public static final int frame_81=0x7f020057;
        public static final int frame_82=0x7f020058;
        public static final int frame_83=0x7f020059;
        public static final int frame_84=0x7f02005a;
        public static final int frame_85=0x7f02005b;
        public static final int frame_86=0x7f02005c;
        public static final int frame_87=0x7f02005d;
        public static final int frame_88=0x7f02005e;
        public static final int frame_89=0x7f02005f;
        public static final int frame_9=0x7f020060;
        public static final int frame_90=0x7f020061;
        public static final int frames=0x7f020062;
        public static final int frames_pressed=0x7f020063;
        public static final int gallery=0x7f020064;
        public static final int gallery_pressed=0x7f020065;
        public static final int h_nav_back=0x7f020066;
        public static final int ic_launcher=0x7f020067;
        public static final int icon_camera=0x7f020068;
        public static final int icon_diskette=0x7f020069;
        public static final int icon_effect=0x7f02006a;
        public static final int icon_faces=0x7f02006b;
        public static final int icon_gallery=0x7f02006c;
        public static final int icon_mobile=0x7f02006d;
        public static final int icon_rate=0x7f02006e;
        public static final int icon_rotate_left=0x7f02006f;
        public static final int icon_rotate_right=0x7f020070;
        public static final int icon_share=0x7f020071;
        public static final int mobile=0x7f020072;
        public static final int mobile_pressed=0x7f020073;
        public static final int photof=0x7f020074;
        public static final int rate=0x7f020075;
        public static final int rate_pressed=0x7f020076;
        public static final int rotate_left=0x7f020077;
        public static final int rotate_left_pressed=0x7f020078;
        public static final int rotate_right=0x7f020079;
        public static final int rotate_right_pressed=0x7f02007a;
        public static final int share=0x7f02007b;
        public static final int share_pressed=0x7f02007c;
        public static final int smiley_wink=0x7f02007d;
        public static final int v_nav_back=0x7f02007e;
    }
    public static final class id {
        public static final int Orig_Image=0x7f060004;
        public static final int TextView01=0x7f060000;
        public static final int about_menu=0x7f060015;
        public static final int action_Layout=0x7f060006;
        public static final int adView=0x7f060010;
        public static final int camera_button=0x7f060013;
        public static final int colorName=0x7f060001;
        public static final int color_Button=0x7f060009;
        public static final int frame_image=0x7f060005;
        public static final int frame_layout=0x7f060003;
        public static final int gallery_button=0x7f060012;
        public static final int gridview=0x7f06000c;
        public static final int imageToShow=0x7f06000d;
        public static final int layout=0x7f060002;
        public static final int left_Rotate_Button=0x7f060008;
        public static final int ll_main_parent=0x7f060011;
        public static final int ok_Button=0x7f06000b;
        public static final int rate_button=0x7f060014;
        public static final int right_Rotate_Button=0x7f06000a;
        public static final int select_Frame_Button=0x7f060007;
        public static final int share_Button=0x7f06000e;
        public static final int view_Button=0x7f06000f;
    }
    public static final class layout {
        public static final int aboutdialog=0x7f030000;
        public static final int color_item=0x7f030001;
        public static final int edit_frame=0x7f030002;
        public static final int frame_item=0x7f030003;
        public static final int frames=0x7f030004;
        public static final int results=0x7f030005;
        public static final int welcome=0x7f030006;
    }
    public static final class menu {
        public static final int menu=0x7f050000;
    }
    public static final class string {
        public static final int about=0x7f040001;
        public static final int app_name=0x7f040000;
    }
    public static final class styleable {
        /** Attributes that can be used with a HelloGallery.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #HelloGallery_android_galleryItemBackground com.galtelin.quandh.photof:android_galleryItemBackground}</code></td><td></td></tr>
           </table>
           @see #HelloGallery_android_galleryItemBackground
         */
        public static final int[] HelloGallery = {
            0x0101004c
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
          attribute's value can be found in the {@link #HelloGallery} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           @attr name android:galleryItemBackground
        */
        public static final int HelloGallery_android_galleryItemBackground = 0;
    };
}
