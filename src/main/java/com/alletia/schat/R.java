package com.alletia.schat;

public final class R {
    private R() {
            // Intentionally empty constructor
    }
    
    public static final class color {
                public static final int color1 = 2131099750;
        public static final int color2 = 2131099751;
        public static final int color3 = 2131099752;
        public static final int color4 = 2131099753;
        public static final int color5 = 2131099754;
        public static final int chat_input_background = 2131099739;
    
        private color() {
            // Intentionally empty constructor
        }
    }
    
    public static final class dimen {
                public static final int chat_message_corner = 2131165318;
    
        private dimen() {
            // Intentionally empty constructor
        }
    }
    
    public static final class drawable {
                public static final int black_avatar_background = 2131230897;
        public static final int xat_eliminar_audio = 2131231721;
        public static final int xat_descargar_audio = 2131231719;
        public static final int attach = 2131230861;
        public static final int bottom_shadow = 2131230900;
        public static final int attachment_background = 2131230862;
        public static final int camera = 2131230916;
        public static final int document = 2131231030;
        public static final int gallery = 2131231144;
        public static final int microphone = 2131231456;
        public static final int back = 2131230876;
        public static final int send_background = 2131231667;
        public static final int xat_add = 2131231717;
        public static final int xat_pause = 2131231724;
        public static final int xat_play_enviat = 2131231727;
        public static final int xat_placeholder_image = 2131231726;
        public static final int xat_tik_vist = 2131231730;
        public static final int xat_txt = 2131231731;
        public static final int message_right_first = 2131231455;
        public static final int send = 2131231666;
        public static final int xat_audio = 2131231718;
        public static final int schat_download = 2131231658;
        public static final int schat_play = 2131231660;
        public static final int schat_pause = 2131231659;
        public static final int xat_doc = 2131231720;
        public static final int generic_document = 2131231145;
        public static final int message = 2131231452;
        public static final int message_background = 2131231453;
        public static final int message_left_first = 2131231454;
        public static final int schat_thumb = 2131231661;
        public static final int xat_enviar = 2131231722;
        public static final int stop = 2131231679;
        public static final int top_shadow = 2131231703;
        public static final int xat_generic = 2131231723;
        public static final int xat_xlsx = 2131231733;
        public static final int xat_pdf = 2131231725;
        public static final int xat_tik_enviat = 2131231729;
        public static final int xat_ppt = 2131231728;
        public static final int xat_xls = 2131231732;
    
        private drawable() {
            // Intentionally empty constructor
        }
    }
    
    public static final class id {
                public static final int recordingCancel = 2131362683;
        public static final int recordingStop = 2131362684;
        public static final int imageLoading = 2131362327;
        public static final int camera = 2131361982;
        public static final int recordingTime = 2131362685;
        public static final int bottomBarShadow = 2131361949;
        public static final int fakeToolbar = 2131362230;
        public static final int recordingAnimation = 2131362682;
        public static final int document = 2131362134;
        public static final int play = 2131362644;
        public static final int back = 2131361922;
        public static final int bottomCard = 2131361950;
        public static final int playerName = 2131362651;
        public static final int shadow = 2131362759;
        public static final int name = 2131362543;
        public static final int avatar = 2131361920;
        public static final int list = 2131362382;
        public static final int bubble = 2131361964;
        public static final int inputMessage = 2131362343;
        public static final int recordAudio = 2131362681;
        public static final int cancel = 2131361985;
        public static final int download = 2131362137;
        public static final int gallery = 2131362279;
        public static final int message = 2131362449;
        public static final int image = 2131362326;
        public static final int attach = 2131361912;
        public static final int date = 2131362098;
        public static final int seekbar = 2131362746;
        public static final int icon = 2131362317;
        public static final int loading = 2131362391;
        public static final int time = 2131362885;
        public static final int frame = 2131362272;
        public static final int toolBarShadow = 2131362894;
        public static final int bottomBar = 2131361948;
        public static final int constraint = 2131362070;
        public static final int bg = 2131361940;
        public static final int send = 2131362753;
        public static final int bottomAudioBar = 2131361947;
    
        private id() {
            // Intentionally empty constructor
        }
    }
    
    public static final class layout {
                public static final int row_chat_audio = 2131558664;
        public static final int row_chat_document = 2131558666;
        public static final int activity_view_image = 2131558473;
        public static final int row_chat_image = 2131558667;
        public static final int activity_chat_room = 2131558445;
        public static final int row_chat = 2131558663;
    
        private layout() {
            // Intentionally empty constructor
        }
    }
    
    public static final class raw {
                public static final int record = 2131886089;
    
        private raw() {
            // Intentionally empty constructor
        }
    }
    
    public static final class string {
                public static final int chat_attach_audio_cancel = 2131951788;
        public static final int chat_attach_document = 2131951790;
        public static final int schat_document = 2131952389;
        public static final int chat_attach_gallery = 2131951791;
        public static final int chat_attach_camera = 2131951789;
    
        private string() {
            // Intentionally empty constructor
        }
    }
    
    public static final class xml {
                public static final int file_paths = 2132148227;
    
        private xml() {
            // Intentionally empty constructor
        }
    }
}
