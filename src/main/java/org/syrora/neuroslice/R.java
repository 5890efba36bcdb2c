package org.syrora.neuroslice;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int action_about=0x7f020000;
        public static final int action_pin=0x7f020001;
        public static final int hodder_logo=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int tandf_logo=0x7f020004;
    }
    public static final class id {
        public static final int about_menuitem=0x7f080016;
        public static final int about_scroll_view=0x7f080000;
        public static final int horzcontainer=0x7f08000f;
        public static final int horzlayoutabout=0x7f080001;
        public static final int imageView2=0x7f080002;
        public static final int infobutton=0x7f080011;
        public static final int linlayout=0x7f08000d;
        public static final int mainimage=0x7f08000e;
        public static final int reveal_toggle=0x7f080012;
        public static final int roger2textview=0x7f080006;
        public static final int sanjay2textview=0x7f080008;
        public static final int sanjay_icon=0x7f080007;
        public static final int sanjaytextview=0x7f080009;
        public static final int searchbutton=0x7f080015;
        public static final int spinner1=0x7f080010;
        public static final int testmode_menuitem=0x7f080013;
        public static final int testmode_menuitem_i=0x7f080014;
        public static final int textView1=0x7f080003;
        public static final int textView2=0x7f08000a;
        public static final int textView3=0x7f080004;
        public static final int textView4=0x7f08000b;
        public static final int textView8=0x7f08000c;
        public static final int toptextview=0x7f080005;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class menu {
        public static final int slice_menu=0x7f070000;
    }
    public static final class raw {
        public static final int comments=0x7f050000;
        public static final int coronal_01=0x7f050001;
        public static final int coronal_01ix=0x7f050002;
        public static final int coronal_02=0x7f050003;
        public static final int coronal_02ix=0x7f050004;
        public static final int coronal_03=0x7f050005;
        public static final int coronal_03ix=0x7f050006;
        public static final int coronal_04=0x7f050007;
        public static final int coronal_04ix=0x7f050008;
        public static final int coronal_05=0x7f050009;
        public static final int coronal_05ix=0x7f05000a;
        public static final int correctsound=0x7f05000b;
        public static final int horizontal_01=0x7f05000c;
        public static final int horizontal_01ix=0x7f05000d;
        public static final int horizontal_02=0x7f05000e;
        public static final int horizontal_02ix=0x7f05000f;
        public static final int incorrectsound=0x7f050010;
        public static final int labels=0x7f050011;
        public static final int labels_limited=0x7f050012;
        public static final int main_menu=0x7f050013;
        public static final int main_menu_limited=0x7f050014;
        public static final int mri_cor_01=0x7f050015;
        public static final int mri_cor_01ix=0x7f050016;
        public static final int mri_cor_02=0x7f050017;
        public static final int mri_cor_02ix=0x7f050018;
        public static final int mri_cor_03=0x7f050019;
        public static final int mri_cor_03ix=0x7f05001a;
        public static final int mri_cor_04=0x7f05001b;
        public static final int mri_cor_04ix=0x7f05001c;
        public static final int mri_cor_05=0x7f05001d;
        public static final int mri_cor_05ix=0x7f05001e;
        public static final int mri_cor_06=0x7f05001f;
        public static final int mri_cor_06ix=0x7f050020;
        public static final int mri_cor_07=0x7f050021;
        public static final int mri_cor_07ix=0x7f050022;
        public static final int mri_cor_08=0x7f050023;
        public static final int mri_cor_08ix=0x7f050024;
        public static final int mri_sag_01=0x7f050025;
        public static final int mri_sag_01ix=0x7f050026;
        public static final int mri_sag_02=0x7f050027;
        public static final int mri_sag_02ix=0x7f050028;
        public static final int mri_sag_03=0x7f050029;
        public static final int mri_sag_03ix=0x7f05002a;
        public static final int mri_sag_04=0x7f05002b;
        public static final int mri_sag_04ix=0x7f05002c;
        public static final int sagittal_01maj=0x7f05002d;
        public static final int sagittal_01majix=0x7f05002e;
        public static final int sagittal_01min=0x7f05002f;
        public static final int sagittal_01minix=0x7f050030;
        public static final int sagittal_01nerves=0x7f050031;
        public static final int sagittal_01nervesix=0x7f050032;
        public static final int sagittal_05=0x7f050033;
        public static final int sagittal_05ix=0x7f050034;
        public static final int sp_cervical_iii=0x7f050035;
        public static final int sp_cervical_iiiix=0x7f050036;
        public static final int sp_lumbar_ii=0x7f050037;
        public static final int sp_lumbar_iiix=0x7f050038;
        public static final int sp_sacral_iv=0x7f050039;
        public static final int sp_sacral_ivix=0x7f05003a;
        public static final int sp_thoracic_i=0x7f05003b;
        public static final int sp_thoracic_iix=0x7f05003c;
        public static final int transverse_01=0x7f05003d;
        public static final int transverse_01ix=0x7f05003e;
        public static final int transverse_02=0x7f05003f;
        public static final int transverse_02ix=0x7f050040;
        public static final int transverse_03=0x7f050041;
        public static final int transverse_03ix=0x7f050042;
        public static final int transverse_04=0x7f050043;
        public static final int transverse_04ix=0x7f050044;
        public static final int transverse_05=0x7f050045;
        public static final int transverse_05ix=0x7f050046;
        public static final int transverse_06=0x7f050047;
        public static final int transverse_06ix=0x7f050048;
        public static final int transverse_07=0x7f050049;
        public static final int transverse_07ix=0x7f05004a;
        public static final int transverse_08=0x7f05004b;
        public static final int transverse_08ix=0x7f05004c;
        public static final int transverse_09=0x7f05004d;
        public static final int transverse_09ix=0x7f05004e;
        public static final int transverse_10=0x7f05004f;
        public static final int transverse_10ix=0x7f050050;
        public static final int transverse_11=0x7f050051;
        public static final int transverse_11ix=0x7f050052;
        public static final int transverse_12=0x7f050053;
        public static final int transverse_12ix=0x7f050054;
    }
    public static final class string {
        public static final int abouttxt1=0x7f060005;
        public static final int abouttxt2=0x7f060006;
        public static final int abouttxt3=0x7f060007;
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int roger_name=0x7f060003;
        public static final int rogerwebsite=0x7f060004;
        public static final int sanjayname=0x7f060002;
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
}
