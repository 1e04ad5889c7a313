package com.example.app_simer_fenix_iii;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131034145;

        public static final int ic_launcher_background = 2131034207;

        public static final int purple_200 = 2131034692;

        public static final int purple_500 = 2131034693;

        public static final int purple_700 = 2131034694;

        public static final int teal_200 = 2131034708;

        public static final int teal_700 = 2131034709;

        public static final int white = 2131034715;

        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165287;

        public static final int ic_launcher_foreground = 2131165288;

        public static final int logo_simer = 2131165296;

        public static final int logo_solo = 2131165297;

        public static final int simer_corp = 2131165339;

        public static final int simer_corp1 = 2131165340;

        private drawable() {}
    }

    public static final class id {
        public static final int Activity_Main = 2131230721;

        public static final int B_CONECTAR = 2131230724;

        public static final int Info = 2131230727;

        public static final int Linear1 = 2131230728;

        public static final int btnScaner = 2131230823;

        public static final int connect = 2131230855;

        public static final int imageView = 2131230954;

        public static final int imageView2 = 2131230955;

        public static final int imageView3 = 2131230956;

        public static final int listview = 2131230976;

        public static final int lstContent = 2131230977;

        public static final int textView = 2131231173;

        public static final int textView2 = 2131231174;

        public static final int textView3 = 2131231175;

        public static final int textView4 = 2131231176;

        public static final int txtIdSend = 2131231202;

        public static final int txtNif = 2131231203;

        public static final int txtNifSend = 2131231204;

        private id() {}
    }

    public static final class layout {
        public static final int activity_list_device = 2131427356;

        public static final int activity_main = 2131427357;

        public static final int activity_opciones12 = 2131427358;

        public static final int activity_pantalla_inicio = 2131427359;

        public static final int activity_scanner = 2131427360;

        public static final int list_item = 2131427377;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131492864;

        public static final int ic_launcher_foreground = 2131492865;

        public static final int ic_launcher_round = 2131492866;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131689500;

        private string() {}
    }

    public static final class style {
        public static final int Theme_App_Simer_Fenix_III = 2131755539;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;

        public static final int data_extraction_rules = 2131886081;

        private xml() {}
    }
}
